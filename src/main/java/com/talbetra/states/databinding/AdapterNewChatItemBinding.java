/*
 * Base binding for the new chat item layout: it exposes an ImageView and a TextView as final
 * fields and offers static factories. Some factories inflate the layout; others wrap a view
 * already inflated from it. Each overload without a component argument forwards to its deprecated
 * twin, using DataBindingUtil's default component. Every path ends in ViewDataBinding, which
 * builds the concrete subclass and returns it cast to this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public abstract class AdapterNewChatItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView userName;

  /**
   * Views are stored as passed, so a subclass must supply the image first and the name text
   * second.
   */
  protected AdapterNewChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileImage, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.userName = userName;
  }

  @NonNull
  public static AdapterNewChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout parameters; attachToParent decides whether the
    // root is also added to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterNewChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id decides which binding ViewDataBinding creates; the cast narrows the general
    // type that inflateInternal returns.
    return (AdapterNewChatItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_new_chat_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterNewChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterNewChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return (AdapterNewChatItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_new_chat_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterNewChatItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterNewChatItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated view; the layout id selects the binding class the library builds
    // around it.
    return (AdapterNewChatItemBinding)bind(bindingComponent, view, R.layout.adapter_new_chat_item);
  }
}
