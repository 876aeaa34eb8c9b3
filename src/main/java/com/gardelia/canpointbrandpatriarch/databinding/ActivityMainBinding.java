/*
 * Declares the view fields and bindable variables for the main screen's binding, plus static
 * factories that inflate or bind the activity_main layout. Inflation and binding both go through
 * ViewDataBinding, which yields the concrete subclass. setVm and setClick are left to that
 * subclass so it can mark its own dirty state.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.canpointbrandpatriarch.R;
import com.gardelia.canpointbrandpatriarch.ui.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView editIv;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatTextView logoutTv;

  @NonNull
  public final AppCompatTextView userMobileTv;

  @NonNull
  public final AppCompatTextView userNameTv;

  @NonNull
  public final View view1;

  @Bindable
  protected MainViewModel mVm;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observer slots the subclass
   * may register.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView editIv, AppCompatImageView iv1, AppCompatTextView logoutTv,
      AppCompatTextView userMobileTv, AppCompatTextView userNameTv, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editIv = editIv;
    this.iv1 = iv1;
    this.logoutTv = logoutTv;
    this.userMobileTv = userMobileTv;
    this.userNameTv = userNameTv;
    this.view1 = view1;
  }

  /**
   * Implementations store vm in mVm and schedule a rebind; getVm simply returns that stored value.
   */
  public abstract void setVm(@Nullable MainViewModel vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the default component registered with DataBindingUtil; the deprecated overload accepts an
   * explicit one instead.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, the same as passing null and false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Binds an already inflated view; the cast assumes the view was inflated from activity_main.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
