/*
 * Base binding for a message list row with five views: a profile ImageView, a LinearLayout around
 * the name, and TextViews for the name, the last message and the time. Static factories either
 * inflate that layout or wrap a view already inflated from it. Overloads without a component
 * argument forward to their deprecated twins, using DataBindingUtil's default component. All of
 * them reach ViewDataBinding, which builds the concrete subclass, and the result is cast back to
 * this type.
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

public abstract class AdapterMessageFragmentListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userLastMessage;

  /**
   * The five views follow the alphabetical order of the field names rather than their order in the
   * layout, so a subclass must pass them in exactly this sequence.
   */
  protected AdapterMessageFragmentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name, LinearLayout nameLayout, ImageView profilePic,
      TextView time, TextView userLastMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.nameLayout = nameLayout;
    this.profilePic = profilePic;
    this.time = time;
    this.userLastMessage = userLastMessage;
  }

  @NonNull
  public static AdapterMessageFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout parameters; attachToParent decides whether the
    // root is added to that parent right away.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterMessageFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id decides which binding class ViewDataBinding creates; inflateInternal returns
    // the general type, hence the cast.
    return (AdapterMessageFragmentListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_message_fragment_list_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterMessageFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterMessageFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return (AdapterMessageFragmentListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_message_fragment_list_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterMessageFragmentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterMessageFragmentListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view inflated elsewhere; the layout id selects the binding class to build.
    return (AdapterMessageFragmentListItemBinding)bind(bindingComponent, view, R.layout.adapter_message_fragment_list_item);
  }
}
