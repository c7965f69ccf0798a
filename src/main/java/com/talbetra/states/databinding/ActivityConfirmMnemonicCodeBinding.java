/*
 * Exposes four views of activity_confirm_mnemonic_code, two of them RecyclerViews, as non-null
 * fields set once by the protected constructor, plus static ways to create an instance. inflate
 * builds the tree from R.layout.activity_confirm_mnemonic_code, and bind wraps an existing one.
 * The component-less overloads pass DataBindingUtil's default component to the deprecated
 * overloads, which go through ViewDataBinding.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_confirm_mnemonic_code that have ids, filled in once
 * when the layout is inflated or bound.
 */
public abstract class ActivityConfirmMnemonicCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final RecyclerView recConfirmSeed;

  @NonNull
  public final RecyclerView recShowSeed;

  @NonNull
  public final RelativeLayout rlCreateWallet;

  /**
   * recConfirmSeed and recShowSeed share a type, so swapping them in a call still compiles; a
   * subclass has to keep this order.
   */
  protected ActivityConfirmMnemonicCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backPress, RecyclerView recConfirmSeed,
      RecyclerView recShowSeed, RelativeLayout rlCreateWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.recConfirmSeed = recConfirmSeed;
    this.recShowSeed = recShowSeed;
    this.rlCreateWallet = rlCreateWallet;
  }

  @NonNull
  public static ActivityConfirmMnemonicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only adds the default component before delegating.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityConfirmMnemonicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the inflated root is added to parent; the returned binding is cast
    // to this type.
    return (ActivityConfirmMnemonicCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_confirm_mnemonic_code, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityConfirmMnemonicCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityConfirmMnemonicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and false, the root is not attached to any view group.
    return (ActivityConfirmMnemonicCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_confirm_mnemonic_code, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityConfirmMnemonicCodeBinding bind(@NonNull View view) {
    // The view must be the root inflated from this layout for the lookup below to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityConfirmMnemonicCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passes this layout's id to the inherited three-argument bind and narrows the result.
    return (ActivityConfirmMnemonicCodeBinding)bind(bindingComponent, view, R.layout.activity_confirm_mnemonic_code);
  }
}
