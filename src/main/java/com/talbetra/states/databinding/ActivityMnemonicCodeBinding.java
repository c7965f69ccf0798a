/*
 * Offers final, non-null fields for the seven id-bearing views of activity_mnemonic_code: an
 * ImageButton, an ImageView, a RadioGroup, two RadioButtons, a RelativeLayout and a TextView.
 * Static factories inflate that layout or bind a view already inflated from it. Every factory
 * finishes in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_mnemonic_code, using DataBindingUtil's default component when the caller gives
 * none.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_mnemonic_code that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityMnemonicCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final RadioButton rb12Words;

  @NonNull
  public final RadioButton rb24Words;

  @NonNull
  public final RadioGroup rgWordSelection;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvMnemonic;

  /**
   * Parameters arrive sorted by field name. rb12Words and rb24Words share a type, so passing them
   * swapped would compile and misassign the two buttons.
   */
  protected ActivityMnemonicCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, ImageView copy, RadioButton rb12Words, RadioButton rb24Words,
      RadioGroup rgWordSelection, RelativeLayout rlNext, TextView tvMnemonic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.copy = copy;
    this.rb12Words = rb12Words;
    this.rb24Words = rb24Words;
    this.rgWordSelection = rgWordSelection;
    this.rlNext = rlNext;
    this.tvMnemonic = tvMnemonic;
  }

  @NonNull
  public static ActivityMnemonicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Defaults the component, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityMnemonicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent decides whether inflation adds the root to parent. Either way the returned
    // binding is narrowed to this type, which relies on activity_mnemonic_code's binding class
    // extending it.
    return (ActivityMnemonicCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mnemonic_code, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityMnemonicCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityMnemonicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and no attach, so the caller receives a detached root without container layout
    // parameters.
    return (ActivityMnemonicCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mnemonic_code, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMnemonicCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityMnemonicCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an existing view of activity_mnemonic_code instead of inflating one.
    return (ActivityMnemonicCodeBinding)bind(bindingComponent, view, R.layout.activity_mnemonic_code);
  }
}
