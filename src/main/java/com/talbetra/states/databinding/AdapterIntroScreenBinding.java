/*
 * Base binding for the intro screen layout: it exposes the title and description TextViews as
 * final fields and offers static factories. Some factories inflate the layout; others attach to a
 * view already inflated from it. Each overload without a component argument forwards to its
 * deprecated twin, using the default component from DataBindingUtil. Every path ends in
 * ViewDataBinding, which builds the concrete subclass and returns it cast to this type.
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

import com.talbetra.states.R;

public abstract class AdapterIntroScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewTitleIntroScreen;

  @NonNull
  public final TextView textViewDescriptionIntroScreen;

  /**
   * The views are stored exactly as given, so a subclass must pass the resolved, non-null views in
   * this parameter order.
   */
  protected AdapterIntroScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewTitleIntroScreen, TextView textViewDescriptionIntroScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTitleIntroScreen = textViewTitleIntroScreen;
    this.textViewDescriptionIntroScreen = textViewDescriptionIntroScreen;
  }

  @NonNull
  public static AdapterIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the layout parameters for the inflated root; attachToParent
    // decides whether the root is also added to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The fixed layout id picks which binding ViewDataBinding creates; the result is cast because
    // inflateInternal returns the general binding type.
    return (AdapterIntroScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_intro_screen, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterIntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterIntroScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return (AdapterIntroScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_intro_screen, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterIntroScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterIntroScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to build around a view that was already
    // inflated.
    return (AdapterIntroScreenBinding)bind(bindingComponent, view, R.layout.adapter_intro_screen);
  }
}
