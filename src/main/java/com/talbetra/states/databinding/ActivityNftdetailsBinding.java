/*
 * Holds ten view references for the NFT details layout and offers static factories to get them.
 * The inflate overloads build the layout from R.layout.activity_nftdetails, and the bind overloads
 * wrap a view that already exists. Each non-deprecated overload fills in DataBindingUtil's default
 * component and hands off to its deprecated partner, which makes the actual call. A subclass
 * supplies the views through the protected constructor.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_nftdetails that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityNftdetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final TextView contractAddress;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView nftCount;

  @NonNull
  public final ImageView nftIcon;

  @NonNull
  public final TextView nftName;

  @NonNull
  public final TextView nftPrice;

  @NonNull
  public final TextView tvBlockchain;

  @NonNull
  public final TextView tvTokenId;

  @NonNull
  public final VideoView videoView;

  /**
   * The parameters come in alphabetical order of field name, not layout order, so a subclass must
   * match views to them by name: contractAddress is second here, though the implementing class's
   * id table gives it slot 7.
   */
  protected ActivityNftdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, TextView contractAddress, TextView description, TextView nftCount,
      ImageView nftIcon, TextView nftName, TextView nftPrice, TextView tvBlockchain,
      TextView tvTokenId, VideoView videoView) {
    // _localFieldCount is the number of observed fields the superclass tracks; the implementing
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.contractAddress = contractAddress;
    this.description = description;
    this.nftCount = nftCount;
    this.nftIcon = nftIcon;
    this.nftName = nftName;
    this.nftPrice = nftPrice;
    this.tvBlockchain = tvBlockchain;
    this.tvTokenId = tvTokenId;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityNftdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; with false, parent is still used for
    // the root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityNftdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Casts the result to this type; the layout id decides which binding is produced.
    return (ActivityNftdetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nftdetails, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityNftdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityNftdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityNftdetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nftdetails, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNftdetailsBinding bind(@NonNull View view) {
    // The view must be the root of an activity_nftdetails layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityNftdetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with the layout id and casts the binding it returns.
    return (ActivityNftdetailsBinding)bind(bindingComponent, view, R.layout.activity_nftdetails);
  }
}
