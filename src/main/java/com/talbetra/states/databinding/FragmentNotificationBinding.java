/*
 * Holds typed references to the four views of the fragment_notification layout: a
 * SwipeRefreshLayout, the notification RecyclerView, an empty-state panel and a bottom loading
 * panel. Callers get an instance only through the static inflate and bind overloads. These either
 * inflate R.layout.fragment_notification or wrap a tree already inflated from it. ViewDataBinding
 * does that work and returns the concrete subclass, which finds the views and passes them to the
 * protected constructor. The fields are final, so the references never change for the life of the
 * binding.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewNotification;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores views the subclass has already found by id, with no checks here. _localFieldCount tells
   * the base class how many observable fields to watch.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewNotification, RelativeLayout relativeBottomLoading,
      RelativeLayout relativeEmptyLayout, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewNotification = recyclerViewNotification;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Uses the default binding component. When attachToParent is false, the parent only supplies
   * layout parameters and the caller adds the root itself.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FragmentNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, parent, attachToParent, bindingComponent);
  }

  /**
   * No parent is given, so the root view gets no layout parameters until some container adds it.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from fragment_notification, such as one a fragment inflated
   * itself, instead of building a new view tree.
   */
  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentNotificationBinding)bind(bindingComponent, view, R.layout.fragment_notification);
  }
}
