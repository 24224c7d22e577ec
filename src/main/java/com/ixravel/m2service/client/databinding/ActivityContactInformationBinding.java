/*
 * Gives typed access to the ten views of the activity_contact_information layout, two buttons, a
 * ConstraintLayout, an ImageView, a RecyclerView and five TextViews, and holds the
 * ContactInformationViewModel bound to it. Instances come from the static inflate and bind
 * methods, and the subclass supplies setViewModel and the binding pass.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.ContactInformationViewModel;

public abstract class ActivityContactInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInvite;

  @NonNull
  public final Button btnMessage;

  /**
   * A nested ConstraintLayout exposed separately from the root, which the subclass keeps private.
   */
  @NonNull
  public final ConstraintLayout clBaseContactInfo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvExistingJobsites;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvServiceXId;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was last stored, including
   * null.
   */
  @Bindable
  protected ContactInformationViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of their field names, and the subclass's super call follows
   * that order exactly, since each argument is a cast array element.
   */
  protected ActivityContactInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnInvite, Button btnMessage, ConstraintLayout clBaseContactInfo,
      ImageView ivIcon, RecyclerView rvRecycler, TextView tvEmail, TextView tvExistingJobsites,
      TextView tvName, TextView tvPhone, TextView tvServiceXId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.btnMessage = btnMessage;
    this.clBaseContactInfo = clBaseContactInfo;
    this.ivIcon = ivIcon;
    this.rvRecycler = rvRecycler;
    this.tvEmail = tvEmail;
    this.tvExistingJobsites = tvExistingJobsites;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvServiceXId = tvServiceXId;
  }

  public abstract void setViewModel(@Nullable ContactInformationViewModel viewModel);

  @Nullable
  public ContactInformationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; the deprecated overload below takes it explicitly
   * and inflates activity_contact_information through inflateInternal.
   */
  @NonNull
  public static ActivityContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactInformationBinding>inflateInternal(inflater, R.layout.activity_contact_information, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, matching the four-argument form with null and
   * false.
   */
  @NonNull
  public static ActivityContactInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactInformationBinding>inflateInternal(inflater, R.layout.activity_contact_information, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, again with the default component.
   */
  @NonNull
  public static ActivityContactInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found or created by the base class for activity_contact_information to this
   * type.
   */
  @NonNull
  @Deprecated
  public static ActivityContactInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityContactInformationBinding)bind(component, view, R.layout.activity_contact_information);
  }
}
