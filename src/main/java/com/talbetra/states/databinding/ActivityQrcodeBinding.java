/*
 * Gives typed access to the three views with ids in activity_qrcode: an ImageButton, an ImageView
 * and a TextView. The inflate and bind overloads all end in ViewDataBinding helpers called with
 * R.layout.activity_qrcode. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_qrcode that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivityQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvAddress;

  /**
   * Parameters follow field order: backPress, ivQrCode, tvAddress. ActivityQrcodeBindingImpl
   * supplies them from mapped slots 1, 2 and 3.
   */
  protected ActivityQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, ImageView ivQrCode, TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.ivQrCode = ivQrCode;
    this.tvAddress = tvAddress;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only lends layout parameters to the new root. With true,
    // the root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivityQrcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qrcode, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false attach mean the root's own layout parameters are not applied, so the
    // caller attaches the root.
    return (ActivityQrcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_qrcode, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds over an existing activity_qrcode root instead of inflating; view must be that root.
    return (ActivityQrcodeBinding)bind(bindingComponent, view, R.layout.activity_qrcode);
  }
}
