/*
 * Declares the typed handle for the project chat screen: ten final view fields and a bindable
 * ChatMessageViewModel slot whose setter a subclass provides. The fields include an audio recorder
 * button, a SignalR status text view and the message RecyclerView. Static inflate overloads build
 * an instance from activity_projects_chat, and bind overloads wrap a view already inflated from
 * it. The forms without a component fill in DataBindingUtil's default and forward to the
 * deprecated forms, which take the component as Object.
 */
package com.ixravel.m2service.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.viewModel.ChatMessageViewModel;
import com.ixravel.m2service.client.widget.view.AudioRecorderButton;
import com.ixravel.m2service.client.widget.view.SignalRStatusTextView;

public abstract class ActivityProjectsChatBinding extends ViewDataBinding {
  @NonNull
  public final AudioRecorderButton btnAudioMike;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final GridView gvAttachmentsExtra;

  @NonNull
  public final ImageButton ibAttachments;

  @NonNull
  public final ImageButton ibAudio;

  @NonNull
  public final LinearLayout llMessageInput;

  @NonNull
  public final RecyclerView mrMessageRecycler;

  @NonNull
  public final SignalRStatusTextView tvSignalRStatus;

  @NonNull
  public final View vInputButtonLine;

  @NonNull
  public final View vInputTopLine;

  /**
   * Assigned by the subclass setViewModel and returned as is by getViewModel.
   */
  @Bindable
  protected ChatMessageViewModel mViewModel;

  /**
   * The two plain View parameters come last. The subclass passes slot 9 as vInputButtonLine and
   * slot 3 as vInputTopLine, so they cannot be swapped here without changing the casts there.
   */
  protected ActivityProjectsChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioRecorderButton btnAudioMike, EditText etInput,
      GridView gvAttachmentsExtra, ImageButton ibAttachments, ImageButton ibAudio,
      LinearLayout llMessageInput, RecyclerView mrMessageRecycler,
      SignalRStatusTextView tvSignalRStatus, View vInputButtonLine, View vInputTopLine) {
    // _localFieldCount sizes the table of watched observable fields. The subclass passes 0, and
    // its onFieldChange always returns false.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudioMike = btnAudioMike;
    this.etInput = etInput;
    this.gvAttachmentsExtra = gvAttachmentsExtra;
    this.ibAttachments = ibAttachments;
    this.ibAudio = ibAudio;
    this.llMessageInput = llMessageInput;
    this.mrMessageRecycler = mrMessageRecycler;
    this.tvSignalRStatus = tvSignalRStatus;
    this.vInputButtonLine = vInputButtonLine;
    this.vInputTopLine = vInputTopLine;
  }

  /**
   * The subclass implementation only stores the reference.
   */
  public abstract void setViewModel(@Nullable ChatMessageViewModel viewModel);

  @Nullable
  public ChatMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProjectsChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must attach the binding's root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProjectsChatBinding>inflateInternal(inflater, R.layout.activity_projects_chat, null, false, component);
  }

  @NonNull
  public static ActivityProjectsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the detached form. Here root and attachToRoot go straight to
    // inflateInternal.
    return ViewDataBinding.<ActivityProjectsChatBinding>inflateInternal(inflater, R.layout.activity_projects_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProjectsChatBinding bind(@NonNull View view) {
    // For a view that is already inflated from activity_projects_chat. The default component is
    // filled in here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectsChatBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_projects_chat layout, or the cast to this type fails
    // with ClassCastException.
    return (ActivityProjectsChatBinding)bind(component, view, R.layout.activity_projects_chat);
  }
}
