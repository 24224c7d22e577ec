/*
 * Binds the contract-editing screen to an EditContractViewModel in both directions.
 * executeBindings pushes the contract's name and information and the model's default flag into the
 * inputs and the switch. It also hides the delete button while the model is adding a contract.
 * Three InverseBindingListener fields carry edits the other way, each reading its widget and
 * writing the value into the model or its contract. Dirty bits shared under the object's lock
 * steer the work: 0x1 comes from setViewModel and 0x2 from invalidateAll. Only 0x2 installs the
 * listeners, which then read mViewModel each time they fire.
 */
package com.ixravel.m2service.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixravel.m2service.client.R;

public class ActivityEstimateEditContractsBindingImpl extends ActivityEstimateEditContractsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views take no expressions, so they are found by id into slots 5 to 7; slots
        // 1 to 4 hold the tagged views, and slot 0 is the root, giving 8 slots in all.
        sViewsWithIds.put(R.id.tilContractName, 5);
        sViewsWithIds.put(R.id.tilContractTerms, 6);
        sViewsWithIds.put(R.id.tvSetDefault, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener sthCheckedandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setDefault
            //         is viewModel.setSetDefault((boolean) callbackArg_0)
            boolean callbackArg_0 = sthChecked.isChecked();
            // localize variables for thread safety
            // viewModel
            com.ixravel.m2service.client.viewModel.EditContractViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModel.setSetDefault(callbackArg_0);
            }
        }
    };
    /**
     * On each text change, writes the name input's text into the current contract's name; if the
     * model or its contract is null nothing is written, so text typed before then is not kept.
     */
    private androidx.databinding.InverseBindingListener tietContractNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contract->name
            //         is viewModel.contract.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietContractName);
            // localize variables for thread safety
            // viewModel.contract != null
            boolean viewModelContractJavaLangObjectNull = false;
            // viewModel.contract
            com.ixravel.m2service.client.entity.estimate.ContractEntity viewModelContract = null;
            // viewModel
            com.ixravel.m2service.client.viewModel.EditContractViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {
                // read viewModel.contract
                viewModelContract = viewModel.getContract();

                viewModelContractJavaLangObjectNull = (viewModelContract) != (null);
                if (viewModelContractJavaLangObjectNull) {
                    viewModelContract.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the name listener, but writes the terms input's text into the contract's
     * information field.
     */
    private androidx.databinding.InverseBindingListener tietContractTermsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contract->information
            //         is viewModel.contract.setInformation((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietContractTerms);
            // localize variables for thread safety
            // viewModel.contract != null
            boolean viewModelContractJavaLangObjectNull = false;
            // viewModel.contract
            com.ixravel.m2service.client.entity.estimate.ContractEntity viewModelContract = null;
            // viewModel
            com.ixravel.m2service.client.viewModel.EditContractViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {
                // read viewModel.contract
                viewModelContract = viewModel.getContract();

                viewModelContractJavaLangObjectNull = (viewModelContract) != (null);
                if (viewModelContractJavaLangObjectNull) {
                    viewModelContract.setInformation(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityEstimateEditContractsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEstimateEditContractsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Switch) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The tags used to find these views during mapBindings are cleared once the lookup is
        // done.
        this.btnDelete.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.sthChecked.setTag(null);
        this.tietContractName.setTag(null);
        this.tietContractTerms.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 before any model exists, so the first pass installs the listeners and
        // writes the null-model defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning discards the all-ones starting value and any pending 0x1, which is
                // harmless because 0x2 alone already enters every 0x3 branch in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 maps to the view model and other ids return false; passing an object of another
        // type for id 6 makes the cast throw ClassCastException.
        if (6 == variableId) {
            setViewModel((com.ixravel.m2service.client.viewModel.EditContractViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixravel.m2service.client.viewModel.EditContractViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps an earlier 0x2, so a full bind that is still pending will still install
            // the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 6 on this binding, then schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change made during this pass
            // sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixravel.m2service.client.viewModel.EditContractViewModel viewModel = mViewModel;
        // These defaults apply when the model is null: 0 is View.VISIBLE for the delete button,
        // the switch is off and both texts are null.
        int isAddContractVGONE = 0;
        boolean viewModelSetDefault = false;
        java.lang.String viewModelContractName = null;
        boolean viewModelIsAddContract = false;
        java.lang.String viewModelContractInformation = null;
        com.ixravel.m2service.client.entity.estimate.ContractEntity viewModelContract = null;

        // Every value is recomputed when either the model changed (0x1) or everything was
        // invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.contract
                    viewModelContract = viewModel.getContract();
                    // read viewModel.setDefault
                    viewModelSetDefault = viewModel.isSetDefault();
                    // read viewModel.addContract
                    viewModelIsAddContract = viewModel.isAddContract();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    // These bits only mark, in the local copy, which side of the addContract test
                    // applies; for example, addContract true sets 0x8 and gives GONE for the
                    // delete button, while false sets 0x4 and gives VISIBLE.
                    if(viewModelIsAddContract) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                        // read viewModel.addContract ? View.GONE : View.VISIBLE
                        isAddContractVGONE = ((viewModelIsAddContract) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            // The contract's fields are read only when the model returned a contract; otherwise
            // both inputs receive null text.
            if (viewModelContract != null) {
                // read viewModel.contract.information
                viewModelContractInformation = viewModelContract.getInformation();
                // read viewModel.contract.name
                viewModelContractName = viewModelContract.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnDelete.setVisibility(isAddContractVGONE);
            // Both adapters skip the write when the widget already shows that value, so the echo
            // from the inverse listeners does not loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sthChecked, viewModelSetDefault);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietContractName, viewModelContractName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietContractTerms, viewModelContractInformation);
        }
        // Only a full invalidate attaches the listeners; setViewModel alone does not need to
        // re-add them because they look up mViewModel when they run.
        if ((dirtyFlags & 0x2L) != 0) {

            // The switch gets no user OnCheckedChangeListener, only the inverse listener that
            // writes to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sthChecked, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)sthCheckedandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietContractName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)(null), (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)(null), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)(null), (androidx.databinding.InverseBindingListener)tietContractNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietContractTerms, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)(null), (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)(null), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)(null), (androidx.databinding.InverseBindingListener)tietContractTermsandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
