package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_profile that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearAcceptreject;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewFollowingsCount;

  @NonNull
  public final TextView textViewUserStatus;

  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearAcceptreject, RelativeLayout relativeBottomLoading,
      RelativeLayout relativeEmptyLayout, SwipeRefreshLayout swipeRefreshLayout,
      TextView textViewFollowingsCount, TextView textViewUserStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearAcceptreject = linearAcceptreject;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewFollowingsCount = textViewFollowingsCount;
    this.textViewUserStatus = textViewUserStatus;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivityProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityProfileBinding)bind(bindingComponent, view, R.layout.activity_profile);
  }
}
