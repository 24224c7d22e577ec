/*
 * Typed access to the activity_edit_estimate_item layout: it exposes a RecyclerView, five text
 * inputs with their five TextInputLayouts, four TextViews and a view-model slot, all final and set
 * once at construction. The static factories inflate that layout or attach to an inflated view,
 * and the overloads without a component pass DataBindingUtil's default component.
 * ActivityEditEstimateItemBindingImpl supplies setViewModel and keeps the inputs in step with the
 * model.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.EditEstimateItemViewModel;

public abstract class ActivityEditEstimateItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvRecycler;

    /**
     * In the concrete binding tietSKU, tietDescribe and tietUnit mirror the name, describe and
     * unit of the view model's item entity, while tietPrice and tietQuantity mirror its rate and
     * quantity fields, in both directions.
     */
    @NonNull
    public final TextInputEditText tietDescribe;

    @NonNull
    public final TextInputEditText tietPrice;

    @NonNull
    public final TextInputEditText tietQuantity;

    @NonNull
    public final TextInputEditText tietSKU;

    @NonNull
    public final TextInputEditText tietUnit;

    /**
     * The TextInputLayouts are exposed for callers; the concrete binding sets nothing on them.
     */
    @NonNull
    public final TextInputLayout tilDescribe;

    @NonNull
    public final TextInputLayout tilPrice;

    @NonNull
    public final TextInputLayout tilQuantity;

    @NonNull
    public final TextInputLayout tilSKU;

    @NonNull
    public final TextInputLayout tilUnit;

    /**
     * Of these TextViews only tvDeleteItem (its visibility) and tvTotalValue (its text, copied
     * back into total) are driven by the view model; tvAddTax and tvTotalTitle are plain handles.
     */
    @NonNull
    public final TextView tvAddTax;

    @NonNull
    public final TextView tvDeleteItem;

    @NonNull
    public final TextView tvTotalTitle;

    @NonNull
    public final TextView tvTotalValue;

    @Bindable
    protected EditEstimateItemViewModel mViewModel;

    /**
     * Each view arrives already resolved from the layout. Arguments are positional, so any change
     * to this parameter order must be matched in the subclass's super call, or views would be
     * stored under the wrong fields.
     */
    protected ActivityEditEstimateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvRecycler,TextInputEditText tietDescribe,TextInputEditText tietPrice,TextInputEditText tietQuantity,TextInputEditText tietSKU,TextInputEditText tietUnit,TextInputLayout tilDescribe,TextInputLayout tilPrice,TextInputLayout tilQuantity,TextInputLayout tilSKU,TextInputLayout tilUnit,TextView tvAddTax,TextView tvDeleteItem,TextView tvTotalTitle,TextView tvTotalValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRecycler = rvRecycler;
        this.tietDescribe = tietDescribe;
        this.tietPrice = tietPrice;
        this.tietQuantity = tietQuantity;
        this.tietSKU = tietSKU;
        this.tietUnit = tietUnit;
        this.tilDescribe = tilDescribe;
        this.tilPrice = tilPrice;
        this.tilQuantity = tilQuantity;
        this.tilSKU = tilSKU;
        this.tilUnit = tilUnit;
        this.tvAddTax = tvAddTax;
        this.tvDeleteItem = tvDeleteItem;
        this.tvTotalTitle = tvTotalTitle;
        this.tvTotalValue = tvTotalValue;
    }

    public abstract void setViewModel(@Nullable EditEstimateItemViewModel viewModel);

    @Nullable
    public EditEstimateItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component so callers need not supply one.
     */
    @NonNull
    public static ActivityEditEstimateItemBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditEstimateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEditEstimateItemBinding>inflateInternal(inflater, R.layout.activity_edit_estimate_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditEstimateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the inflated root is returned
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditEstimateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEditEstimateItemBinding>inflateInternal(inflater, R.layout.activity_edit_estimate_item, null, false, bindingComponent);
    }

    /**
     * Attaches to a view inflated from activity_edit_estimate_item. The base bind picks the
     * binding by that layout id, and the cast assumes it yields this type.
     */
    @NonNull
    public static ActivityEditEstimateItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditEstimateItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityEditEstimateItemBinding)bind(bindingComponent, view, R.layout.activity_edit_estimate_item);
    }
}
