/*
 * Declares the typed handle for the project information screen: sixteen view fields that stay
 * fixed for the life of the binding, and a bindable view model slot whose setter is left to the
 * subclass. Static inflate overloads turn the layout resource into an instance, and bind overloads
 * wrap a view that is already inflated. The short forms fill in the default binding component and
 * forward to the deprecated forms, which hand the layout id to the ViewDataBinding helpers.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.ProjectInformationViewModel;

public abstract class ActivityProjectInformationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etProjectName;

  @NonNull
  public final LinearLayout llMembers;

  @NonNull
  public final LinearLayout llMembersIcon;

  @NonNull
  public final LinearLayout llProjectAddress;

  @NonNull
  public final LinearLayout llProjectMute;

  @NonNull
  public final LinearLayout llProjectName;

  @NonNull
  public final LinearLayout llProjectStatus;

  @NonNull
  public final Switch sthProjectMute;

  @NonNull
  public final Switch sthProjectPin;

  @NonNull
  public final TextView tvAddMembers;

  @NonNull
  public final TextView tvDocuments;

  @NonNull
  public final TextView tvEstimates;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvProjectAddress;

  @NonNull
  public final TextView tvProjectStatus;

  @NonNull
  public final TextView tvQuitGroup;

  /**
   * Assigned by the subclass setViewModel and returned as is by getViewModel.
   */
  @Bindable
  protected ProjectInformationViewModel mViewModel;

  /**
   * The parameters after _localFieldCount must arrive in exactly this order. The subclass passes
   * each cast view from its slot, and that slot order differs from the order here.
   */
  protected ActivityProjectInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etProjectName, LinearLayout llMembers,
      LinearLayout llMembersIcon, LinearLayout llProjectAddress, LinearLayout llProjectMute,
      LinearLayout llProjectName, LinearLayout llProjectStatus, Switch sthProjectMute,
      Switch sthProjectPin, TextView tvAddMembers, TextView tvDocuments, TextView tvEstimates,
      TextView tvPhotos, TextView tvProjectAddress, TextView tvProjectStatus,
      TextView tvQuitGroup) {
    // _localFieldCount sizes the table of watched observable fields. The subclass passes 0, which
    // matches its onFieldChange always returning false.
    super(_bindingComponent, _root, _localFieldCount);
    this.etProjectName = etProjectName;
    this.llMembers = llMembers;
    this.llMembersIcon = llMembersIcon;
    this.llProjectAddress = llProjectAddress;
    this.llProjectMute = llProjectMute;
    this.llProjectName = llProjectName;
    this.llProjectStatus = llProjectStatus;
    this.sthProjectMute = sthProjectMute;
    this.sthProjectPin = sthProjectPin;
    this.tvAddMembers = tvAddMembers;
    this.tvDocuments = tvDocuments;
    this.tvEstimates = tvEstimates;
    this.tvPhotos = tvPhotos;
    this.tvProjectAddress = tvProjectAddress;
    this.tvProjectStatus = tvProjectStatus;
    this.tvQuitGroup = tvQuitGroup;
  }

  /**
   * Implemented by the subclass, which also marks the view model dirty, announces the change and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ProjectInformationViewModel viewModel);

  @Nullable
  public ProjectInformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProjectInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to the hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and the false attach flag make this the detached form. inflateInternal
    // inflates activity_project_information and returns its binding, typed here by the type
    // argument.
    return ViewDataBinding.<ActivityProjectInformationBinding>inflateInternal(inflater, R.layout.activity_project_information, null, false, component);
  }

  @NonNull
  public static ActivityProjectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal together with the same layout id as the
    // detached form.
    return ViewDataBinding.<ActivityProjectInformationBinding>inflateInternal(inflater, R.layout.activity_project_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProjectInformationBinding bind(@NonNull View view) {
    // For a view that is the root of this layout and was inflated without a binding. The default
    // component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from activity_project_information. A binding of any other
    // class would fail here with ClassCastException.
    return (ActivityProjectInformationBinding)bind(component, view, R.layout.activity_project_information);
  }
}
