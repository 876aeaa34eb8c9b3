/*
 * Holds activity_change_name's three id-carrying views and the vm and click variables.
 * ActivityChangeNameBindingImpl implements the setters with dirty bits 0x2 and 0x4 and a rebind
 * request. Each static factory ends in inflateInternal or bind with R.layout.activity_change_name.
 * The overloads without a component pass DataBindingUtil's default one.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.canpointbrandpatriarch.R;
import com.gardelia.canpointbrandpatriarch.ui.ChangeUserNameViewModel;

/**
 * Binding for activity_change_name: the name field bound both ways to vm.inputUserName, and the
 * back and confirm views that forward to click.
 */
public abstract class ActivityChangeNameBinding extends ViewDataBinding {
  /**
   * Slot 1. Back and confirm get the same wrapper around click, so that listener must check which
   * view was clicked.
   */
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatTextView confirmTv;

  /**
   * Slot 3. The text watcher attached on full invalidation writes edits back into
   * vm.inputUserName, but only while vm and its LiveData are non-null.
   */
  @NonNull
  public final AppCompatEditText inputEd;

  /**
   * Change this only through setVm, so the implementation can mark it dirty and rebind.
   */
  @Bindable
  protected ChangeUserNameViewModel mVm;

  /**
   * A null click leaves both backIv and confirmTv without a listener after the next pass.
   */
  @Bindable
  protected OnClickListener mClick;

  /**
   * In the implementation _localFieldCount is 1, the slot that watches inputUserName.
   */
  protected ActivityChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIv, AppCompatTextView confirmTv, AppCompatEditText inputEd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.confirmTv = confirmTv;
    this.inputEd = inputEd;
  }

  /**
   * A new vm moves the observer to its inputUserName and copies that LiveData's current value into
   * inputEd on the next pass.
   */
  public abstract void setVm(@Nullable ChangeUserNameViewModel vm);

  @Nullable
  public ChangeUserNameViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are ignored until it is added to a
    // container.
    return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, null, false, component);
  }

  public static ActivityChangeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_change_name layout.
    return (ActivityChangeNameBinding)bind(component, view, R.layout.activity_change_name);
  }
}
