/*
 * Exposes twelve views of the fragment_tab1_home layout as final fields. Among them are a
 * SwipeRefreshLayout, the recyclerViewVideo list, a frameLayoutVideo container, four ImageViews, a
 * ProgressBar, the notiCount text, and empty-state and bottom loading panels. The concrete
 * subclass finds these views in the inflated tree and passes them to the protected constructor,
 * which only stores them. The static inflate overloads build the tree from
 * R.layout.fragment_tab1_home, and the bind overloads wrap an existing one, both through
 * ViewDataBinding. The overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public abstract class FragmentTab1HomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutVideo;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final TextView notiCount;

  @NonNull
  public final ImageView playSilentBtn;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewVideo;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewNoDataMessage;

  /**
   * Takes the views in alphabetical field order, supplied by position. Two views of the same type,
   * such as the four ImageViews, would land in each other's fields with no error if the subclass
   * passed them in the wrong order.
   */
  protected FragmentTab1HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutVideo, ImageView imgNotification, TextView notiCount,
      ImageView playSilentBtn, ImageView profile, ProgressBar progressBar,
      RecyclerView recyclerViewVideo, RelativeLayout relativeBottomLoading,
      RelativeLayout relativeEmptyLayout, ImageView soundIcon,
      SwipeRefreshLayout swipeRefreshLayout, TextView textViewNoDataMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutVideo = frameLayoutVideo;
    this.imgNotification = imgNotification;
    this.notiCount = notiCount;
    this.playSilentBtn = playSilentBtn;
    this.profile = profile;
    this.progressBar = progressBar;
    this.recyclerViewVideo = recyclerViewVideo;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.soundIcon = soundIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewNoDataMessage = textViewNoDataMessage;
  }

  /**
   * Uses the default binding component; with attachToParent false, parent lends only its layout
   * parameters.
   */
  @NonNull
  public static FragmentTab1HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab1HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal returns the base type, so the result is narrowed to FragmentTab1HomeBinding.
    return (FragmentTab1HomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab1_home, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout parameters.
   */
  @NonNull
  public static FragmentTab1HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab1HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentTab1HomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab1_home, null, false, bindingComponent);
  }

  /**
   * Wraps a tree already inflated from fragment_tab1_home instead of building a new one.
   */
  @NonNull
  public static FragmentTab1HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab1HomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Uses the same layout id as inflate, so the view passed in must come from fragment_tab1_home.
    return (FragmentTab1HomeBinding)bind(bindingComponent, view, R.layout.fragment_tab1_home);
  }
}
