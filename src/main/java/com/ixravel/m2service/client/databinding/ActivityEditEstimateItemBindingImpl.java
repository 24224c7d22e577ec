/*
 * Concrete two-way binding for the edit-estimate-item layout. executeBindings copies the view
 * model's rate, quantity and total ObservableFields and the item entity's name, describe and unit
 * into the inputs, and sets the delete item's visibility. Six InverseBindingListeners, installed
 * as text watchers, write the user's edits back the other way. The three ObservableFields are
 * observed through updateRegistration slots 0 to 2, whose changes reach onFieldChange and set
 * dirty bits. setViewModel sets its own bit, and each pass runs only the sections whose bits are
 * present.
 */
package com.ixravel.m2service.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixravel.m2service.client.BR;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.viewModel.EditEstimateItemViewModel;

public class ActivityEditEstimateItemBindingImpl extends ActivityEditEstimateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views looked up by id fill slots 8 to 15 of the bindings array. Slots 1 to 7 hold the
        // views that executeBindings writes, found by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.tilSKU, 8);
        sViewsWithIds.put(R.id.tilDescribe, 9);
        sViewsWithIds.put(R.id.tilQuantity, 10);
        sViewsWithIds.put(R.id.tilPrice, 11);
        sViewsWithIds.put(R.id.tilUnit, 12);
        sViewsWithIds.put(R.id.rvRecycler, 13);
        sViewsWithIds.put(R.id.tvAddTax, 14);
        sViewsWithIds.put(R.id.tvTotalTitle, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener tietDescribeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of tietDescribe and writes the edit into the item entity's
            // describe. It is dropped if the view model or its entity is null. The entity is never
            // registered for observation, so this write sets no dirty bit.
            String describe = TextViewBindingAdapter.getTextString(tietDescribe);
            EditEstimateItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                EstimateItemEntity viewModelEstimateItemEntity = viewModel.getEstimateItemEntity();
                if (viewModelEstimateItemEntity != null) {
                    viewModelEstimateItemEntity.setDescribe(describe);
                }
            }
        }
    };
    /**
     * The price input feeds the view model's rate field, not a field named price. Setting that
     * ObservableField notifies the registration in slot 0, so a rebind follows with dirty bit 0x1.
     */
    private InverseBindingListener tietPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String price = TextViewBindingAdapter.getTextString(tietPrice);
            EditEstimateItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelRate = viewModel.getRate();
                if (viewModelRate != null) {
                    viewModelRate.set(price);
                }
            }
        }
    };
    /**
     * Same pattern for quantity, which is observed through slot 1 and dirty bit 0x2.
     */
    private InverseBindingListener tietQuantityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String quantity = TextViewBindingAdapter.getTextString(tietQuantity);
            EditEstimateItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelQuantity = viewModel.getQuantity();
                if (viewModelQuantity != null) {
                    viewModelQuantity.set(quantity);
                }
            }
        }
    };
    /**
     * The SKU input is stored as the entity's name, the same property executeBindings shows in
     * tietSKU.
     */
    private InverseBindingListener tietSKUandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(tietSKU);
            EditEstimateItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                EstimateItemEntity viewModelEstimateItemEntity = viewModel.getEstimateItemEntity();
                if (viewModelEstimateItemEntity != null) {
                    viewModelEstimateItemEntity.setName(name);
                }
            }
        }
    };
    /**
     * Unit edits go to the entity's unit, again without setting any dirty bit.
     */
    private InverseBindingListener tietUnitandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String unit = TextViewBindingAdapter.getTextString(tietUnit);
            EditEstimateItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                EstimateItemEntity viewModelEstimateItemEntity = viewModel.getEstimateItemEntity();
                if (viewModelEstimateItemEntity != null) {
                    viewModelEstimateItemEntity.setUnit(unit);
                }
            }
        }
    };
    /**
     * Any text that lands in tvTotalValue is copied into the view model's total field, which is
     * observed in slot 2.
     */
    private InverseBindingListener tvTotalValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String total = TextViewBindingAdapter.getTextString(tvTotalValue);
            EditEstimateItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelTotal = viewModel.getTotal();
                if (viewModelTotal != null) {
                    viewModelTotal.set(total);
                }
            }
        }
    };

    public ActivityEditEstimateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: index 0 is the ScrollView root, 1 to 7 the tagged views, and 8 to 15 the
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityEditEstimateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class that three observable slots (rate, quantity, total) may be
        // registered. The indices below follow the layout's slots, not the parameter order:
        // tietSKU is slot 1, tietDescribe 2, tietQuantity 3, tietPrice 4, tietUnit 5, tvTotalValue
        // 6 and tvDeleteItem 7.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root and the seven tagged views have their tags cleared once they are mapped, and
        // setRootTag then marks the root so the binding can later be found from it.
        this.mboundView0.setTag(null);
        this.tietDescribe.setTag(null);
        this.tietPrice.setTag(null);
        this.tietQuantity.setTag(null);
        this.tietSKU.setTag(null);
        this.tietUnit.setTag(null);
        this.tvDeleteItem.setTag(null);
        this.tvTotalValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet every section mask in executeBindings includes it.
                // This forces a full pass that sets all registrations, texts, the delete
                // visibility and the six text watchers. It is the only bit that installs the
                // watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setViewModel, an observed field or invalidateAll, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the same id setViewModel announces through notifyPropertyChanged. Other ids
        // return false so the caller can tell the variable was not taken.
        if (6 == variableId) {
            setViewModel((com.ixravel.m2service.client.viewModel.EditEstimateItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixravel.m2service.client.viewModel.EditEstimateItemViewModel ViewModel) {
        // The model is stored and bit 0x8 is set before the rebind request, so the deferred
        // executeBindings sees the new model. Bit 0x8 lies in the 0x19, 0x18, 0x1a and 0x1c masks,
        // so every value is re-read and slots 0 to 2 are re-registered against the new model's
        // fields. The watchers, installed under 0x10 alone, stay as they were.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 rate, 1 quantity, 2 total.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelQuantity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTotal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRate(androidx.databinding.ObservableField<java.lang.String> ViewModelRate, int fieldId) {
        // Only a whole-value change reported as BR._all marks the field dirty, and
        // ObservableField.set reports its change that way. Bit 0x1 is then set, and the next pass
        // rewrites tietPrice only.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(androidx.databinding.ObservableField<java.lang.String> ViewModelQuantity, int fieldId) {
        // Bit 0x2 makes the next pass reread quantity and rewrite tietQuantity alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(androidx.databinding.ObservableField<java.lang.String> ViewModelTotal, int fieldId) {
        // Bit 0x4 likewise refreshes only tvTotalValue.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock. A change that arrives while views
        // are being updated therefore leaves its bit for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRateGet = null;
        java.lang.String viewModelTotalGet = null;
        java.lang.String viewModelEstimateItemEntityName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRate = null;
        com.ixravel.m2service.client.viewModel.EditEstimateItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEstimateItemEntityDescribe = null;
        java.lang.String viewModelQuantityGet = null;
        java.lang.String viewModelEstimateItemEntityUnit = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotal = null;
        com.ixravel.m2service.client.entity.estimate.EstimateItemEntity viewModelEstimateItemEntity = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelQuantity = null;
        // visibility of the delete button as supplied by the view model
        int viewModelIsShowDeleteButton = 0;

        // Worked example: an edit to the price sets rate, leaving dirtyFlags 0x1. 0x1 & 0x1f and
        // 0x1 & 0x19 pass, but 0x18, 0x1a, 0x1c and 0x10 all give zero, so only rate is read and
        // only tietPrice is written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelRate = viewModel.getRate();
                }
                // Passing a null field unregisters slot 0, so no listener stays on a previous
                // model's rate.
                updateRegistration(0, viewModelRate);
                if (viewModelRate != null) {
                    viewModelRateGet = viewModelRate.get();
                }
            }
            // The entity's values and the delete visibility share mask 0x18, meaning a new model
            // or a full pass. Because the entity is not observed, later changes to its name,
            // describe or unit reach the screen only on one of those passes. With a null view
            // model the visibility stays 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelEstimateItemEntity = viewModel.getEstimateItemEntity();
                    viewModelIsShowDeleteButton = viewModel.isShowDeleteButton();
                }
                if (viewModelEstimateItemEntity != null) {
                    viewModelEstimateItemEntityName = viewModelEstimateItemEntity.getName();
                    viewModelEstimateItemEntityDescribe = viewModelEstimateItemEntity.getDescribe();
                    viewModelEstimateItemEntityUnit = viewModelEstimateItemEntity.getUnit();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelQuantity = viewModel.getQuantity();
                }
                updateRegistration(1, viewModelQuantity);
                if (viewModelQuantity != null) {
                    viewModelQuantityGet = viewModelQuantity.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelTotal = viewModel.getTotal();
                }
                updateRegistration(2, viewModelTotal);
                if (viewModelTotal != null) {
                    viewModelTotalGet = viewModelTotal.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietDescribe, viewModelEstimateItemEntityDescribe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietSKU, viewModelEstimateItemEntityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietUnit, viewModelEstimateItemEntityUnit);
            this.tvDeleteItem.setVisibility(viewModelIsShowDeleteButton);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Watchers are installed only on the full pass. Each calls its InverseBindingListener
            // when the text changes, which pushes the edit into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietDescribe, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietDescribeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietPriceandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietQuantity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietQuantityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietSKU, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietSKUandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tietUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tietUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTotalValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTotalValueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietPrice, viewModelRateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietQuantity, viewModelQuantityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalValue, viewModelTotalGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rate
        flag 1 (0x2L): viewModel.quantity
        flag 2 (0x4L): viewModel.total
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
