/*
 * Typed access to the activity_create_jobsite layout: it holds the layout's RecyclerView and a
 * view-model slot, and its static factories either inflate that layout or attach to a view already
 * inflated from it. Each overload without a component argument passes DataBindingUtil's default
 * component to its twin, which calls into ViewDataBinding with the layout id. setViewModel is left
 * to a subclass such as ActivityCreateJobsiteBindingImpl.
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
import com.ixravel.m2service.client.viewModel.CreateJobsiteViewModel;

public abstract class ActivityCreateJobsiteBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvRecycler;

    @Bindable
    protected CreateJobsiteViewModel mViewModel;

    /**
     * Receives the RecyclerView already looked up by the subclass; _localFieldCount tells the base
     * class how many observable slots the subclass tracks.
     */
    protected ActivityCreateJobsiteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRecycler = rvRecycler;
    }

    public abstract void setViewModel(@Nullable CreateJobsiteViewModel viewModel);

    @Nullable
    public CreateJobsiteViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCreateJobsiteBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateJobsiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCreateJobsiteBinding>inflateInternal(inflater, R.layout.activity_create_jobsite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCreateJobsiteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the root comes back unattached
        // and gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateJobsiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCreateJobsiteBinding>inflateInternal(inflater, R.layout.activity_create_jobsite, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCreateJobsiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateJobsiteBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityCreateJobsiteBinding)bind(bindingComponent, view, R.layout.activity_create_jobsite);
    }
}
