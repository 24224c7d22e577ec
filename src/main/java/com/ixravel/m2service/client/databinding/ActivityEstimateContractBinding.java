/*
 * Declares the binding for the activity_estimate_contract layout and exposes its contracts
 * RecyclerView as a final field. The static inflate overloads build the view hierarchy from that
 * layout and return the concrete binding. bind attaches to a view that was already inflated from
 * it. Overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;

public abstract class ActivityEstimateContractBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContracts;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityEstimateContractBindingImpl passes 0.
   */
  protected ActivityEstimateContractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContracts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContracts = rvContracts;
  }

  @NonNull
  public static ActivityEstimateContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEstimateContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEstimateContractBinding>inflateInternal(inflater, R.layout.activity_estimate_contract, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEstimateContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEstimateContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityEstimateContractBinding>inflateInternal(inflater, R.layout.activity_estimate_contract, null, false, component);
  }

  public static ActivityEstimateContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEstimateContractBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built for the view, and the cast narrows the result
    // to this type.
    return (ActivityEstimateContractBinding)bind(component, view, R.layout.activity_estimate_contract);
  }
}
