/*
 * Exposes the two views of the biometric scanning dialog layout, fingerIcon and usePin, plus
 * static factories that inflate R.layout.dialog_biometric_scanning or bind an existing view of it.
 * The short overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. Those call ViewDataBinding.inflateInternal or bind and cast the result.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public abstract class DialogBiometricScanningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fingerIcon;

  @NonNull
  public final TextView usePin;

  /**
   * Called by the concrete subclass with fingerIcon from slot 1 and usePin from slot 2 of its
   * bindings array.
   */
  protected DialogBiometricScanningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fingerIcon, TextView usePin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerIcon = fingerIcon;
    this.usePin = usePin;
  }

  /**
   * Passing a parent with attachToParent false lets the root's layout parameters come from that
   * parent without adding the view to it.
   */
  @NonNull
  public static DialogBiometricScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static DialogBiometricScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (DialogBiometricScanningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_biometric_scanning, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogBiometricScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static DialogBiometricScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the parent-less form: a null parent and no attaching, so the caller must add the
    // returned root to a container.
    return (DialogBiometricScanningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_biometric_scanning, null, false, bindingComponent);
  }

  /**
   * Reuses a view already inflated from dialog_biometric_scanning instead of inflating a new one.
   */
  @NonNull
  public static DialogBiometricScanningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static DialogBiometricScanningBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogBiometricScanningBinding)bind(bindingComponent, view, R.layout.dialog_biometric_scanning);
  }
}
