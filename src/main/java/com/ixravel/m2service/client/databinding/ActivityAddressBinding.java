/*
 * Gives typed access to the address form in the activity_address layout, five TextInputEditText
 * inputs each inside its own TextInputLayout plus a button, and holds the EditAddressViewModel
 * bound to it. The static inflate and bind methods create an instance from the layout or from an
 * inflated view; the subclass implements setViewModel and keeps the inputs and the view model's
 * address in step.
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
import com.ixravel.m2service.client.viewModel.EditAddressViewModel;

public abstract class ActivityAddressBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor from views the subclass has
   * found in the hierarchy, so they stay valid for the binding's lifetime.
   */
  @NonNull
  public final Button btnChooseLocation;

  @NonNull
  public final TextInputEditText tietCity;

  @NonNull
  public final TextInputEditText tietCountry;

  @NonNull
  public final TextInputEditText tietState;

  @NonNull
  public final TextInputEditText tietStreet;

  @NonNull
  public final TextInputEditText tietZip;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextInputLayout tilStreet;

  @NonNull
  public final TextInputLayout tilZip;

  /**
   * Read by the subclass both when filling the inputs and when writing edits back; when it is null
   * neither direction touches any address.
   */
  @Bindable
  protected EditAddressViewModel mViewModel;

  /**
   * Parameter order must match the subclass's super call, which passes each view as a cast element
   * of the bindings array.
   */
  protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChooseLocation, TextInputEditText tietCity, TextInputEditText tietCountry,
      TextInputEditText tietState, TextInputEditText tietStreet, TextInputEditText tietZip,
      TextInputLayout tilCity, TextInputLayout tilCountry, TextInputLayout tilState,
      TextInputLayout tilStreet, TextInputLayout tilZip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseLocation = btnChooseLocation;
    this.tietCity = tietCity;
    this.tietCountry = tietCountry;
    this.tietState = tietState;
    this.tietStreet = tietStreet;
    this.tietZip = tietZip;
    this.tilCity = tilCity;
    this.tilCountry = tilCountry;
    this.tilState = tilState;
    this.tilStreet = tilStreet;
    this.tilZip = tilZip;
  }

  public abstract void setViewModel(@Nullable EditAddressViewModel viewModel);

  @Nullable
  public EditAddressViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates activity_address with the default binding component; with attachToRoot true the new
   * views are added to root.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, matching the four-argument form with null and
   * false.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up or creates the binding for a view inflated from activity_address and casts it to this
   * type.
   */
  @NonNull
  @Deprecated
  public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddressBinding)bind(component, view, R.layout.activity_address);
  }
}
