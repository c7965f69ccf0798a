/*
 * Provides typed access to the views of the activity_pin_lock layout. These are ten digit text
 * views, num0 to num9, four image views pin1 to pin4 inside a linear layout, a message text view,
 * a forgot-PIN text view, a backspace image view, and a useFinger image view. Instances come from
 * the static inflate or bind methods, each of which passes R.layout.activity_pin_lock to the
 * ViewDataBinding helpers and casts the result. The overloads without a component argument forward
 * the library's default component. ActivityPinLockBindingImpl supplies all nineteen views to the
 * protected constructor, and each is stored in a final field.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_pin_lock that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivityPinLockBinding extends ViewDataBinding {
  /**
   * Image view for deleting the last entry. This class only exposes it.
   */
  @NonNull
  public final ImageView backSpace;

  /**
   * Text view for the forgot-PIN action. Callers attach any behaviour to it.
   */
  @NonNull
  public final TextView forgotPin;

  /**
   * Digit key views run from num0 to num9. Their text and click handling come from the layout and
   * the caller, not from this class.
   */
  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  /**
   * pin1 to pin4 are the four image views inside pinDotsView. This class never changes their
   * images.
   */
  @NonNull
  public final ImageView pin1;

  @NonNull
  public final ImageView pin2;

  @NonNull
  public final ImageView pin3;

  @NonNull
  public final ImageView pin4;

  /**
   * Linear layout that contains the four pin image views.
   */
  @NonNull
  public final LinearLayout pinDotsView;

  /**
   * Text view for a message on the PIN screen. Its text is set elsewhere.
   */
  @NonNull
  public final TextView pinMessage;

  /**
   * Image view for the useFinger action. Whether it is shown is decided outside this class.
   */
  @NonNull
  public final ImageView useFinger;

  /**
   * Takes all nineteen views from the subclass. The parameter order is the order in which the
   * fields are assigned.
   */
  protected ActivityPinLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backSpace, TextView forgotPin, TextView num0, TextView num1, TextView num2,
      TextView num3, TextView num4, TextView num5, TextView num6, TextView num7, TextView num8,
      TextView num9, ImageView pin1, ImageView pin2, ImageView pin3, ImageView pin4,
      LinearLayout pinDotsView, TextView pinMessage, ImageView useFinger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backSpace = backSpace;
    this.forgotPin = forgotPin;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pinDotsView = pinDotsView;
    this.pinMessage = pinMessage;
    this.useFinger = useFinger;
  }

  /**
   * Forwards to the four-argument overload with the library's default binding component.
   */
  @NonNull
  public static ActivityPinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the inflated root joins parent. With false, parent only gives
    // layout parameters.
    return (ActivityPinLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pin_lock, parent, attachToParent, bindingComponent);
  }

  /**
   * Forwards to the two-argument overload with the default binding component.
   */
  @NonNull
  public static ActivityPinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // parameters.
    return (ActivityPinLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pin_lock, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated activity_pin_lock hierarchy instead of creating one.
   */
  @NonNull
  public static ActivityPinLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPinLockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the library match the view to the right binding before the cast.
    return (ActivityPinLockBinding)bind(bindingComponent, view, R.layout.activity_pin_lock);
  }
}
