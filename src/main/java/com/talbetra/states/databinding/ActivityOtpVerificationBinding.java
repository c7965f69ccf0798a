/*
 * Gives typed access to five views of the activity_otp_verification layout and provides static
 * factories to obtain them. The views are an EditText, an ImageButton, a ProgressBar, a
 * RelativeLayout and a TextView. inflate builds a new tree from
 * R.layout.activity_otp_verification, and bind wraps an existing one. The short forms add
 * DataBindingUtil's default component and call the deprecated forms, which do the work and cast
 * the result.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_otp_verification that have ids, filled in once when
 * the layout is inflated or bound.
 */
public abstract class ActivityOtpVerificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextOtp;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ProgressBar progressbarLoadingOtp;

  @NonNull
  public final RelativeLayout relativeButtonVerifyOtp;

  @NonNull
  public final TextView textViewVerifyOtp;

  /**
   * The parameters are in name order: editTextOtp comes first here but sits in slot 2 of the
   * implementing class, and imageButtonBack, second here, sits in slot 1.
   */
  protected ActivityOtpVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editTextOtp, ImageButton imageButtonBack,
      ProgressBar progressbarLoadingOtp, RelativeLayout relativeButtonVerifyOtp,
      TextView textViewVerifyOtp) {
    // Stores the root and the observed-field count in ViewDataBinding before the views are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextOtp = editTextOtp;
    this.imageButtonBack = imageButtonBack;
    this.progressbarLoadingOtp = progressbarLoadingOtp;
    this.relativeButtonVerifyOtp = relativeButtonVerifyOtp;
    this.textViewVerifyOtp = textViewVerifyOtp;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component; otherwise it behaves like the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // parent may be null; with attachToParent true, the root is added to parent.
    return (ActivityOtpVerificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_otp_verification, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and false, so the new root stands alone.
    return (ActivityOtpVerificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_otp_verification, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View view) {
    // The view must be the root of an activity_otp_verification layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast is to this type because the layout id selects it.
    return (ActivityOtpVerificationBinding)bind(bindingComponent, view, R.layout.activity_otp_verification);
  }
}
