/*
 * Keeps the five address inputs and the Address held in the view model's addressField in two-way
 * sync. executeBindings reads the address through viewModel.addressField.get(), writes its city,
 * country, state, street and zip code into the inputs, and installs text watchers whose listeners
 * copy each edited text back into the same Address object. Three dirty bits drive this: 0x1 when
 * the observed addressField changes, 0x2 when a view model is set, and 0x4 from invalidateAll, the
 * one bit that triggers installing the watchers. When the view model, the field or its value is
 * null, edits are dropped and the inputs get null text.
 */
package com.ixravel.m2service.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;

public class ActivityAddressBindingImpl extends ActivityAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the six views without binding expressions are mapped by id, to indices 6 to 11; the
        // five text inputs that carry expressions are found by their layout tags at indices 1 to
        // 5, and index 0 is the root, giving the 12 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilStreet, 6);
        sViewsWithIds.put(R.id.tilCity, 7);
        sViewsWithIds.put(R.id.tilState, 8);
        sViewsWithIds.put(R.id.tilZip, 9);
        sViewsWithIds.put(R.id.tilCountry, 10);
        sViewsWithIds.put(R.id.btnChooseLocation, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraint;
    // Inverse binding: writes the edited text back into the bound address
    private androidx.databinding.InverseBindingListener tietCityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings each time the tietCity text
        // changes; it reads the current text first, so the value written back is what the input
        // shows.
        @Override
        public void onChange() {
            // Inverse of viewModel.addressField.city
            //         is viewModel.addressField.get().setCity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietCity);
            // viewModel
            com.ixravel.m2service.client.viewModel.EditAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.addressField != null
            boolean viewModelAddressFieldJavaLangObjectNull = false;
            // viewModel.addressField
            androidx.databinding.ObservableField<com.ixravel.m2service.client.businessObject.Address> viewModelAddressField = null;

            // Each step of the viewModel.addressField.get() chain is null-checked, so an edit made
            // before a view model or an Address is present is dropped rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // getAddressField is called on every edit, so a field replaced on the view model
                // is used without waiting for a rebind.
                viewModelAddressField = viewModel.getAddressField();

                viewModelAddressFieldJavaLangObjectNull = (viewModelAddressField) != (null);
                if (viewModelAddressFieldJavaLangObjectNull) {


                    // Passes the text to the setter on the Address held by the field rather than
                    // calling set on the ObservableField.
                    com.ixravel.m2service.client.businessObject.Address viewModelAddressFieldGet = viewModelAddressField.get();
                    if (viewModelAddressFieldGet != null) {
                        // The text is stored even when it equals the current city; no comparison
                        // is made.
                        viewModelAddressFieldGet.setCity(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Same pattern as the city listener, writing tietCountry's text into the address's country.
     */
    private androidx.databinding.InverseBindingListener tietCountryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressField.country
            //         is viewModel.addressField.get().setCountry((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietCountry);
            // viewModel
            com.ixravel.m2service.client.viewModel.EditAddressViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.addressField != null
            boolean viewModelAddressFieldJavaLangObjectNull = false;
            // viewModel.addressField
            androidx.databinding.ObservableField<com.ixravel.m2service.client.businessObject.Address> viewModelAddressField = null;



            // The view model is read from mViewModel at the moment of the edit, so one swapped in
            // by setViewModel receives edits from then on.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressField = viewModel.getAddressField();

                viewModelAddressFieldJavaLangObjectNull = (viewModelAddressField) != (null);
                if (viewModelAddressFieldJavaLangObjectNull) {


                    com.ixravel.m2service.client.businessObject.Address viewModelAddressFieldGet = viewModelAddressField.get();
                    if (viewModelAddressFieldGet != null) {
                        viewModelAddressFieldGet.setCountry(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Same pattern again, writing tietState's text through setState.
     */
    private androidx.databinding.InverseBindingListener tietStateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressField.state
            //         is viewModel.addressField.get().setState((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietState);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.addressField
            androidx.databinding.ObservableField<com.ixravel.m2service.client.businessObject.Address> viewModelAddressField = null;
            // viewModel
            com.ixravel.m2service.client.viewModel.EditAddressViewModel viewModel = mViewModel;
            // viewModel.addressField != null
            boolean viewModelAddressFieldJavaLangObjectNull = false;



            // The locals are declared in a different order from the city listener, but the checks
            // run in the same order.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressField = viewModel.getAddressField();

                viewModelAddressFieldJavaLangObjectNull = (viewModelAddressField) != (null);
                if (viewModelAddressFieldJavaLangObjectNull) {


                    com.ixravel.m2service.client.businessObject.Address viewModelAddressFieldGet = viewModelAddressField.get();
                    if (viewModelAddressFieldGet != null) {
                        viewModelAddressFieldGet.setState(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Same pattern, writing tietStreet's text through setStreet.
     */
    private androidx.databinding.InverseBindingListener tietStreetandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressField.street
            //         is viewModel.addressField.get().setStreet((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietStreet);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.addressField
            androidx.databinding.ObservableField<com.ixravel.m2service.client.businessObject.Address> viewModelAddressField = null;
            // viewModel
            com.ixravel.m2service.client.viewModel.EditAddressViewModel viewModel = mViewModel;
            // viewModel.addressField != null
            boolean viewModelAddressFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressField = viewModel.getAddressField();

                viewModelAddressFieldJavaLangObjectNull = (viewModelAddressField) != (null);
                if (viewModelAddressFieldJavaLangObjectNull) {


                    com.ixravel.m2service.client.businessObject.Address viewModelAddressFieldGet = viewModelAddressField.get();
                    if (viewModelAddressFieldGet != null) {
                        viewModelAddressFieldGet.setStreet(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Same pattern, writing tietZip's text through setZipCode.
     */
    private androidx.databinding.InverseBindingListener tietZipandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressField.zipCode
            //         is viewModel.addressField.get().setZipCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietZip);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixravel.m2service.client.viewModel.EditAddressViewModel viewModel = mViewModel;
            // viewModel.addressField != null
            boolean viewModelAddressFieldJavaLangObjectNull = false;
            // viewModel.addressField
            androidx.databinding.ObservableField<com.ixravel.m2service.client.businessObject.Address> viewModelAddressField = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddressField = viewModel.getAddressField();

                viewModelAddressFieldJavaLangObjectNull = (viewModelAddressField) != (null);
                if (viewModelAddressFieldJavaLangObjectNull) {


                    com.ixravel.m2service.client.businessObject.Address viewModelAddressFieldGet = viewModelAddressField.get();
                    // setZipCode pairs with the getZipCode value that executeBindings puts into
                    // tietZip.
                    if (viewModelAddressFieldGet != null) {
                        viewModelAddressFieldGet.setZipCode(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };

    public ActivityAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 12 slots, the root plus the eleven views passed to the base
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0, which updateRegistration uses to observe
        // viewModel.addressField.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // bindings[0] is the root ConstraintLayout, kept in a private field rather than exposed
        // like the other views.
        this.rootConstraint = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags of the root and the five tagged inputs now that mapBindings has
        // found them.
        this.rootConstraint.setTag(null);
        this.tietCity.setTag(null);
        this.tietCountry.setTag(null);
        this.tietState.setTag(null);
        this.tietStreet.setTag(null);
        this.tietZip.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first executeBindings both fills the inputs and installs
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which covers every section of
                // executeBindings: the 0x7 mask includes it for the text values and the watcher
                // block tests it alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is after invalidateAll, setViewModel or a
            // change of the observed addressField, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id, leaving the binding unchanged.
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            setViewModel((com.ixravel.m2service.client.viewModel.EditAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2 so the next executeBindings re-reads addressField from the new view model and
     * moves its observer there; notifyPropertyChanged(6) tells listeners of this binding that the
     * viewModel property changed before a rebind is requested.
     */
    public void setViewModel(@Nullable com.ixravel.m2service.client.viewModel.EditAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered by updateRegistration in executeBindings;
        // other ids return false, which does not cause a rebind.
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked; slot 0 is registered only with viewModel.addressField, so
                // the object is that ObservableField.
                return onChangeViewModelAddressField((androidx.databinding.ObservableField<com.ixravel.m2service.client.businessObject.Address>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddressField(androidx.databinding.ObservableField<com.ixravel.m2service.client.businessObject.Address> ViewModelAddressField, int fieldId) {
        // 0 means the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes the next executeBindings refill the inputs from the field's
                    // current Address; property ids other than 0 are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits under the lock, so changes arriving during the pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.addressField.get()
        com.ixravel.m2service.client.businessObject.Address viewModelAddressField1 = null;
        // viewModel.addressField.city
        java.lang.String viewModelAddressField1City = null;
        // viewModel
        com.ixravel.m2service.client.viewModel.EditAddressViewModel viewModel = mViewModel;
        // viewModel.addressField.country
        java.lang.String viewModelAddressField1Country = null;
        // viewModel.addressField
        androidx.databinding.ObservableField<com.ixravel.m2service.client.businessObject.Address> viewModelAddressField = null;
        // viewModel.addressField.state
        java.lang.String viewModelAddressField1State = null;
        // viewModel.addressField.street
        java.lang.String viewModelAddressField1Street = null;
        // viewModel.addressField.zipCode
        java.lang.String viewModelAddressField1ZipCode = null;

        // Any of the three bits re-reads the whole chain; the five texts start as null above, so a
        // null view model, field or Address blanks every input.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addressField
                    viewModelAddressField = viewModel.getAddressField();
                }
                // Called even when viewModelAddressField is null, so the observer follows the
                // current field and a previous view model's field stops being watched.
                updateRegistration(0, viewModelAddressField);


                if (viewModelAddressField != null) {
                    // read viewModel.addressField.get()
                    viewModelAddressField1 = viewModelAddressField.get();
                }


                // Example: after a new Address is set on addressField,
                // onChangeViewModelAddressField sets 0x1, 0x1 & 0x7 is nonzero, and the getters
                // below supply the texts written into the inputs.
                if (viewModelAddressField1 != null) {
                    // read viewModel.addressField.city
                    viewModelAddressField1City = viewModelAddressField1.getCity();
                    // read viewModel.addressField.country
                    viewModelAddressField1Country = viewModelAddressField1.getCountry();
                    // read viewModel.addressField.state
                    viewModelAddressField1State = viewModelAddressField1.getState();
                    // read viewModel.addressField.street
                    viewModelAddressField1Street = viewModelAddressField1.getStreet();
                    // read viewModel.addressField.zipCode
                    viewModelAddressField1ZipCode = viewModelAddressField1.getZipCode();
                }
        }
        // The texts are pushed whenever any bit is set, including 0x2 alone when a view model is
        // replaced.
        if ((dirtyFlags & 0x7L) != 0) {

            // On later passes the watchers installed below are already attached, so a changed text
            // here runs the inverse listener, which writes the same value back into the Address it
            // came from.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietCity, viewModelAddressField1City);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietCountry, viewModelAddressField1Country);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietState, viewModelAddressField1State);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietStreet, viewModelAddressField1Street);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietZip, viewModelAddressField1ZipCode);
        }
        // Watchers are attached only on a pass with bit 0x4, the first one after construction and
        // any after a later invalidateAll; the same five listener fields are reused each time.
        if ((dirtyFlags & 0x4L) != 0) {

            // Passing null for the before, on and after callbacks leaves only the inverse
            // listener, which runs on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietCityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietCountry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietCountryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietState, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietStateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietStreet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietStreetandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietZip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietZipandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
