/*
 * Exposes the profile image and message text of the user chat item layout, plus static factories
 * that return this type. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms. Those forms inflate or bind R.layout.adapter_beast_ai_item_user
 * and cast the result. The subclass resolves the two views and hands them to the protected
 * constructor.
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

public abstract class AdapterBeastAiItemUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView tvMessage;

  /**
   * Keeps the two views in final fields; _localFieldCount passes through to ViewDataBinding.
   */
  protected AdapterBeastAiItemUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView profileImage, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static AdapterBeastAiItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default-component path that adapters normally call with the row's parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterBeastAiItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // A true attachToParent adds the view to parent. The cast throws ClassCastException when
    // another binding type is returned.
    return (AdapterBeastAiItemUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_beast_ai_item_user, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterBeastAiItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterBeastAiItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The view is inflated with a null parent and is not attached.
    return (AdapterBeastAiItemUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_beast_ai_item_user, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterBeastAiItemUserBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; only the default component is added.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterBeastAiItemUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id picks the binding to create; if it yields another type, the cast fails.
    return (AdapterBeastAiItemUserBinding)bind(bindingComponent, view, R.layout.adapter_beast_ai_item_user);
  }
}
