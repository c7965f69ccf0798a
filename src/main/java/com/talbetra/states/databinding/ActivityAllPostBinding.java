/*
 * Provides the binding type for the activity_all_post layout: eight public final fields hold views
 * from that layout, set once in the protected constructor by a subclass that has already located
 * and cast them. Static inflate factories build the view tree from the layout, and bind attaches
 * to a view tree that already exists. The shorter overloads add DataBindingUtil's default
 * component and forward to the deprecated longer ones, which alone call into ViewDataBinding and
 * cast its result to this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public abstract class ActivityAllPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final FrameLayout frameLayoutVideo;

  @NonNull
  public final RecyclerView recyclerViewMyPosts;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Each view argument is stored as given, with no null check. _localFieldCount goes straight to
   * ViewDataBinding and tells it how many observable fields this binding may watch.
   */
  protected ActivityAllPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, ImageView emptyImg, FrameLayout frameLayoutVideo,
      RecyclerView recyclerViewMyPosts, RelativeLayout relativeBottomLoading,
      RelativeLayout relativeEmptyLayout, SwipeRefreshLayout swipeRefreshLayout,
      RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.emptyImg = emptyImg;
    this.frameLayoutVideo = frameLayoutVideo;
    this.recyclerViewMyPosts = recyclerViewMyPosts;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAllPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, so callers get the same result as the deprecated
    // overload without supplying one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityAllPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_all_post under parent, attaching the new view
    // only when attachToParent is true, and returns the binding the library made for that layout.
    // The cast holds only while that layout maps to this type.
    return (ActivityAllPostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_post, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityAllPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityAllPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attach, the new root is left detached, so the caller must add
    // getRoot() to a container itself.
    return (ActivityAllPostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_post, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAllPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityAllPostBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Works on a view that was already inflated, passing the layout id so the library can pick the
    // matching binding class.
    return (ActivityAllPostBinding)bind(bindingComponent, view, R.layout.activity_all_post);
  }
}
