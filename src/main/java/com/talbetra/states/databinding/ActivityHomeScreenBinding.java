/*
 * Exposes ten final view references from activity_home_screen: a tappable image, a FrameLayout for
 * each of four tabs, one more FrameLayout, and a RelativeLayout for each of four tabs. All
 * creation goes through static inflate and bind overloads. Each pair of overloads forwards to the
 * variant that takes a binding component, passing DataBindingUtil.getDefaultComponent(), and that
 * variant calls ViewDataBinding with R.layout.activity_home_screen and casts the result. A
 * concrete subclass fills the fields once through the protected constructor, after which they
 * cannot change.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_home_screen that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityHomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fabPlusHomeScreen;

  @NonNull
  public final FrameLayout frameLayoutFabHome;

  @NonNull
  public final FrameLayout frameLayoutTab1Home;

  @NonNull
  public final FrameLayout frameLayoutTab2Home;

  @NonNull
  public final FrameLayout frameLayoutTab3Home;

  @NonNull
  public final FrameLayout frameLayoutTab4Home;

  @NonNull
  public final RelativeLayout relativeTab1HomeScreen;

  @NonNull
  public final RelativeLayout relativeTab2HomeScreen;

  @NonNull
  public final RelativeLayout relativeTab3HomeScreen;

  @NonNull
  public final RelativeLayout relativeTab4HomeScreen;

  /**
   * The caller must keep the parameter order exactly as declared. The four FrameLayout tab
   * parameters and the four RelativeLayout tab parameters each share one type, so misordering tab
   * 2 and tab 3 would compile and then wire the wrong views.
   */
  protected ActivityHomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fabPlusHomeScreen, FrameLayout frameLayoutFabHome, FrameLayout frameLayoutTab1Home,
      FrameLayout frameLayoutTab2Home, FrameLayout frameLayoutTab3Home,
      FrameLayout frameLayoutTab4Home, RelativeLayout relativeTab1HomeScreen,
      RelativeLayout relativeTab2HomeScreen, RelativeLayout relativeTab3HomeScreen,
      RelativeLayout relativeTab4HomeScreen) {
    // ViewDataBinding receives the component, root and observed-field count before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fabPlusHomeScreen = fabPlusHomeScreen;
    this.frameLayoutFabHome = frameLayoutFabHome;
    this.frameLayoutTab1Home = frameLayoutTab1Home;
    this.frameLayoutTab2Home = frameLayoutTab2Home;
    this.frameLayoutTab3Home = frameLayoutTab3Home;
    this.frameLayoutTab4Home = frameLayoutTab4Home;
    this.relativeTab1HomeScreen = relativeTab1HomeScreen;
    this.relativeTab2HomeScreen = relativeTab2HomeScreen;
    this.relativeTab3HomeScreen = relativeTab3HomeScreen;
    this.relativeTab4HomeScreen = relativeTab4HomeScreen;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is true and parent is non-null, the root joins parent. Otherwise parent,
    // if given, only supplies layout parameters.
    return (ActivityHomeScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_screen, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The tree is created detached, so the caller is responsible for putting getRoot() on screen.
    return (ActivityHomeScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_screen, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View view) {
    // Reuses an existing activity_home_screen view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id passed here tells ViewDataBinding which concrete binding to construct around
    // the view.
    return (ActivityHomeScreenBinding)bind(bindingComponent, view, R.layout.activity_home_screen);
  }
}
