/*
 * Declares the binding for the tax-editing layout, with final fields for its views and a bindable
 * EstimateEditTaxesViewModel. A subclass passes the views in through the protected constructor and
 * implements setViewModel. Callers get an instance either from the static inflate methods, which
 * build views from activity_estimate_edit_taxes, or from bind, which wraps a view already built
 * from that layout. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.EstimateEditTaxesViewModel;

public abstract class ActivityEstimateEditTaxesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextInputEditText tietTaxName;

  @NonNull
  public final TextInputEditText tietTaxRate;

  @NonNull
  public final TextInputLayout tilTaxName;

  @NonNull
  public final TextInputLayout tilTaxRate;

  /**
   * Null until setViewModel stores a model, and getViewModel returns it as is.
   */
  @Bindable
  protected EstimateEditTaxesViewModel mViewModel;

  /**
   * The argument order must match how the subclass casts its binding slots; tietTaxName and
   * tietTaxRate share a type, so swapping them would still compile but bind the wrong input.
   */
  protected ActivityEstimateEditTaxesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, TextInputEditText tietTaxName,
      TextInputEditText tietTaxRate, TextInputLayout tilTaxName, TextInputLayout tilTaxRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.tietTaxName = tietTaxName;
    this.tietTaxRate = tietTaxRate;
    this.tilTaxName = tilTaxName;
    this.tilTaxRate = tilTaxRate;
  }

  /**
   * Abstract, so the concrete binding decides how storing a model schedules a refresh of the
   * views.
   */
  public abstract void setViewModel(@Nullable EstimateEditTaxesViewModel viewModel);

  @Nullable
  public EstimateEditTaxesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEstimateEditTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEstimateEditTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityEstimateEditTaxesBinding>inflateInternal(inflater, R.layout.activity_estimate_edit_taxes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEstimateEditTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEstimateEditTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until the
    // caller adds it.
    return ViewDataBinding.<ActivityEstimateEditTaxesBinding>inflateInternal(inflater, R.layout.activity_estimate_edit_taxes, null, false, component);
  }

  public static ActivityEstimateEditTaxesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEstimateEditTaxesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding built for the view, and the cast narrows it to this type.
    return (ActivityEstimateEditTaxesBinding)bind(component, view, R.layout.activity_estimate_edit_taxes);
  }
}
