/*
 * Gives typed access to the four text views of the dialog_custom layout, and builds that binding
 * either by inflating the layout or by binding a root that is already inflated. Each overload
 * without a component argument passes DataBindingUtil's default component to the deprecated
 * overload that takes one. Those overloads call ViewDataBinding's internal inflate or bind with
 * R.layout.dialog_custom. DialogCustomBindingImpl supplies the views through the protected
 * constructor, so the four fields are set once and never change.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.canpointbrandpatriarch.R;

/**
 * Binding for R.layout.dialog_custom. It declares no variables; CustomDialog fills the four text
 * views itself.
 */
public abstract class DialogCustomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView infoTv;

  @NonNull
  public final AppCompatTextView leftTv;

  @NonNull
  public final AppCompatTextView rightTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * DialogCustomBindingImpl passes its mapped slots here: slot 1 becomes titleTv, slot 2 infoTv,
   * slot 3 leftTv and slot 4 rightTv.
   */
  protected DialogCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView infoTv, AppCompatTextView leftTv, AppCompatTextView rightTv,
      AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTv = infoTv;
    this.leftTv = leftTv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, R.layout.dialog_custom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // LayoutInflater treats a null parent this way: the inflated root is not attached, and the
    // layout parameters the XML gives it are not applied.
    return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, R.layout.dialog_custom, null, false, component);
  }

  public static DialogCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_custom layout.
    return (DialogCustomBinding)bind(component, view, R.layout.dialog_custom);
  }
}
