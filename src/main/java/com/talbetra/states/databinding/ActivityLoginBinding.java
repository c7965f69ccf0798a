/*
 * Exposes the nine id-bearing views of activity_login as final, non-null fields: two EditTexts, a
 * CheckBox, a ProgressBar, a RelativeLayout and four TextViews. Static factories inflate that
 * layout or bind a view already inflated from it. All overloads reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_login, using
 * DataBindingUtil's default component when none is given. The concrete subclass fills the fields
 * once through the protected constructor.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_login that have ids, filled in once when the layout is
 * inflated or bound.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxTermsAndConditionsLogin;

  @NonNull
  public final EditText editTextEmailLogin;

  @NonNull
  public final EditText editTextPasswordLogin;

  @NonNull
  public final ProgressBar progressbarLoadingLogin;

  @NonNull
  public final RelativeLayout relativeButtonSignInLogin;

  @NonNull
  public final TextView textViewButtonForgotPasswordLogin;

  @NonNull
  public final TextView textViewButtonSignUpLogin;

  @NonNull
  public final TextView textViewSignInLogin;

  @NonNull
  public final TextView tvTermsAndCondition;

  /**
   * Parameters follow field-name order, not layout order. For example, the checkbox comes first
   * although its slot in the subclass map is 4. _localFieldCount is the number of observable
   * fields tracked, and the subclass passes 0.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxTermsAndConditionsLogin, EditText editTextEmailLogin,
      EditText editTextPasswordLogin, ProgressBar progressbarLoadingLogin,
      RelativeLayout relativeButtonSignInLogin, TextView textViewButtonForgotPasswordLogin,
      TextView textViewButtonSignUpLogin, TextView textViewSignInLogin,
      TextView tvTermsAndCondition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxTermsAndConditionsLogin = checkBoxTermsAndConditionsLogin;
    this.editTextEmailLogin = editTextEmailLogin;
    this.editTextPasswordLogin = editTextPasswordLogin;
    this.progressbarLoadingLogin = progressbarLoadingLogin;
    this.relativeButtonSignInLogin = relativeButtonSignInLogin;
    this.textViewButtonForgotPasswordLogin = textViewButtonForgotPasswordLogin;
    this.textViewButtonSignUpLogin = textViewButtonSignUpLogin;
    this.textViewSignInLogin = textViewSignInLogin;
    this.tvTermsAndCondition = tvTermsAndCondition;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.getDefaultComponent() may return null; every overload here accepts a null
    // component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is false, parent is used only for the root's layout parameters; when
    // true, inflation also adds the root to parent. The cast relies on this layout's binding class
    // extending ActivityLoginBinding.
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root is unattached and has no container
    // layout parameters.
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view already inflated from activity_login rather than inflating again; the cast
    // relies on that.
    return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
