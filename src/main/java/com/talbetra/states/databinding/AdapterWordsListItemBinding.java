/*
 * Exposes the eleven views of the words list item layout as final fields, plus static factories
 * that either inflate R.layout.adapter_words_list_item or bind an existing view of it. Each
 * factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). That twin hands off to ViewDataBinding.inflateInternal or
 * bind and casts the result to this type. The fields are set once in the constructor, which
 * concrete subclasses call with views taken from the inflated tree.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AdapterWordsListItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civUserProfileImgVideoListItem;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final ImageView moreOption;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView textViewDateTimeVideoListItem;

  @NonNull
  public final TextView textViewUserNameVideoListItem;

  @NonNull
  public final TextView textViewWordsListItem;

  /**
   * Parameters are in field-name order, and a subclass must pass its views in exactly this order.
   * Two views of the same type in swapped positions would compile yet bind each field to the
   * other's view; likeImage and moreOption, for example, are both ImageView.
   */
  protected AdapterWordsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civUserProfileImgVideoListItem, TextView commentCount,
      LinearLayout commentLayout, TextView likeCount, ImageView likeImage, LinearLayout likeLayout,
      ImageView moreOption, LinearLayout shareLayout, TextView textViewDateTimeVideoListItem,
      TextView textViewUserNameVideoListItem, TextView textViewWordsListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civUserProfileImgVideoListItem = civUserProfileImgVideoListItem;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.likeCount = likeCount;
    this.likeImage = likeImage;
    this.likeLayout = likeLayout;
    this.moreOption = moreOption;
    this.shareLayout = shareLayout;
    this.textViewDateTimeVideoListItem = textViewDateTimeVideoListItem;
    this.textViewUserNameVideoListItem = textViewUserNameVideoListItem;
    this.textViewWordsListItem = textViewWordsListItem;
  }

  /**
   * With attachToParent true the inflated root is added to parent. Parent may be null, and then
   * nothing is attached.
   */
  @NonNull
  public static AdapterWordsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterWordsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (AdapterWordsListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_words_list_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterWordsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters have no container
    // to resolve against. The caller must add the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterWordsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AdapterWordsListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_words_list_item, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from adapter_words_list_item, such as a reused item view. The
   * cast below assumes the view belongs to that layout.
   */
  @NonNull
  public static AdapterWordsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterWordsListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AdapterWordsListItemBinding)bind(bindingComponent, view, R.layout.adapter_words_list_item);
  }
}
