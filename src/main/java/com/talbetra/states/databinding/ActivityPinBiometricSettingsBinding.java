/*
 * Holds the id-carrying views of the activity_pin_biometric_settings layout: a back image button,
 * a linear layout used as a change-PIN button, and an appcompat switch. Static inflate and bind
 * methods build an instance from R.layout.activity_pin_biometric_settings through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast it to this type. The overloads
 * without a component argument pass on the library's default component. The concrete
 * ActivityPinBiometricSettingsBindingImpl looks the views up and hands them to the protected
 * constructor, which stores them in final fields.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_pin_biometric_settings that have ids, filled in once
 * when the layout is inflated or bound.
 */
public abstract class ActivityPinBiometricSettingsBinding extends ViewDataBinding {
  /**
   * Back button of this screen, assigned once in the constructor.
   */
  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Linear layout that acts as the change-PIN button. Any click handling is set up by callers, not
   * here.
   */
  @NonNull
  public final LinearLayout linearLayoutButtonChangePin;

  /**
   * SwitchCompat whose checked state this class neither reads nor writes.
   */
  @NonNull
  public final SwitchCompat switchEnablePinOrBiometric;

  /**
   * Stores the three views supplied by the subclass. _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected ActivityPinBiometricSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButtonBack, LinearLayout linearLayoutButtonChangePin,
      SwitchCompat switchEnablePinOrBiometric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutButtonChangePin = linearLayoutButtonChangePin;
    this.switchEnablePinOrBiometric = switchEnablePinOrBiometric;
  }

  /**
   * Forwards to the four-argument overload with the library's default binding component.
   */
  @NonNull
  public static ActivityPinBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPinBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the root is added to parent. With false, parent only provides
    // layout parameters.
    return (ActivityPinBiometricSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pin_biometric_settings, parent, attachToParent, bindingComponent);
  }

  /**
   * Forwards to the two-argument overload with the default binding component.
   */
  @NonNull
  public static ActivityPinBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPinBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attachment.
    return (ActivityPinBiometricSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pin_biometric_settings, null, false, bindingComponent);
  }

  /**
   * Binds an existing view hierarchy instead of inflating a new one.
   */
  @NonNull
  public static ActivityPinBiometricSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPinBiometricSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the library check and build the matching binding for the view.
    return (ActivityPinBiometricSettingsBinding)bind(bindingComponent, view, R.layout.activity_pin_biometric_settings);
  }
}
