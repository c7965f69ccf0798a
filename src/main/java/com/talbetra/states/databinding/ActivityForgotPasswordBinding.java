/*
 * Gives typed access to the seven views of the forgot-password layout that have ids: a back
 * button, heading and description texts, an email EditText, and a send button made of a
 * RelativeLayout holding a label and a ProgressBar. Instances come from inflating
 * R.layout.activity_forgot_password or from wrapping an already inflated root. The factories
 * without a component forward DataBindingUtil.getDefaultComponent() to deprecated overloads, which
 * delegate to ViewDataBinding and cast the result.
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
 * Typed references to the views in activity_forgot_password that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final EditText editTextEmailForgot;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * The ProgressBar and textViewSendOtpForgot are separate fields, so callers can switch between
   * showing the label and the spinner inside the same button container.
   */
  @NonNull
  public final ProgressBar progressbarLoadingForgot;

  /**
   * The container is a RelativeLayout rather than a Button, so any click handling has to be
   * attached to this view.
   */
  @NonNull
  public final RelativeLayout relativeButtonSendOtpForgot;

  @NonNull
  public final TextView textViewSendOtpForgot;

  /**
   * Views arrive in field-name order. Three of them are TextViews (description, heading,
   * textViewSendOtpForgot), so a wrong order still compiles but crosses those references.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, EditText editTextEmailForgot, TextView heading,
      ImageButton imageButtonBack, ProgressBar progressbarLoadingForgot,
      RelativeLayout relativeButtonSendOtpForgot, TextView textViewSendOtpForgot) {
    // Must run before the assignments. Zero local fields means no observable objects are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.editTextEmailForgot = editTextEmailForgot;
    this.heading = heading;
    this.imageButtonBack = imageButtonBack;
    this.progressbarLoadingForgot = progressbarLoadingForgot;
    this.relativeButtonSendOtpForgot = relativeButtonSendOtpForgot;
    this.textViewSendOtpForgot = textViewSendOtpForgot;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies the root's layout parameters; with true, the
    // root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal creates the binding class registered for this layout id, which is why the
    // cast to this type holds.
    return (ActivityForgotPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot_password, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes from the XML are left unused until the
    // caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the three-argument form called with a null parent and attachToParent false.
    return (ActivityForgotPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot_password, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    // Takes a view that is already this layout's root and only locates its children.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Resolves to ViewDataBinding's inherited static bind with three arguments, not to the
    // two-argument bind declared here.
    return (ActivityForgotPasswordBinding)bind(bindingComponent, view, R.layout.activity_forgot_password);
  }
}
