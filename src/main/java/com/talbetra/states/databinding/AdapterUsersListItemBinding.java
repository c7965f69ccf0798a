/*
 * Declares the view holder for an adapter_users_list_item entry, exposing six final views: the
 * CircleImageView civUserProfileImgListItem, the LinearLayout linearAcceptreject and four
 * TextViews, among them acceptLayout and rejectLayout. Static inflate overloads create the layout
 * through the data binding runtime, and bind wraps a view already inflated from it; either way the
 * runtime builds the concrete subclass, which sets the fields through the protected constructor.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AdapterUsersListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptLayout;

  /**
   * Typed as the circleimageview library's CircleImageView, so the subclass's cast succeeds only
   * if the layout declares that class for this id.
   */
  @NonNull
  public final CircleImageView civUserProfileImgListItem;

  @NonNull
  public final LinearLayout linearAcceptreject;

  @NonNull
  public final TextView rejectLayout;

  @NonNull
  public final TextView textViewUserNameListItem;

  @NonNull
  public final TextView textViewUserStatusListItem;

  /**
   * Parameters follow the alphabetical order of the field names; the subclass reorders its mapped
   * slots to match, and passes 0 for _localFieldCount since nothing is observed.
   */
  protected AdapterUsersListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptLayout, CircleImageView civUserProfileImgListItem,
      LinearLayout linearAcceptreject, TextView rejectLayout, TextView textViewUserNameListItem,
      TextView textViewUserStatusListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptLayout = acceptLayout;
    this.civUserProfileImgListItem = civUserProfileImgListItem;
    this.linearAcceptreject = linearAcceptreject;
    this.rejectLayout = rejectLayout;
    this.textViewUserNameListItem = textViewUserNameListItem;
    this.textViewUserStatusListItem = textViewUserStatusListItem;
  }

  @NonNull
  public static AdapterUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component; with attachToParent false the parent only resolves the
    // root's layout_ attributes and the caller adds the view.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (AdapterUsersListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_users_list_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterUsersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so layout_ attributes on the root are ignored and the view starts
    // detached.
    return (AdapterUsersListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_users_list_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterUsersListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterUsersListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the existing or a new binding for a view already inflated from
    // adapter_users_list_item; the cast assumes that layout.
    return (AdapterUsersListItemBinding)bind(bindingComponent, view, R.layout.adapter_users_list_item);
  }
}
