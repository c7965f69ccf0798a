/*
 * Exposes the six views of the add-post fragment layout, among them a TabLayout, a CardView, an
 * EditText and a TextView, plus static factories for R.layout.fragment_add_post. The shorter
 * inflate methods and the one-argument bind supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal or bind and cast
 * the result to this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.talbetra.states.R;

public abstract class FragmentAddPostBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewVideo;

  @NonNull
  public final EditText editTextDescriptionAddNewPost;

  @NonNull
  public final ImageView imageViewAddNewPost;

  @NonNull
  public final ImageView imageViewButtonPlayAddNewPost;

  @NonNull
  public final TabLayout tabAddVideoOrWords;

  @NonNull
  public final TextView textViewButtonSendPostAddNewPost;

  /**
   * Views arrive in field-name order. imageViewAddNewPost and imageViewButtonPlayAddNewPost are
   * both ImageView, so swapping them in a subclass call would compile yet bind each field to the
   * other view.
   */
  protected FragmentAddPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewVideo, EditText editTextDescriptionAddNewPost, ImageView imageViewAddNewPost,
      ImageView imageViewButtonPlayAddNewPost, TabLayout tabAddVideoOrWords,
      TextView textViewButtonSendPostAddNewPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewVideo = cardViewVideo;
    this.editTextDescriptionAddNewPost = editTextDescriptionAddNewPost;
    this.imageViewAddNewPost = imageViewAddNewPost;
    this.imageViewButtonPlayAddNewPost = imageViewButtonPlayAddNewPost;
    this.tabAddVideoOrWords = tabAddVideoOrWords;
    this.textViewButtonSendPostAddNewPost = textViewButtonSendPostAddNewPost;
  }

  /**
   * With attachToParent false the root takes parent's layout parameters but is not added to it.
   * With true it is added to parent, which must be non-null for the attachment to happen.
   */
  @NonNull
  public static FragmentAddPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentAddPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FragmentAddPostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_post, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved and nothing is
   * attached.
   */
  @NonNull
  public static FragmentAddPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentAddPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentAddPostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_post, null, false, bindingComponent);
  }

  /**
   * The view must come from fragment_add_post, because the result is cast to this type.
   */
  @NonNull
  public static FragmentAddPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentAddPostBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentAddPostBinding)bind(bindingComponent, view, R.layout.fragment_add_post);
  }
}
