/*
 * Holds typed, final references to the views of activity_sign_up, along with static factories that
 * create or attach a binding. There are eleven views: a terms checkbox, three text inputs, a back
 * button, a progress bar, a clickable RelativeLayout and four TextViews. inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.activity_sign_up. bind wraps a tree that already
 * exists. The non-deprecated overloads only add the default binding component before forwarding.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Typed references to the views in activity_sign_up that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  /**
   * Each field below is final and assigned once in the constructor, so it always refers to the
   * view it was given.
   */
  @NonNull
  public final CheckBox checkBoxTermsAndConditionsSignUp;

  @NonNull
  public final EditText editTextEmailSignUp;

  @NonNull
  public final EditText editTextFullnameSignUp;

  @NonNull
  public final EditText editTextPasswordSignUp;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ProgressBar progressbarLoadingSignUp;

  @NonNull
  public final RelativeLayout relativeButtonSignUpSignUp;

  @NonNull
  public final TextView textViewDobSignUp;

  @NonNull
  public final TextView textViewGenderSignUp;

  @NonNull
  public final TextView textViewSignUpSignUp;

  @NonNull
  public final TextView tvTermsAndCondition;

  /**
   * The eleven views must arrive in this order. The three EditTexts and the four TextViews share
   * types, so swapping editTextEmailSignUp with editTextPasswordSignUp would compile but wire each
   * field to the other input.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxTermsAndConditionsSignUp, EditText editTextEmailSignUp,
      EditText editTextFullnameSignUp, EditText editTextPasswordSignUp, ImageButton imageButtonBack,
      ProgressBar progressbarLoadingSignUp, RelativeLayout relativeButtonSignUpSignUp,
      TextView textViewDobSignUp, TextView textViewGenderSignUp, TextView textViewSignUpSignUp,
      TextView tvTermsAndCondition) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxTermsAndConditionsSignUp = checkBoxTermsAndConditionsSignUp;
    this.editTextEmailSignUp = editTextEmailSignUp;
    this.editTextFullnameSignUp = editTextFullnameSignUp;
    this.editTextPasswordSignUp = editTextPasswordSignUp;
    this.imageButtonBack = imageButtonBack;
    this.progressbarLoadingSignUp = progressbarLoadingSignUp;
    this.relativeButtonSignUpSignUp = relativeButtonSignUpSignUp;
    this.textViewDobSignUp = textViewDobSignUp;
    this.textViewGenderSignUp = textViewGenderSignUp;
    this.textViewSignUpSignUp = textViewSignUpSignUp;
    this.tvTermsAndCondition = tvTermsAndCondition;
  }

  /**
   * When attachToParent is true, the root is added to parent. When it is false, parent is used
   * only for the root's layout parameters.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // R.layout.activity_sign_up selects the layout, and the ViewDataBinding returned is cast to
    // this type.
    return (ActivitySignUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_up, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the root is neither attached nor given parent layout parameters.
    return (ActivitySignUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_sign_up, null, false, bindingComponent);
  }

  /**
   * Wraps an activity_sign_up view tree that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build, and the cast assumes it is this
    // type.
    return (ActivitySignUpBinding)bind(bindingComponent, view, R.layout.activity_sign_up);
  }
}
