/*
 * Gives typed access to the id-carrying views of the activity_password_generate layout. These are
 * two password edit texts, a back button, an update button built from a relative layout with a
 * text view, and a loading progress bar. The static inflate and bind factories all pass
 * R.layout.activity_password_generate to the ViewDataBinding helpers and cast the result. The
 * overloads without a component parameter forward the library's default component to the
 * deprecated overloads that take one. Field values arrive once, through the protected constructor
 * called by ActivityPasswordGenerateBindingImpl.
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
 * Typed references to the views in activity_password_generate that have ids, filled in once when
 * the layout is inflated or bound.
 */
public abstract class ActivityPasswordGenerateBinding extends ViewDataBinding {
  /**
   * Edit text for repeating the new password, separate from editTextNewPassword. Comparing the two
   * is left to the caller.
   */
  @NonNull
  public final EditText editTextConfirmNewPassword;

  /**
   * Edit text where the new password is typed.
   */
  @NonNull
  public final EditText editTextNewPassword;

  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Progress bar in the update-password area. This class only exposes it and never changes its
   * visibility.
   */
  @NonNull
  public final ProgressBar progressbarLoadingUpdatePassword;

  /**
   * Relative layout that acts as the update button. Its label is the separate
   * textViewUpdatePassword field.
   */
  @NonNull
  public final RelativeLayout relativeButtonUpdatePassword;

  @NonNull
  public final TextView textViewUpdatePassword;

  /**
   * Receives all six views ready-made. The argument order follows this parameter list, not the
   * slot numbers the subclass uses.
   */
  protected ActivityPasswordGenerateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editTextConfirmNewPassword, EditText editTextNewPassword,
      ImageButton imageButtonBack, ProgressBar progressbarLoadingUpdatePassword,
      RelativeLayout relativeButtonUpdatePassword, TextView textViewUpdatePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextConfirmNewPassword = editTextConfirmNewPassword;
    this.editTextNewPassword = editTextNewPassword;
    this.imageButtonBack = imageButtonBack;
    this.progressbarLoadingUpdatePassword = progressbarLoadingUpdatePassword;
    this.relativeButtonUpdatePassword = relativeButtonUpdatePassword;
    this.textViewUpdatePassword = textViewUpdatePassword;
  }

  /**
   * Forwards to the four-argument overload with the default binding component.
   */
  @NonNull
  public static ActivityPasswordGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the new root is added to parent. Otherwise parent only supplies
    // layout parameters.
    return (ActivityPasswordGenerateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_password_generate, parent, attachToParent, bindingComponent);
  }

  /**
   * Forwards to the two-argument overload with the default binding component.
   */
  @NonNull
  public static ActivityPasswordGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent, so no container layout parameters apply.
    return (ActivityPasswordGenerateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_password_generate, null, false, bindingComponent);
  }

  /**
   * Use this when the layout was inflated elsewhere and only the binding is needed.
   */
  @NonNull
  public static ActivityPasswordGenerateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPasswordGenerateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Builds the binding around a view that must already hold this layout's hierarchy.
    return (ActivityPasswordGenerateBinding)bind(bindingComponent, view, R.layout.activity_password_generate);
  }
}
