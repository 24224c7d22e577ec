/*
 * Holds typed references to the five views of the item_estimate_photos layout: a description
 * EditText, delete and photo images, a ProgressBar and a progress TextView. It declares no
 * bindable variables, so callers set these views directly. The inflate and bind overloads all end
 * in ViewDataBinding with R.layout.item_estimate_photos. The shorter overloads use the default
 * DataBindingComponent.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;

public abstract class ItemEstimatePhotosBinding extends ViewDataBinding {
  @NonNull
  public final EditText editDes;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgress;

  /**
   * The subclass passes the views in this exact order after casting them from its binding array,
   * so the two must change together.
   */
  protected ItemEstimatePhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editDes, ImageView imgDelete, ImageView imgPhoto, ProgressBar progress,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editDes = editDes;
    this.imgDelete = imgDelete;
    this.imgPhoto = imgPhoto;
    this.progress = progress;
    this.tvProgress = tvProgress;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the new view stays detached.
   */
  @NonNull
  public static ItemEstimatePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstimatePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemEstimatePhotosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_estimate_photos, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied.
   */
  @NonNull
  public static ItemEstimatePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstimatePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemEstimatePhotosBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_estimate_photos, null, false, component);
  }

  /**
   * Wraps an existing view; the cast assumes it was inflated from item_estimate_photos.
   */
  @NonNull
  public static ItemEstimatePhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEstimatePhotosBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEstimatePhotosBinding)bind(component, view, R.layout.item_estimate_photos);
  }
}
