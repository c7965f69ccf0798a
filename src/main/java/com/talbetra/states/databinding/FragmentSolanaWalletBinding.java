/*
 * Provides typed access to the 21 views of the fragment_solana_wallet layout. These include the
 * createLayout and layoutDetails containers, the rlCreateWallet and rlImportWallet panels, text
 * and image views for the address, balances and actions, and a LineChart. Each field is final and
 * non-null, filled once through the protected constructor by the concrete subclass after it finds
 * the views in the inflated tree. The static inflate overloads build the tree from
 * R.layout.fragment_solana_wallet, and the bind overloads wrap an existing one. The overloads
 * without a component argument forward with DataBindingUtil.getDefaultComponent(); the rest call
 * ViewDataBinding directly.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.talbetra.states.R;

public abstract class FragmentSolanaWalletBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNewWallet;

  /**
   * A LineChart from the com.github.mikephil.charting library rather than a platform widget, so
   * its data and styling go through that library's API.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final TextView ethBalance;

  @NonNull
  public final TextView ethBalanceUsd;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView nft;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RelativeLayout rlCreateWallet;

  @NonNull
  public final RelativeLayout rlImportWallet;

  @NonNull
  public final TextView sendETH;

  @NonNull
  public final TextView sendState;

  @NonNull
  public final TextView stateBalance;

  @NonNull
  public final TextView stateBalanceUsd;

  @NonNull
  public final TextView swap;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView transactionHistory;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView unitStateUsdBalance;

  /**
   * Stores each view as given. Parameters are in alphabetical field order, which the subclass has
   * to match when it casts its lookup array by position.
   */
  protected FragmentSolanaWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNewWallet, LineChart chart, ImageView copy, LinearLayout createLayout,
      TextView ethBalance, TextView ethBalanceUsd, LinearLayout layoutDetails,
      NestedScrollView nestedScroll, TextView nft, ImageView qrCode, RelativeLayout rlCreateWallet,
      RelativeLayout rlImportWallet, TextView sendETH, TextView sendState, TextView stateBalance,
      TextView stateBalanceUsd, TextView swap, SwipeRefreshLayout swipeRefreshLayout,
      TextView transactionHistory, TextView tvAddress, TextView unitStateUsdBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewWallet = addNewWallet;
    this.chart = chart;
    this.copy = copy;
    this.createLayout = createLayout;
    this.ethBalance = ethBalance;
    this.ethBalanceUsd = ethBalanceUsd;
    this.layoutDetails = layoutDetails;
    this.nestedScroll = nestedScroll;
    this.nft = nft;
    this.qrCode = qrCode;
    this.rlCreateWallet = rlCreateWallet;
    this.rlImportWallet = rlImportWallet;
    this.sendETH = sendETH;
    this.sendState = sendState;
    this.stateBalance = stateBalance;
    this.stateBalanceUsd = stateBalanceUsd;
    this.swap = swap;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.transactionHistory = transactionHistory;
    this.tvAddress = tvAddress;
    this.unitStateUsdBalance = unitStateUsdBalance;
  }

  /**
   * With attachToParent false the root stays detached but still takes layout parameters from
   * parent, the usual choice inside a fragment's onCreateView.
   */
  @NonNull
  public static FragmentSolanaWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentSolanaWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Passes the caller's component straight through. inflateInternal returns the base type, so
    // the result is narrowed to this class.
    return (FragmentSolanaWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_solana_wallet, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates detached with no parent, so the root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static FragmentSolanaWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentSolanaWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentSolanaWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_solana_wallet, null, false, bindingComponent);
  }

  /**
   * Wraps an existing tree inflated from fragment_solana_wallet rather than inflating a new one.
   */
  @NonNull
  public static FragmentSolanaWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentSolanaWalletBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Applies the same narrowing as inflate, here for a view that already exists.
    return (FragmentSolanaWalletBinding)bind(bindingComponent, view, R.layout.fragment_solana_wallet);
  }
}
