/*
 * Declares the typed binding for activity_login: final references to its views, assigned once in
 * the constructor, and the bindable vm and click variables, whose setters a subclass supplies.
 * Each static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_login, and each bind overload ends in the base bind with the same layout. The
 * one- and three-argument forms supply DataBindingUtil.getDefaultComponent(). The getters read the
 * protected fields directly, so they return whatever was last stored there.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsavex.base.widget.YjEditText;
import com.gardelia.canpointbrandpatriarch.R;
import com.gardelia.canpointbrandpatriarch.ui.LoginViewModel;

/**
 * Binding for activity_login. Views with ids are public final fields; the login button has no id
 * and is held only by the implementation. The bindable variables are vm and click.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView agreementTv;

  @NonNull
  public final AppCompatTextView andTv;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final AppCompatImageView iv1;

  /**
   * The two Guideline fields are held like the other views, though no method in this class reads
   * them.
   */
  @NonNull
  public final Guideline leftLine;

  /**
   * phoneEd is typed as YjEditText from com.galsavex.base.widget rather than an AppCompat widget,
   * so code that reaches it through this binding gets that type.
   */
  @NonNull
  public final YjEditText phoneEd;

  @NonNull
  public final AppCompatTextView policyTv;

  @NonNull
  public final AppCompatTextView readTv;

  @NonNull
  public final Guideline rightLine;

  @NonNull
  public final AppCompatEditText verifyEd;

  @NonNull
  public final AppCompatTextView verifyTv;

  /**
   * Change this only through setVm, so the implementation can mark it dirty and rebind.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * Change this only through setClick. It serves the two agreement links.
   */
  @Bindable
  protected OnClickListener mClick;

  /**
   * _localFieldCount is the number of LiveData fields the subclass observes.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView agreementTv, AppCompatTextView andTv, AppCompatImageView checkbox,
      AppCompatImageView iv1, Guideline leftLine, YjEditText phoneEd, AppCompatTextView policyTv,
      AppCompatTextView readTv, Guideline rightLine, AppCompatEditText verifyEd,
      AppCompatTextView verifyTv) {
    // The base constructor runs before the view fields are set, so none of them can be used inside
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementTv = agreementTv;
    this.andTv = andTv;
    this.checkbox = checkbox;
    this.iv1 = iv1;
    this.leftLine = leftLine;
    this.phoneEd = phoneEd;
    this.policyTv = policyTv;
    this.readTv = readTv;
    this.rightLine = rightLine;
    this.verifyEd = verifyEd;
    this.verifyTv = verifyTv;
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    // Returns the stored reference itself, with no rebind and no copy.
    return mVm;
  }

  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is used for layout parameters, and the view is attached to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result as ActivityLoginBinding, so callers get it without a
    // cast.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null root and false, so the view is built with no parent and is never
    // attached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Use this for a view that is already inflated, such as one set by setContentView, instead of
    // inflating a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
