/*
 * Declares the view holder for the NFT list item layout and the static ways to obtain it. Each
 * inflate overload and bind either inflates the adapter_nft_item layout or attaches to an already
 * inflated one through the data binding runtime, which builds the concrete subclass and fills the
 * five final view fields through the protected constructor. The overloads without a component
 * argument just pass DataBindingUtil.getDefaultComponent() to their deprecated twins.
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

public abstract class AdapterNftItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nftCount;

  @NonNull
  public final ImageView nftIcon;

  @NonNull
  public final TextView nftName;

  @NonNull
  public final TextView nftPrice;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout, so a subclass must pass each view to the matching parameter; _localFieldCount sizes
   * the parent's table of observed fields.
   */
  protected AdapterNftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nftCount, ImageView nftIcon, TextView nftName, TextView nftPrice,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nftCount = nftCount;
    this.nftIcon = nftIcon;
    this.nftName = nftName;
    this.nftPrice = nftPrice;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AdapterNftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false lets the root's layout_ attributes
    // resolve against it while leaving the adding of the view to the caller.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterNftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (AdapterNftItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_nft_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterNftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterNftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent the inflater cannot resolve the root's layout_ attributes, so the root
    // gets default layout parameters when it is later added somewhere.
    return (AdapterNftItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_nft_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterNftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterNftItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the existing or a new binding for a view already inflated from adapter_nft_item; the
    // cast assumes the view comes from that layout.
    return (AdapterNftItemBinding)bind(bindingComponent, view, R.layout.adapter_nft_item);
  }
}
