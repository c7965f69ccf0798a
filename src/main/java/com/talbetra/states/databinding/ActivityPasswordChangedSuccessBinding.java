/*
 * Exposes the views of the activity_password_changed_success layout that carry ids, a back image
 * button and a back-to-login text view, as final fields. It also offers static factories that
 * either inflate the layout or attach to a view that already holds it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_password_changed_success, and the result is cast to this type.
 * ActivityPasswordChangedSuccessBindingImpl fills the fields by passing the views it found to the
 * protected constructor.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_password_changed_success that have ids, filled in once
 * when the layout is inflated or bound.
 */
public abstract class ActivityPasswordChangedSuccessBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found for the back button id.
   * Being final, it cannot be pointed at another view later.
   */
  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextView textViewButtonBackToLogin;

  /**
   * Takes views that the subclass has already looked up. _localFieldCount is the number of
   * observable fields the base class tracks for this binding.
   */
  protected ActivityPasswordChangedSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButtonBack, TextView textViewButtonBackToLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.textViewButtonBackToLogin = textViewButtonBackToLogin;
  }

  /**
   * Short form that passes the library's default binding component on to the four-argument
   * overload.
   */
  @NonNull
  public static ActivityPasswordChangedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordChangedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent false, the parent only supplies layout parameters. With true, the
    // inflated root is also added to the parent.
    return (ActivityPasswordChangedSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_password_changed_success, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityPasswordChangedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordChangedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPasswordChangedSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_password_changed_success, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPasswordChangedSuccessBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordChangedSuccessBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which layout the view must match, and the returned object is
    // cast to this type.
    return (ActivityPasswordChangedSuccessBinding)bind(bindingComponent, view, R.layout.activity_password_changed_success);
  }
}
