/*
 * Holds typed, final references to the views of activity_send_state_sol, along with static
 * factories that produce them. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view tree that already exists. The
 * non-deprecated overloads only supply the default binding component and forward to the deprecated
 * ones, whose result is cast back to this type. The constructor is protected, so callers get
 * instances through these factories rather than building them.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_send_state_sol that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivitySendStateSolBinding extends ViewDataBinding {
  /**
   * Every field below is final and assigned once in the constructor, so each one points at the
   * same view for the life of the binding.
   */
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView qrCodeScanner;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final TextView sendHeading;

  @NonNull
  public final TextView sendType;

  @NonNull
  public final TextView solBalance;

  @NonNull
  public final TextView stateBalance;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFormText;

  @NonNull
  public final TextView tvSendButton;

  @NonNull
  public final TextView usdBalance;

  /**
   * The views arrive in the parameter order declared here, and a subclass must follow it exactly.
   * Nine of them are TextViews, so passing solBalance where stateBalance belongs would still
   * compile but hand out the wrong view.
   */
  protected ActivitySendStateSolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, EditText etAddress, EditText etAmount, ImageView qrCodeScanner,
      RelativeLayout rlSend, TextView sendHeading, TextView sendType, TextView solBalance,
      TextView stateBalance, SwipeRefreshLayout swipeRefreshLayout, TextView tvFormText,
      TextView tvSendButton, TextView usdBalance) {
    // _localFieldCount sizes the parent's table of observed fields; the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.etAddress = etAddress;
    this.etAmount = etAmount;
    this.qrCodeScanner = qrCodeScanner;
    this.rlSend = rlSend;
    this.sendHeading = sendHeading;
    this.sendType = sendType;
    this.solBalance = solBalance;
    this.stateBalance = stateBalance;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFormText = tvFormText;
    this.tvSendButton = tvSendButton;
    this.usdBalance = usdBalance;
  }

  /**
   * When attachToParent is true, the inflated root is added to parent. When it is false, parent
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivitySendStateSolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySendStateSolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id fixes which layout is inflated; the cast assumes the library returns this
    // binding type for it.
    return (ActivitySendStateSolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_state_sol, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivitySendStateSolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySendStateSolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the root is neither attached nor given layout parameters from a parent.
    return (ActivitySendStateSolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_state_sol, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_send_state_sol instead of inflating a new one.
   */
  @NonNull
  public static ActivitySendStateSolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySendStateSolBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build for the view, and the cast assumes it
    // is this one.
    return (ActivitySendStateSolBinding)bind(bindingComponent, view, R.layout.activity_send_state_sol);
  }
}
