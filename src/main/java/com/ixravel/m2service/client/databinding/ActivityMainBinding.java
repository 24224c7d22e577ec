/*
 * Holds typed references to the main screen's fragment container, its tab radio group and the four
 * tab buttons, plus a slot for a MainActivityViewModel. A subclass receives the views from the
 * layout mapping and passes them up through the constructor. Callers get an instance from an
 * inflate overload, which inflates activity_main, or from bind on a root that is already inflated.
 * The overloads without a component argument use DataBindingUtil.getDefaultComponent.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.MainActivityViewModel;
import com.ixravel.m2service.client.widget.view.BubbleRadioButton;

/**
 * Binding for activity_main: the fragment container and the radio group of the four tabs.
 * MainActivity looks the views up by id, and the view model is only stored.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final BubbleRadioButton rbContacts;

  @NonNull
  public final BubbleRadioButton rbJobsites;

  @NonNull
  public final BubbleRadioButton rbProjects;

  @NonNull
  public final BubbleRadioButton rbToolBox;

  @Bindable
  protected MainActivityViewModel mViewModel;

  /**
   * Each button arrives as its own argument, in the order contacts, jobsites, projects, tool box,
   * whatever its slot in the layout mapping.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, RadioGroup radioGroup, BubbleRadioButton rbContacts,
      BubbleRadioButton rbJobsites, BubbleRadioButton rbProjects, BubbleRadioButton rbToolBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.radioGroup = radioGroup;
    this.rbContacts = rbContacts;
    this.rbJobsites = rbJobsites;
    this.rbProjects = rbProjects;
    this.rbToolBox = rbToolBox;
  }

  /**
   * Each subclass decides whether storing the model also marks views dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @Nullable
  public MainActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
