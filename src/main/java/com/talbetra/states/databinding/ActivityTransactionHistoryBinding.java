/*
 * Gives a transaction-history layout typed access to five views: a back button, a swipe-refresh
 * container, a list, an empty-state layout and a bottom loading area. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_transaction_history, and the result is
 * cast to this type. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_transaction_history that have ids, filled in once when
 * the layout is inflated or bound.
 */
public abstract class ActivityTransactionHistoryBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor.
   */
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final LinearLayout noCommentLayout;

  @NonNull
  public final RecyclerView recyclerViewTH;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  /**
   * Unlike ActivitySolanaTransactionHistoryBinding, this type has no tvEmptyMessage field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Views arrive already cast by the subclass, in this parameter order.
   */
  protected ActivityTransactionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backPress, LinearLayout noCommentLayout,
      RecyclerView recyclerViewTH, RelativeLayout relativeBottomLoading,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.noCommentLayout = noCommentLayout;
    this.recyclerViewTH = recyclerViewTH;
    this.relativeBottomLoading = relativeBottomLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component, which stays null until set through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // parent gives the root its layout params; with attachToParent true, the root is also added to
    // parent.
    return (ActivityTransactionHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_transaction_history, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent, so the root is returned detached.
    return (ActivityTransactionHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_transaction_history, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View view) {
    // view must be the root of an activity_transaction_history tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if this layout id maps to a subclass of this type.
    return (ActivityTransactionHistoryBinding)bind(bindingComponent, view, R.layout.activity_transaction_history);
  }
}
