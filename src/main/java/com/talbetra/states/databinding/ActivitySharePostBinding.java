/*
 * Holds typed, final references to the four views of activity_share_post: a back button, a
 * description field, an image and a send text. Static factories either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap a view tree that already exists. The non-deprecated
 * overloads add the default binding component and forward to the deprecated ones.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_share_post that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivitySharePostBinding extends ViewDataBinding {
  /**
   * The four fields are final and set only by the constructor.
   */
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final EditText description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sendPost;

  /**
   * A subclass must pass the views in this order, starting with backPress and ending with
   * sendPost.
   */
  protected ActivitySharePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, EditText description, ImageView image, TextView sendPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.description = description;
    this.image = image;
    this.sendPost = sendPost;
  }

  /**
   * When attachToParent is true, the inflated root joins parent. When it is false, parent only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivitySharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id selects activity_share_post, and the returned ViewDataBinding is cast to this
    // type.
    return (ActivitySharePostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_post, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivitySharePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent, so the root comes back detached.
    return (ActivitySharePostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_post, null, false, bindingComponent);
  }

  /**
   * Wraps views already inflated from activity_share_post.
   */
  @NonNull
  public static ActivitySharePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySharePostBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library uses the layout id to pick the binding for the view; the cast expects this type.
    return (ActivitySharePostBinding)bind(bindingComponent, view, R.layout.activity_share_post);
  }
}
