package com.ixravel.m2service.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixravel.m2service.client.R;

/**
 * Keeps the tax name and rate fields in two-way sync with EstimateEditTaxesViewModel. It hides
 * btnDelete while the view model is adding a new tax rate.
 */
public class ActivityEstimateEditTaxesBindingImpl extends ActivityEstimateEditTaxesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are the views with bound attributes (binding_1 to binding_3 tags). Slots 4
        // and 5 are looked up by id and never touched by executeBindings.
        sViewsWithIds.put(R.id.tilTaxName, 4);
        sViewsWithIds.put(R.id.tilTaxRate, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tietTaxNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the edited text into the tax rate's name. If either the view model or its tax
        // rate is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.taxRateEntity.name
            //         is viewModel.taxRateEntity.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tietTaxName);
            // localize variables for thread safety
            // viewModel.taxRateEntity
            com.ixravel.m2service.client.entity.estimate.TaxRateEntity viewModelTaxRateEntity = null;
            // viewModel
            com.ixravel.m2service.client.viewModel.EstimateEditTaxesViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {
                // read viewModel.taxRateEntity
                viewModelTaxRateEntity = viewModel.getTaxRateEntity();

                if ((viewModelTaxRateEntity) != (null)) {
                    viewModelTaxRateEntity.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tietTaxRateandroidPercentAttrChanged = new androidx.databinding.InverseBindingListener() {
        // TextPercentAdapter calls this only for text that parses to a number below 100.
        @Override
        public void onChange() {
            // Inverse of viewModel.percent
            //         is viewModel.setPercent((double) callbackArg_0)
            double callbackArg_0 = com.ixravel.m2service.client.bindingAdapter.TextPercentAdapter.getPercent(tietTaxRate);
            // localize variables for thread safety
            // viewModel
            com.ixravel.m2service.client.viewModel.EstimateEditTaxesViewModel viewModel = mViewModel;

            if ((viewModel) != (null)) {
                viewModel.setPercent(((double) (callbackArg_0)));
            }
        }
    };

    public ActivityEstimateEditTaxesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the NestedScrollView root, 1 and 2 the text fields, 3 btnDelete, and 4
        // and 5 the views put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEstimateEditTaxesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.btnDelete.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tietTaxName.setTag(null);
        this.tietTaxRate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for everything: it refreshes the values and attaches the
                // listeners.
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
        if (6 == variableId) {
            setViewModel((com.ixravel.m2service.client.viewModel.EstimateEditTaxesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixravel.m2service.client.viewModel.EstimateEditTaxesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes the displayed values only; the listeners stay as they are.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixravel.m2service.client.viewModel.EstimateEditTaxesViewModel viewModel = mViewModel;
        int viewModelIsAddFlagViewGONEViewVISIBLE = 0;
        boolean viewModelIsAddFlag = false;
        double viewModelPercent = 0.0;
        java.lang.String viewModelTaxRateEntityName = null;
        com.ixravel.m2service.client.entity.estimate.TaxRateEntity viewModelTaxRateEntity = null;

        // The mask 0x3 passes for either a new view model (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the defaults stay in force: both fields empty, btnDelete
                // VISIBLE.
                if (viewModel != null) {
                    // read viewModel.taxRateEntity
                    viewModelTaxRateEntity = viewModel.getTaxRateEntity();
                    // read viewModel.percent
                    viewModelPercent = viewModel.getPercent();
                    // read viewModel.isAddFlag
                    viewModelIsAddFlag = viewModel.getIsAddFlag();
                }

                // read viewModel.isAddFlag ? View.GONE : View.VISIBLE
                viewModelIsAddFlagViewGONEViewVISIBLE = ((viewModelIsAddFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                if (viewModelTaxRateEntity != null) {
                    // read viewModel.taxRateEntity.name
                    viewModelTaxRateEntityName = viewModelTaxRateEntity.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnDelete.setVisibility(viewModelIsAddFlagViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietTaxName, viewModelTaxRateEntityName);
            com.ixravel.m2service.client.bindingAdapter.TextPercentAdapter.setPercent(this.tietTaxRate, viewModelPercent);
        }
        // Listeners are attached only on the 0x2 pass, because setPercentTextAttrChanged adds a
        // new TextWatcher on every call.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietTaxName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)tietTaxNameandroidTextAttrChanged);
            com.ixravel.m2service.client.bindingAdapter.TextPercentAdapter.setPercentTextAttrChanged(this.tietTaxRate, (androidx.databinding.InverseBindingListener)tietTaxRateandroidPercentAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
