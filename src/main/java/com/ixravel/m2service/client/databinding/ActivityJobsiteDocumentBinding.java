/*
 * Gives typed access to the list shown by the jobsite document screens and turns the
 * activity_jobsite_document layout into a binding. A binding comes either from a fresh inflation
 * or from a view tree that is already inflated. All four inflate overloads end in inflateInternal
 * with this layout id, and both bind overloads end in ViewDataBinding.bind. The overloads without
 * a component take DataBindingUtil.getDefaultComponent.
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

/**
 * Binding for activity_jobsite_document, shared by the jobsite photos, files and estimates
 * screens. It exposes the RecyclerView and declares no bindable variables.
 */
public abstract class ActivityJobsiteDocumentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecycler;

  /**
   * Stores the RecyclerView the subclass found; _localFieldCount counts observed fields and is
   * zero for this layout.
   */
  protected ActivityJobsiteDocumentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecycler = rvRecycler;
  }

  @NonNull
  public static ActivityJobsiteDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobsiteDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJobsiteDocumentBinding>inflateInternal(inflater, R.layout.activity_jobsite_document, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobsiteDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobsiteDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root stays unattached and gets no parent
    // layout params.
    return ViewDataBinding.<ActivityJobsiteDocumentBinding>inflateInternal(inflater, R.layout.activity_jobsite_document, null, false, component);
  }

  @NonNull
  public static ActivityJobsiteDocumentBinding bind(@NonNull View view) {
    // Same as bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobsiteDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_jobsite_document layout.
    return (ActivityJobsiteDocumentBinding)bind(component, view, R.layout.activity_jobsite_document);
  }
}
