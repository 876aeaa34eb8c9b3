/*
 * Holds activity_call's five id-carrying views and the vm and click variables.
 * ActivityCallBindingImpl supplies setVm and setClick, which store the value, set a dirty bit and
 * request a rebind. Each static factory ends in inflateInternal or bind with
 * R.layout.activity_call. The overloads without a component pass DataBindingUtil's default one.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsavex.base.widget.CallHeadViewGroup;
import com.gardelia.canpointbrandpatriarch.R;
import com.gardelia.canpointbrandpatriarch.ui.call.CallViewModel;

/**
 * Binding for activity_call, the incoming-call screen: the caller's head and name from
 * vm.callData, the info line from the call's role and type, and the accept and refuse buttons
 * that forward to click.
 */
public abstract class ActivityCallBinding extends ViewDataBinding {
  /**
   * Filled from mapped slot 5. It shares one click wrapper with refuseIv, so the listener passed
   * to setClick has to tell the two apart by the view it receives.
   */
  @NonNull
  public final AppCompatImageView acceptIv;

  /**
   * Slot 1. The head adapter sets its image from callData's headUrl.
   */
  @NonNull
  public final CallHeadViewGroup headGroup;

  /**
   * Slot 3. infoText receives the whole vm rather than a single value.
   */
  @NonNull
  public final AppCompatTextView infoTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView refuseIv;

  /**
   * Change this only through setVm, so the implementation can mark it dirty and rebind.
   */
  @Bindable
  protected CallViewModel mVm;

  /**
   * A null value clears the listeners of both buttons on the next pass.
   */
  @Bindable
  protected OnClickListener mClick;

  /**
   * In the implementation _localFieldCount is 3, one slot for each watched LiveData. The views
   * arrive already cast from the mapped bindings array.
   */
  protected ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acceptIv, CallHeadViewGroup headGroup, AppCompatTextView infoTv,
      AppCompatTextView nameTv, AppCompatImageView refuseIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptIv = acceptIv;
    this.headGroup = headGroup;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
    this.refuseIv = refuseIv;
  }

  /**
   * The change reaches the views only on the next scheduled rebind, or at once through
   * executePendingBindings.
   */
  public abstract void setVm(@Nullable CallViewModel vm);

  @Nullable
  public CallViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes until the view is added
    // to a container.
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, null, false, component);
  }

  public static ActivityCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_call layout.
    return (ActivityCallBinding)bind(component, view, R.layout.activity_call);
  }
}
