/*
 * Declares the binding API for activity_video_chat: ten final view references supplied by the
 * concrete subclass and two bindable variables, a VideoChatViewModel and a click listener. Getters
 * for the variables live here and the setters are abstract. Static factories inflate the layout or
 * bind an existing view. The factories without a component pass DataBindingUtil's default
 * component to their deprecated forms, which call ViewDataBinding with
 * R.layout.activity_video_chat.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.canpointbrandpatriarch.R;
import com.gardelia.canpointbrandpatriarch.ui.call.VideoChatViewModel;

public abstract class ActivityVideoChatBinding extends ViewDataBinding {

  /**
   * Guideline from the layout; the concrete class attaches no binding to it.
   */
  @NonNull
  public final Guideline bottomLine;

  @NonNull
  public final AppCompatImageView cameraIv;

  @NonNull
  public final AppCompatTextView cameraTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView closeTv;

  /**
   * Holds the local camera preview. The concrete subclass gives it the same click listener as the
   * camera, close and mute icons, so a tap on the preview reaches the same handler.
   */
  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final AppCompatImageView muteIv;

  @NonNull
  public final AppCompatTextView muteTv;

  @NonNull
  public final FrameLayout remoteVideoViewContainer;

  @NonNull
  public final TextView timeTv;

  /**
   * Protected so the subclass can read it in executeBindings. Assign it through setVm, which also
   * flags it dirty; a direct write would not trigger a rebind.
   */
  @Bindable
  protected VideoChatViewModel mVm;

  /**
   * The subclass wraps this listener once and puts the wrapper on four views.
   */
  @Bindable
  protected OnClickListener mClick;

  /**
   * _localFieldCount is the number of observed LiveData slots. The subclass passes 3, for
   * enableLocalVideo, videoTime and muteState.
   */
  protected ActivityVideoChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomLine, AppCompatImageView cameraIv, AppCompatTextView cameraTv,
      AppCompatImageView closeIv, AppCompatTextView closeTv, FrameLayout localVideoViewContainer,
      AppCompatImageView muteIv, AppCompatTextView muteTv, FrameLayout remoteVideoViewContainer,
      TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.cameraIv = cameraIv;
    this.cameraTv = cameraTv;
    this.closeIv = closeIv;
    this.closeTv = closeTv;
    this.localVideoViewContainer = localVideoViewContainer;
    this.muteIv = muteIv;
    this.muteTv = muteTv;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.timeTv = timeTv;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind, so the views
   * change on the next binding pass rather than at once.
   */
  public abstract void setVm(@Nullable VideoChatViewModel vm);

  @Nullable
  public VideoChatViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent.
    return ViewDataBinding.<ActivityVideoChatBinding>inflateInternal(inflater, R.layout.activity_video_chat, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must add the returned root itself.
    return ViewDataBinding.<ActivityVideoChatBinding>inflateInternal(inflater, R.layout.activity_video_chat, null, false, component);
  }

  @NonNull
  public static ActivityVideoChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_video_chat.
    return (ActivityVideoChatBinding)bind(component, view, R.layout.activity_video_chat);
  }
}
