/*
 * Gives typed, final access to the three views of activity_intro_screen that have ids: a
 * ViewPager2 and two TextViews. Static inflate and bind overloads are the entry points. Overloads
 * without a component add DataBindingUtil.getDefaultComponent(), and each path reaches
 * ViewDataBinding with R.layout.activity_intro_screen. The subclass passes the views to the
 * protected constructor, and they stay fixed afterwards.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_intro_screen that have ids, filled in once
 * when the layout is inflated or bound.
 */
public abstract class ActivityIntroScreenBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPagerIntroScreen;

  @NonNull
  public final TextView textViewSkipIntroScreen;

  @NonNull
  public final TextView textViewNextIntroScreen;

  /**
   * The two TextView parameters share a type, so the skip and next arguments must stay in declared
   * order or each field would refer to the other view.
   */
  protected ActivityIntroScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 viewPagerIntroScreen, TextView textViewSkipIntroScreen, TextView textViewNextIntroScreen) {
    // ViewDataBinding is set up with component, root and observed-field count before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPagerIntroScreen = viewPagerIntroScreen;
    this.textViewSkipIntroScreen = textViewSkipIntroScreen;
    this.textViewNextIntroScreen = textViewNextIntroScreen;
  }

  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true and parent non-null, the root is attached. Otherwise parent only
    // supplies layout parameters.
    return (ActivityIntroScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_intro_screen, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The tree is returned detached, so the caller attaches getRoot().
    return (ActivityIntroScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_intro_screen, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityIntroScreenBinding bind(@NonNull View view) {
    // Wraps an existing activity_intro_screen tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityIntroScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects which binding ViewDataBinding builds around the view.
    return (ActivityIntroScreenBinding)bind(bindingComponent, view, R.layout.activity_intro_screen);
  }
}
