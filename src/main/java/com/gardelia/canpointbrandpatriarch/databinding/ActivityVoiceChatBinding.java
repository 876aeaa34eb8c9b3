/*
 * Declares the binding API for activity_voice_chat: four final view references supplied by the
 * concrete subclass, and two bindable variables, a VoiceChatViewModel and a click listener.
 * Getters for the variables live here and the setters are abstract. Static factories either
 * inflate the layout or bind an existing view. The factories without a component pass
 * DataBindingUtil's default component to their deprecated forms, which go through ViewDataBinding
 * with R.layout.activity_voice_chat.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.canpointbrandpatriarch.R;
import com.gardelia.canpointbrandpatriarch.ui.call.VoiceChatViewModel;

public abstract class ActivityVoiceChatBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView hangUpIv;

  /**
   * Held as an AppCompatImageView, so only image-view operations apply to it.
   */
  @NonNull
  public final AppCompatImageView headLy;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final AppCompatTextView tv;

  /**
   * Backing field for getVm; the abstract setVm is the declared way to change it.
   */
  @Bindable
  protected VoiceChatViewModel mVm;

  /**
   * Backing field for getClick; the abstract setClick is the declared way to change it.
   */
  @Bindable
  protected OnClickListener mClick;

  /**
   * The subclass passes its observed-field count and the four views it found in the layout, and
   * each view is stored in its final field.
   */
  protected ActivityVoiceChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView hangUpIv, AppCompatImageView headLy, TextView timeTv,
      AppCompatTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangUpIv = hangUpIv;
    this.headLy = headLy;
    this.timeTv = timeTv;
    this.tv = tv;
  }

  public abstract void setVm(@Nullable VoiceChatViewModel vm);

  @Nullable
  public VoiceChatViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so the result matches the four-argument form given that
    // component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // ViewDataBinding builds the concrete binding for this layout id. attachToParent decides
    // whether the root is added to parent.
    return ViewDataBinding.<ActivityVoiceChatBinding>inflateInternal(inflater, R.layout.activity_voice_chat, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must add the returned root itself.
    return ViewDataBinding.<ActivityVoiceChatBinding>inflateInternal(inflater, R.layout.activity_voice_chat, null, false, component);
  }

  @NonNull
  public static ActivityVoiceChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_voice_chat.
    return (ActivityVoiceChatBinding)bind(component, view, R.layout.activity_voice_chat);
  }
}
