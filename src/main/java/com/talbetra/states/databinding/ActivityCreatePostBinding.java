/*
 * Exposes the two views of the create-post layout that carry ids as typed fields, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. That twin hands R.layout.activity_create_post to ViewDataBinding and casts the
 * result back to this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_create_post that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityCreatePostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Protected, so that only a subclass that has already located the views can build an instance.
   * The views arrive sorted by field name (close, then frameLayout), not in layout order.
   */
  protected ActivityCreatePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, FrameLayout frameLayout) {
    // The base class has to be set up before the view fields are stored. The local field count
    // sizes its table of observed fields, and zero means none are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the parent only supplies layout parameters for the root and
    // the root is not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal looks up the binding class registered for this layout
    // id.
    return (ActivityCreatePostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_post, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root element in the XML are not applied
    // until the caller attaches the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityCreatePostBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_post, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View view) {
    // The view must already be the inflated root of this layout; no new views are created, the
    // existing ones are only located.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // This three-argument call resolves to the inherited static bind of ViewDataBinding, because
    // no overload declared here takes (Object, View, int).
    return (ActivityCreatePostBinding)bind(bindingComponent, view, R.layout.activity_create_post);
  }
}
