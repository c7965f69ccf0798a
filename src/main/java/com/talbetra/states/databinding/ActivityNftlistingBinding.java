/*
 * Gives typed access to six views of the NFT listing layout and provides static factories that
 * create or wrap it. The views are an ImageButton, a RecyclerView, two RelativeLayouts, a
 * SwipeRefreshLayout and a TextView. The short inflate and bind forms pass DataBindingUtil's
 * default component to the deprecated forms. Those forms call ViewDataBinding with
 * R.layout.activity_nftlisting and cast the result. A subclass supplies the views through the
 * protected constructor.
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
 * Typed references to the views in activity_nftlisting that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityNftlistingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final RecyclerView recyclerViewNft;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewNoDataMessage;

  /**
   * The parameters are ordered by name; the implementing class fills recyclerViewNft from slot 3
   * and swipeRefreshLayout from slot 2, so the order here differs from the slot numbers.
   */
  protected ActivityNftlistingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, RecyclerView recyclerViewNft, RelativeLayout relativeBottomLoading,
      RelativeLayout relativeEmptyLayout, SwipeRefreshLayout swipeRefreshLayout,
      TextView textViewNoDataMessage) {
    // The superclass receives the root and the observed-field count; the view fields are set after
    // it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.recyclerViewNft = recyclerViewNft;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewNoDataMessage = textViewNoDataMessage;
  }

  @NonNull
  public static ActivityNftlistingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityNftlistingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivityNftlistingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nftlisting, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityNftlistingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityNftlistingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false are fixed here, and the one-argument form relies on them.
    return (ActivityNftlistingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nftlisting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNftlistingBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from activity_nftlisting instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityNftlistingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the layout id picks this binding type.
    return (ActivityNftlistingBinding)bind(bindingComponent, view, R.layout.activity_nftlisting);
  }
}
