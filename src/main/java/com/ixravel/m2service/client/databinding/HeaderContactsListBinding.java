/*
 * Declares the typed binding for the contacts list header layout. It exposes four ConstraintLayout
 * rows, found at inflation, as public fields, along with one bindable ObservableBoolean,
 * hasUnread. Callers get it through inflate or bind and pass the observable to setHasUnread. The
 * getter returns that same object rather than a snapshot of its value.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixravel.m2service.client.R;

/**
 * Binding for header_contacts_list, the first row of the contacts list. The four rows are click
 * targets, and hasUnread shows the unread dot of the invitations row.
 */
public abstract class HeaderContactsListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInvitation;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSendEmail;

  @NonNull
  public final ConstraintLayout clSendText;

  /**
   * Holds the observable itself, not a copy of its value. It is null until setHasUnread is called,
   * and the implementation reads null as false.
   */
  @Bindable
  protected ObservableBoolean mHasUnread;

  /**
   * _localFieldCount counts the observables that the subclass registers for change events. The
   * rows arrive in parameter order, not in slot order.
   */
  protected HeaderContactsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInvitation, ConstraintLayout clSearch, ConstraintLayout clSendEmail,
      ConstraintLayout clSendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInvitation = clInvitation;
    this.clSearch = clSearch;
    this.clSendEmail = clSendEmail;
    this.clSendText = clSendText;
  }

  /**
   * Replacing the object moves observation to the new one. A null argument stops observation and
   * hides the dot at the next pass.
   */
  public abstract void setHasUnread(@Nullable ObservableBoolean hasUnread);

  @Nullable
  public ObservableBoolean getHasUnread() {
    return mHasUnread;
  }

  @NonNull
  public static HeaderContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderContactsListBinding>inflateInternal(inflater, R.layout.header_contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<HeaderContactsListBinding>inflateInternal(inflater, R.layout.header_contacts_list, null, false, component);
  }

  @NonNull
  public static HeaderContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderContactsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated header_contacts_list layout.
    return (HeaderContactsListBinding)bind(component, view, R.layout.header_contacts_list);
  }
}
