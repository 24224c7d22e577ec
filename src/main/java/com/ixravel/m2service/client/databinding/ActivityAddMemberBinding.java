/*
 * Gives typed access to the views of the activity_add_member layout and holds the
 * AddMemberViewModel bound to it. The static inflate and bind methods build an instance from the
 * layout resource or from a view already inflated from it, and the concrete subclass supplies
 * setViewModel and the binding pass.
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
import com.ixravel.m2service.client.viewModel.AddMemberViewModel;

public abstract class ActivityAddMemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecycler;

  @Bindable
  protected AddMemberViewModel mViewModel;

  /**
   * The subclass passes in the views it has already found in the inflated hierarchy;
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected ActivityAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecycler = rvRecycler;
  }

  public abstract void setViewModel(@Nullable AddMemberViewModel viewModel);

  @Nullable
  public AddMemberViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads without a component argument pass DataBindingUtil's default component, so callers
   * normally use these rather than the deprecated variants.
   */
  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddMemberBinding>inflateInternal(inflater, R.layout.activity_add_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddMemberBinding>inflateInternal(inflater, R.layout.activity_add_member, null, false, component);
  }

  /**
   * Looks up or creates the binding for a view inflated from activity_add_member and casts it to
   * this type.
   */
  @NonNull
  public static ActivityAddMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddMemberBinding)bind(component, view, R.layout.activity_add_member);
  }
}
