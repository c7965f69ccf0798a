/*
 * Declares the view holder for a transaction history row, with six final views: the LinearLayout
 * mainLayout, the ImageView sentReceiveIcon and the TextViews tvSentReceive, tvStatus, tvDate and
 * tvAmount. Its static inflate overloads create adapter_transaction_history_item through the data
 * binding runtime, and bind wraps a view already inflated from it; the runtime builds the concrete
 * subclass, which fills the fields through the protected constructor. Overloads lacking a
 * component forward DataBindingUtil.getDefaultComponent().
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public abstract class AdapterTransactionHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView sentReceiveIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSentReceive;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameters are in alphabetical order of field name, which differs from the order of the views
   * in the layout, so callers must match by name; the subclass passes the layout root as
   * mainLayout.
   */
  protected AdapterTransactionHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mainLayout, ImageView sentReceiveIcon, TextView tvAmount,
      TextView tvDate, TextView tvSentReceive, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.sentReceiveIcon = sentReceiveIcon;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvSentReceive = tvSentReceive;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only resolves the root's layout_ attributes and the caller
    // decides when to add the view.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterTransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (AdapterTransactionHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_transaction_history_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterTransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same inflation without a parent, so layout_ attributes on the root are ignored.
    return (AdapterTransactionHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_transaction_history_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterTransactionHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterTransactionHistoryItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the binding for a view already inflated from this layout, creating one if needed;
    // the cast assumes the view comes from adapter_transaction_history_item.
    return (AdapterTransactionHistoryItemBinding)bind(bindingComponent, view, R.layout.adapter_transaction_history_item);
  }
}
