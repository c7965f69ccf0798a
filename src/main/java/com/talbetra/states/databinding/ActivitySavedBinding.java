/*
 * Gives typed access to the seven views with ids in activity_saved, among them a TabLayout, a
 * SwipeRefreshLayout, a RecyclerView and two RelativeLayouts. Every inflate and bind overload ends
 * in a ViewDataBinding helper given R.layout.activity_saved, with the result cast to this type.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.talbetra.states.R;

/**
 * Typed references to the views in activity_saved that have ids, filled in once when the layout is
 * inflated or bound.
 */
public abstract class ActivitySavedBinding extends ViewDataBinding {
  /**
   * Slot 1 of the array ActivitySavedBindingImpl maps. Every field here is final and assigned only
   * in the constructor.
   */
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final FrameLayout frameLayoutWords;

  @NonNull
  public final RecyclerView recyclerViewMyPosts;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * TabLayout from Material Components, mapped from R.id.tabSavedPost at slot 2.
   */
  @NonNull
  public final TabLayout tabSavedPost;

  /**
   * Views arrive in alphabetical order of field name, not slot order. The two RelativeLayout
   * parameters share a type, so swapping them would compile yet cross relativeBottomLoading and
   * relativeEmptyLayout.
   */
  protected ActivitySavedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, FrameLayout frameLayoutWords, RecyclerView recyclerViewMyPosts,
      RelativeLayout relativeBottomLoading, RelativeLayout relativeEmptyLayout,
      SwipeRefreshLayout swipeRefreshLayout, TabLayout tabSavedPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.frameLayoutWords = frameLayoutWords;
    this.recyclerViewMyPosts = recyclerViewMyPosts;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabSavedPost = tabSavedPost;
  }

  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Default component, which is null unless set through DataBindingUtil.setDefaultComponent.
    // parent may be null when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivitySavedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_saved, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false attach leave the root unattached, and its own layout parameters are
    // not applied.
    return (ActivitySavedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_saved, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySavedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySavedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Builds the binding over an existing activity_saved root; view must be that root.
    return (ActivitySavedBinding)bind(bindingComponent, view, R.layout.activity_saved);
  }
}
