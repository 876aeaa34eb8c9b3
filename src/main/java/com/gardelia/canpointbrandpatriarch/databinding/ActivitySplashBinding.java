/*
 * Binds the activity_splash layout to a binding object, either by inflating the layout or by
 * attaching to a view that already exists. The overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts. Those counterparts call
 * into ViewDataBinding with R.layout.activity_splash, so the concrete binding class is picked by
 * the library from the layout id.
 */
package com.gardelia.canpointbrandpatriarch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.canpointbrandpatriarch.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so this call gives the same result as the four-argument form
    // given that component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attaching, so the returned root is detached and the caller
    // must place it.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_splash, because ViewDataBinding.bind
    // selects the binding class by the layout id given here.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
