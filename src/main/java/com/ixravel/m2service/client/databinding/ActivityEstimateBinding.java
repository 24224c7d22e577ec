/*
 * Typed access to the activity_estimate layout: it holds the layout's RecyclerView under the name
 * recyclerView and a slot for an EstimateListViewModel. The static factories either inflate
 * activity_estimate or attach to a view already inflated from it. Each overload without a
 * component forwards DataBindingUtil's default component to the deprecated twin that calls
 * ViewDataBinding, and setViewModel is left to a subclass.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.EstimateListViewModel;

public abstract class ActivityEstimateBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected EstimateListViewModel mViewModel;

    /**
     * The RecyclerView is resolved before construction; _localFieldCount tells the base class how
     * many observables the subclass registers.
     */
    protected ActivityEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable EstimateListViewModel viewModel);

    @Nullable
    public EstimateListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityEstimateBinding>inflateInternal(inflater, R.layout.activity_estimate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEstimateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false mean the root comes back unattached, with no parent
        // layout params.
        return ViewDataBinding.<ActivityEstimateBinding>inflateInternal(inflater, R.layout.activity_estimate, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityEstimateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEstimateBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The result of the base bind is cast, relying on the layout id to select this binding
        // type.
        return (ActivityEstimateBinding)bind(bindingComponent, view, R.layout.activity_estimate);
    }
}
