/*
 * Holds typed references to four views of the item_estimate_new layout: a menu image and three
 * text views. It declares no bindable variables, so callers fill these views directly through the
 * public fields. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.item_estimate_new. The shorter overloads supply DataBindingUtil's default component.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;

public abstract class ItemEstimateNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * The subclass passes the located views by position, so this parameter order must stay in step
   * with its casts.
   */
  protected ItemEstimateNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenu, TextView tvDate, TextView tvTitle, TextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu = ivMenu;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvTotalMoney = tvTotalMoney;
  }

  /**
   * When attachToRoot is false, root only supplies layout params, which suits list adapters that
   * attach the row themselves.
   */
  @NonNull
  public static ItemEstimateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstimateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemEstimateNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_estimate_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no container layout params.
   */
  @NonNull
  public static ItemEstimateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstimateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemEstimateNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_estimate_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_estimate_new; the cast assumes that layout.
   */
  @NonNull
  public static ItemEstimateNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstimateNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEstimateNewBinding)bind(component, view, R.layout.item_estimate_new);
  }
}
