/*
 * Declares typed, non-null references to six views of activity_blocked_users, set once by the
 * protected constructor, plus static factories for obtaining an instance. inflate creates the
 * views from R.layout.activity_blocked_users, and bind wraps an existing root. The overloads
 * without a component pass DataBindingUtil's default component on to deprecated overloads, which
 * call ViewDataBinding.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_blocked_users that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityBlockedUsersBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final RecyclerView recyclerViewBlockedUsers;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewNoDataMessage;

  /**
   * Parameters come in alphabetical order of field names, not layout order, and a subclass must
   * pass the views in exactly this sequence; two of them are RelativeLayouts, so a swap would
   * still compile.
   */
  protected ActivityBlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButtonBack, RecyclerView recyclerViewBlockedUsers,
      RelativeLayout relativeBottomLoading, RelativeLayout relativeEmptyLayout,
      SwipeRefreshLayout swipeRefreshLayout, TextView textViewNoDataMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.recyclerViewBlockedUsers = recyclerViewBlockedUsers;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewNoDataMessage = textViewNoDataMessage;
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only supplies the default component; the overload below does the inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout, attaching it to parent only when attachToParent is
    // true, and the result is cast to this type.
    return (ActivityBlockedUsersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_blocked_users, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false for attachment gives a root that is not added to any view group.
    return (ActivityBlockedUsersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_blocked_users, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBlockedUsersBinding bind(@NonNull View view) {
    // The view passed should be the root inflated from activity_blocked_users, since the lookup
    // below uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityBlockedUsersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The inherited three-argument bind returns the binding for this layout id, and the cast
    // narrows it to this type.
    return (ActivityBlockedUsersBinding)bind(bindingComponent, view, R.layout.activity_blocked_users);
  }
}
