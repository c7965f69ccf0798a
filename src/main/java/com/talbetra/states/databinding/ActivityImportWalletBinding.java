/*
 * Keeps final, typed references to seven views of activity_import_wallet: a back button, a radio
 * group with two radio buttons, two text inputs and a RelativeLayout. Static inflate and bind
 * overloads create it. Each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to its sibling, which calls ViewDataBinding with
 * R.layout.activity_import_wallet and casts the result to this type. The subclass fills the fields
 * once through the protected constructor.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_import_wallet that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityImportWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final EditText etPrivateKey;

  @NonNull
  public final EditText etmemonic;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbMnemonic;

  @NonNull
  public final RadioButton rbPrivateKey;

  @NonNull
  public final RelativeLayout rlImportWallet;

  /**
   * Both EditText parameters and both RadioButton parameters share a type. Passing etmemonic where
   * etPrivateKey belongs, or swapping the two radio buttons, would compile and then bind the wrong
   * view.
   */
  protected ActivityImportWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, EditText etPrivateKey, EditText etmemonic, RadioGroup rbGroup,
      RadioButton rbMnemonic, RadioButton rbPrivateKey, RelativeLayout rlImportWallet) {
    // ViewDataBinding is initialised with the root and observed-field count before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.etPrivateKey = etPrivateKey;
    this.etmemonic = etmemonic;
    this.rbGroup = rbGroup;
    this.rbMnemonic = rbMnemonic;
    this.rbPrivateKey = rbPrivateKey;
    this.rlImportWallet = rlImportWallet;
  }

  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true and a non-null parent, the root is added to parent. Otherwise
    // parent only contributes layout parameters.
    return (ActivityImportWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_import_wallet, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The result is not attached to anything, so the caller must install getRoot().
    return (ActivityImportWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_import_wallet, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityImportWalletBinding bind(@NonNull View view) {
    // Wraps an existing activity_import_wallet view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityImportWalletBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets ViewDataBinding build the binding class that matches this layout.
    return (ActivityImportWalletBinding)bind(bindingComponent, view, R.layout.activity_import_wallet);
  }
}
