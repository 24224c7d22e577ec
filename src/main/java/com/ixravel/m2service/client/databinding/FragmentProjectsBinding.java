/*
 * Declares the typed binding for the projects fragment layout. It holds six views, found at
 * inflation and passed in through the constructor, and two bindable variables, icon and viewModel.
 * Callers get an instance from inflate or bind and set the variables through the abstract setters
 * that the generated subclass implements. The getters return whatever was last set, or null before
 * that. The views are final and stay fixed for the binding's whole life.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.JobsiteListViewModel;
import com.ixravel.m2service.client.widget.MovableFloatingActionButton;
import com.ixravel.m2service.client.widget.view.SignalRStatusTextView;

/**
 * Binding for fragment_projects: the jobsite list with its header (avatar, search and filter),
 * the SignalR status banner and the create button. The icon variable is the avatar URL.
 */
public abstract class FragmentProjectsBinding extends ViewDataBinding {
  @NonNull
  public final TextView imgFilter;

  @NonNull
  public final TextView imgSearch;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final MovableFloatingActionButton mfabFloatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SignalRStatusTextView tvSignalRStatus;

  /**
   * Holds the last value given to setIcon, or null until one is set.
   */
  @Bindable
  protected String mIcon;

  /**
   * Kept for callers through getViewModel; the subclass's setter stores it without scheduling a
   * rebind.
   */
  @Bindable
  protected JobsiteListViewModel mViewModel;

  /**
   * The subclass casts each view from the slot array of mapBindings before passing it in. The
   * order of the parameters here fixes the order of the subclass's super call.
   */
  protected FragmentProjectsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imgFilter, TextView imgSearch, LinearLayout llHead,
      MovableFloatingActionButton mfabFloatingActionButton, RecyclerView recyclerView,
      SignalRStatusTextView tvSignalRStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgFilter = imgFilter;
    this.imgSearch = imgSearch;
    this.llHead = llHead;
    this.mfabFloatingActionButton = mfabFloatingActionButton;
    this.recyclerView = recyclerView;
    this.tvSignalRStatus = tvSignalRStatus;
  }

  /**
   * The generated implementation stores the URL, sets its dirty bit and requests a rebind. The
   * avatar therefore changes on the next binding pass, not during this call.
   */
  public abstract void setIcon(@Nullable String icon);

  @Nullable
  public String getIcon() {
    return mIcon;
  }

  public abstract void setViewModel(@Nullable JobsiteListViewModel viewModel);

  @Nullable
  public JobsiteListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProjectsBinding>inflateInternal(inflater, R.layout.fragment_projects, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the result, so the caller adds the root view
    // itself.
    return ViewDataBinding.<FragmentProjectsBinding>inflateInternal(inflater, R.layout.fragment_projects, null, false, component);
  }

  @NonNull
  public static FragmentProjectsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_projects layout.
    return (FragmentProjectsBinding)bind(component, view, R.layout.fragment_projects);
  }
}
