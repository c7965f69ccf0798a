/*
 * Wraps the activity_policy_and_about_us layout, exposing its back image button, a title text view
 * and a content text view as final fields. The static inflate and bind methods pass
 * R.layout.activity_policy_and_about_us to the ViewDataBinding helpers and cast the result to this
 * type. The short overloads forward the library's default binding component.
 * ActivityPolicyAndAboutUsBindingImpl finds the views and supplies them through the protected
 * constructor, so every field is assigned exactly once.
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
 * Typed references to the views in activity_policy_and_about_us that have ids, filled in once
 * when the layout is inflated or bound.
 */
public abstract class ActivityPolicyAndAboutUsBinding extends ViewDataBinding {
  /**
   * Back button of this screen, set once in the constructor.
   */
  @NonNull
  public final ImageButton imageButtonBack;

  /**
   * Text view for the title. Its text is not set by this class.
   */
  @NonNull
  public final TextView textViewTitlePolicy;

  /**
   * Text view for the body text, filled by callers.
   */
  @NonNull
  public final TextView textViewContentPolicy;

  /**
   * Stores the views that the subclass looked up. _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected ActivityPolicyAndAboutUsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButtonBack, TextView textViewTitlePolicy, TextView textViewContentPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.textViewTitlePolicy = textViewTitlePolicy;
    this.textViewContentPolicy = textViewContentPolicy;
  }

  /**
   * Forwards to the four-argument overload with the default binding component.
   */
  @NonNull
  public static ActivityPolicyAndAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPolicyAndAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is true, the root is added to parent. When false, parent only
    // contributes layout parameters.
    return (ActivityPolicyAndAboutUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_policy_and_about_us, parent, attachToParent, bindingComponent);
  }

  /**
   * Forwards to the two-argument overload with the default binding component.
   */
  @NonNull
  public static ActivityPolicyAndAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPolicyAndAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching the root.
    return (ActivityPolicyAndAboutUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_policy_and_about_us, null, false, bindingComponent);
  }

  /**
   * Binds views that were inflated earlier instead of creating new ones.
   */
  @NonNull
  public static ActivityPolicyAndAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityPolicyAndAboutUsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id guides the library to the matching binding for this view.
    return (ActivityPolicyAndAboutUsBinding)bind(bindingComponent, view, R.layout.activity_policy_and_about_us);
  }
}
