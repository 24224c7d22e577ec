/*
 * Exposes the picture pager and progress indicator of activity_picture_mark_up as typed fields. A
 * binding comes from one of the inflate overloads, which inflate that layout through
 * inflateInternal, or from bind on a root that is already inflated. Each overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent and forwards it to the overload
 * that takes one.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.widget.view.PictureMarkUpViewPager;

/**
 * Binding for activity_picture_mark_up: the picture pager and the progress indicator. It declares
 * no bindable variables.
 */
public abstract class ActivityPictureMarkUpBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final PictureMarkUpViewPager viewPager;

  /**
   * The views arrive from a subclass that has mapped the layout; _localFieldCount counts the
   * observable fields the subclass watches.
   */
  protected ActivityPictureMarkUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, PictureMarkUpViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPictureMarkUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureMarkUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPictureMarkUpBinding>inflateInternal(inflater, R.layout.activity_picture_mark_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureMarkUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureMarkUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached and without parent layout
    // params.
    return ViewDataBinding.<ActivityPictureMarkUpBinding>inflateInternal(inflater, R.layout.activity_picture_mark_up, null, false, component);
  }

  @NonNull
  public static ActivityPictureMarkUpBinding bind(@NonNull View view) {
    // Same as bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Throws ClassCastException if the binding found for the view is of another layout's type.
   */
  @NonNull
  @Deprecated
  public static ActivityPictureMarkUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_picture_mark_up layout.
    return (ActivityPictureMarkUpBinding)bind(component, view, R.layout.activity_picture_mark_up);
  }
}
