/*
 * Declares the binding for the contract-editing layout. It offers final fields for the layout's
 * views and a bindable EditContractViewModel. Subclasses fill the view fields through the
 * protected constructor and implement setViewModel to store the model and schedule a refresh.
 * Static inflate and bind methods produce an instance from the activity_estimate_edit_contracts
 * layout. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.EditContractViewModel;

public abstract class ActivityEstimateEditContractsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Switch sthChecked;

  @NonNull
  public final TextInputEditText tietContractName;

  @NonNull
  public final TextInputEditText tietContractTerms;

  @NonNull
  public final TextInputLayout tilContractName;

  @NonNull
  public final TextInputLayout tilContractTerms;

  @NonNull
  public final TextView tvSetDefault;

  @Bindable
  protected EditContractViewModel mViewModel;

  /**
   * The view arguments must come in the order the subclass casts them from its bindings array; the
   * two inputs and the two layouts share types, so swapping them would still compile but bind the
   * wrong widget.
   */
  protected ActivityEstimateEditContractsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnDelete, Switch sthChecked, TextInputEditText tietContractName,
      TextInputEditText tietContractTerms, TextInputLayout tilContractName,
      TextInputLayout tilContractTerms, TextView tvSetDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.sthChecked = sthChecked;
    this.tietContractName = tietContractName;
    this.tietContractTerms = tietContractTerms;
    this.tilContractName = tilContractName;
    this.tilContractTerms = tilContractTerms;
    this.tvSetDefault = tvSetDefault;
  }

  /**
   * In ActivityEstimateEditContractsBindingImpl, a null model gives null text in both inputs, an
   * unchecked switch and a visible delete button.
   */
  public abstract void setViewModel(@Nullable EditContractViewModel viewModel);

  @Nullable
  public EditContractViewModel getViewModel() {
    // Null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityEstimateEditContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEstimateEditContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityEstimateEditContractsBinding>inflateInternal(inflater, R.layout.activity_estimate_edit_contracts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEstimateEditContractsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEstimateEditContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container layout parameters until the
    // caller adds it.
    return ViewDataBinding.<ActivityEstimateEditContractsBinding>inflateInternal(inflater, R.layout.activity_estimate_edit_contracts, null, false, component);
  }

  public static ActivityEstimateEditContractsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEstimateEditContractsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding built for the view, and the cast narrows the result to this
    // type.
    return (ActivityEstimateEditContractsBinding)bind(component, view, R.layout.activity_estimate_edit_contracts);
  }
}
