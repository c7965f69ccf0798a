/*
 * Declares the view holder for one entry of the adapter_show_secret_recovery_phrase layout,
 * exposing its single named TextView, tvMnemonic. The static inflate overloads create the layout
 * through the data binding runtime, optionally under a parent, and bind wraps a view already
 * inflated from it; in each case the runtime builds the concrete subclass through the protected
 * constructor. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated versions.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public abstract class AdapterShowSecretRecoveryPhraseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMnemonic;

  /**
   * The subclass supplies tvMnemonic from its mapped views and 0 for _localFieldCount, as the
   * layout observes no fields.
   */
  protected AdapterShowSecretRecoveryPhraseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMnemonic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMnemonic = tvMnemonic;
  }

  @NonNull
  public static AdapterShowSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the four-argument form with the default component, so both paths end in the same
    // inflateInternal call.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterShowSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (AdapterShowSecretRecoveryPhraseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_show_secret_recovery_phrase, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterShowSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterShowSecretRecoveryPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so layout_ attributes on the root are ignored and
    // the view is left detached.
    return (AdapterShowSecretRecoveryPhraseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_show_secret_recovery_phrase, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterShowSecretRecoveryPhraseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterShowSecretRecoveryPhraseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AdapterShowSecretRecoveryPhraseBinding)bind(bindingComponent, view, R.layout.adapter_show_secret_recovery_phrase);
  }
}
