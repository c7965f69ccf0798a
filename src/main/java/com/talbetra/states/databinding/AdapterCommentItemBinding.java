/*
 * Exposes four views of the comment item layout: comment text, profile image, registration date
 * text and user name. It also offers static factories that produce this binding type. The short
 * overloads add the default component and forward. The long forms inflate or bind
 * R.layout.adapter_comment_item and cast. The subclass passes the resolved views into the
 * protected constructor.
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

public abstract class AdapterCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView regDate;

  @NonNull
  public final TextView userName;

  /**
   * The parameters are in alphabetical order, not layout order; each is stored unchanged in its
   * field.
   */
  protected AdapterCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView comment, ImageView profileImage, TextView regDate, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.profileImage = profileImage;
    this.regDate = regDate;
    this.userName = userName;
  }

  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil.getDefaultComponent(), the usual route from an adapter.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // If attachToParent is true, the inflated view is added to parent. The cast throws
    // ClassCastException on a type mismatch.
    return (AdapterCommentItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_comment_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached from any parent, so the root's layout parameters are not applied.
    return (AdapterCommentItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_comment_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterCommentItemBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterCommentItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id chooses which binding to construct; a different result type fails at the cast.
    return (AdapterCommentItemBinding)bind(bindingComponent, view, R.layout.adapter_comment_item);
  }
}
