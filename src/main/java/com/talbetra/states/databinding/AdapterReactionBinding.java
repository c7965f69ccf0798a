/*
 * Declares the view holder for the reaction item layout, whose only named view is imgReaction,
 * plus static factories for it. The inflate overloads create adapter_reaction through the data
 * binding runtime, and bind wraps a view already inflated from it; the runtime picks the concrete
 * subclass and calls the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public abstract class AdapterReactionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgReaction;

  /**
   * _localFieldCount tells the parent how many observed fields to track; the concrete subclass
   * passes 0.
   */
  protected AdapterReactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgReaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgReaction = imgReaction;
  }

  @NonNull
  public static AdapterReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent true adds the inflated root to parent right away; false only uses parent to
    // resolve the root's layout_ attributes.
    return (AdapterReactionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_reaction, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AdapterReactionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_reaction, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterReactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterReactionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view being the root of adapter_reaction; the layout id is passed so
    // the runtime can build or find the matching binding.
    return (AdapterReactionBinding)bind(bindingComponent, view, R.layout.adapter_reaction);
  }
}
