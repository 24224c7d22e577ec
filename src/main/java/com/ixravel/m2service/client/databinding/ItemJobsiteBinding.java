/*
 * Holds typed references to the item_jobsite layout: its RelativeLayout root, an avatar image and
 * four text views for name, date, last message and unread count. There are no bindable variables,
 * so callers fill the views through the public fields. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.item_jobsite. The shorter overloads supply the default
 * DataBindingComponent.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;
import com.ixravel.pasadroid.view.CombineImageView;

public abstract class ItemJobsiteBinding extends ViewDataBinding {
  /**
   * The layout's root view, exposed publicly because it has an id, unlike the private roots of the
   * other bindings.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final CombineImageView ivAvatar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnread;

  /**
   * The subclass passes the root and the five child views by position, so this order must match
   * its casts.
   */
  protected ItemJobsiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dialogContainer, CombineImageView ivAvatar, TextView tvDate,
      TextView tvLastMessage, TextView tvName, TextView tvUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContainer = dialogContainer;
    this.ivAvatar = ivAvatar;
    this.tvDate = tvDate;
    this.tvLastMessage = tvLastMessage;
    this.tvName = tvName;
    this.tvUnread = tvUnread;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the row stays detached.
   */
  @NonNull
  public static ItemJobsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJobsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemJobsiteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_jobsite, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied.
   */
  @NonNull
  public static ItemJobsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJobsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemJobsiteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_jobsite, null, false, component);
  }

  /**
   * Wraps an existing view; the cast assumes it was inflated from item_jobsite.
   */
  @NonNull
  public static ItemJobsiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJobsiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemJobsiteBinding)bind(component, view, R.layout.item_jobsite);
  }
}
