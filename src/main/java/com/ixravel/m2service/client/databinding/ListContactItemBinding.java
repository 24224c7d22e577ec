/*
 * Binds the list_contact_item layout to a ContactEntity for one contact row. The inflate overloads
 * without a component fetch DataBindingUtil's default component and pass it to the overloads that
 * take one, which inflate the layout through ViewDataBinding. bind attaches to a view already
 * inflated from the same layout. The image and text views are fixed at construction, and the
 * entity is held for getContact.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.entity.ContactEntity;

public abstract class ListContactItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Held here and read back through getContact; the concrete setContact writes it.
   */
  @Bindable
  protected ContactEntity mContact;

  /**
   * Both views arrive already looked up by the caller, and the local field count is passed on
   * unchanged.
   */
  protected ListContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public abstract void setContact(@Nullable ContactEntity contact);

  @Nullable
  public ContactEntity getContact() {
    return mContact;
  }

  @NonNull
  public static ListContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; with attachToRoot false the root only supplies layout
    // parameters.
    return ViewDataBinding.<ListContactItemBinding>inflateInternal(inflater, R.layout.list_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the row is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ListContactItemBinding>inflateInternal(inflater, R.layout.list_contact_item, null, false, component);
  }

  public static ListContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from list_contact_item.
    return (ListContactItemBinding)bind(component, view, R.layout.list_contact_item);
  }
}
