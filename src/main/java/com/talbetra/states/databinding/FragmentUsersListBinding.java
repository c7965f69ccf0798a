/*
 * Gives callers typed access to five views of the fragment_users_list layout: a swipe-to-refresh
 * container, a RecyclerView, two RelativeLayouts and a TextView. Static methods produce the
 * binding, with the inflate overloads creating the view tree from that layout and bind wrapping a
 * tree already inflated. Each overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that calls
 * ViewDataBinding and casts to this type. Views are stored once in final fields, so the
 * constructor is the only place they are set.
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

public abstract class FragmentUsersListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewUsersList;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewNoDataMessage;

  /**
   * The two RelativeLayout parameters share a type, so passing relativeEmptyLayout where
   * relativeBottomLoading belongs would compile yet fill the wrong field.
   */
  protected FragmentUsersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewUsersList, RelativeLayout relativeBottomLoading,
      RelativeLayout relativeEmptyLayout, SwipeRefreshLayout swipeRefreshLayout,
      TextView textViewNoDataMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewUsersList = recyclerViewUsersList;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewNoDataMessage = textViewNoDataMessage;
  }

  @NonNull
  public static FragmentUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // parent may be null; when it is given with attachToParent false it only supplies layout
    // parameters, and with true the root is also added to it.
    return (FragmentUsersListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_users_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // itself.
    return (FragmentUsersListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_users_list, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentUsersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentUsersListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The static ViewDataBinding.bind matches view against the fragment_users_list layout id to
    // decide which binding to build for it.
    return (FragmentUsersListBinding)bind(bindingComponent, view, R.layout.fragment_users_list);
  }
}
