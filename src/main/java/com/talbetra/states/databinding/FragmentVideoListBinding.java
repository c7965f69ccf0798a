/*
 * Holds five views of the fragment_video_list layout as final fields: a RecyclerView with its
 * swipe-to-refresh container, two RelativeLayouts and a TextView. It provides static factories for
 * the binding, where inflating creates the view tree from that layout and binding wraps a tree
 * that already exists. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which reaches ViewDataBinding with
 * the layout id and casts the result to this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public abstract class FragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewVideoList;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewNoDataMessage;

  /**
   * Views are assigned once here; because two parameters are RelativeLayout, the caller's order
   * alone decides which one becomes relativeEmptyLayout and which becomes relativeBottomLoading.
   */
  protected FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewVideoList, RelativeLayout relativeBottomLoading,
      RelativeLayout relativeEmptyLayout, SwipeRefreshLayout swipeRefreshLayout,
      TextView textViewNoDataMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewVideoList = recyclerViewVideoList;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewNoDataMessage = textViewNoDataMessage;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Short form of the four-argument inflate; the parent, when present, gives the root its layout
    // parameters and, when attachToParent is true, also receives the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FragmentVideoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to inflating with a null parent and attachToParent false: the root comes back
    // detached.
    return (FragmentVideoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_list, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // No inflation happens; the view is checked against the fragment_video_list layout id to build
    // the matching binding.
    return (FragmentVideoListBinding)bind(bindingComponent, view, R.layout.fragment_video_list);
  }
}
