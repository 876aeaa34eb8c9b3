/*
 * Holds activity_edit_msg's four id-carrying views and the vm and click variables, and leaves
 * setVm and setClick abstract for a subclass. Each static inflate or bind ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_edit_msg. That routes creation
 * through DataBindingUtil and the merged mapper. The overloads without a component pass
 * DataBindingUtil's default one.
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

import com.gardelia.canpointbrandpatriarch.R;
import com.gardelia.canpointbrandpatriarch.ui.EditMsgViewModel;

/**
 * Binding for activity_edit_msg: the user of vm.userBeanLiveEvent shown as avatar, name and
 * mobile, and the back, avatar and name views that forward to click.
 */
public abstract class ActivityEditMsgBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they stay the same for the life
   * of the binding.
   */
  @NonNull
  public final AppCompatTextView backTv;

  @NonNull
  public final AppCompatImageView headIv;

  @NonNull
  public final AppCompatTextView mobileTv;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * Change this only through setVm, so the implementation can mark it dirty and rebind.
   */
  @Bindable
  protected EditMsgViewModel mVm;

  /**
   * Only the subclass's setClick should write this field. getClick returns whatever was last
   * stored, which is null at first.
   */
  @Bindable
  protected OnClickListener mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
   */
  protected ActivityEditMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView backTv, AppCompatImageView headIv, AppCompatTextView mobileTv,
      AppCompatTextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.headIv = headIv;
    this.mobileTv = mobileTv;
    this.nameTv = nameTv;
  }

  /**
   * This is abstract here, so the dirty marking and the rebind request live in the subclass.
   */
  public abstract void setVm(@Nullable EditMsgViewModel vm);

  @Nullable
  public EditMsgViewModel getVm() {
    // Null until the first setVm.
    return mVm;
  }

  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityEditMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root and the binding is made from
    // the views just added.
    return ViewDataBinding.<ActivityEditMsgBinding>inflateInternal(inflater, R.layout.activity_edit_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are ignored until it joins a container.
    return ViewDataBinding.<ActivityEditMsgBinding>inflateInternal(inflater, R.layout.activity_edit_msg, null, false, component);
  }

  public static ActivityEditMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_edit_msg layout.
    return (ActivityEditMsgBinding)bind(component, view, R.layout.activity_edit_msg);
  }
}
