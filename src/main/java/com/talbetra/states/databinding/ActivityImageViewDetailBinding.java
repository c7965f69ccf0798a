/*
 * Provides typed, final references to three views of activity_image_view_detail: a back button, an
 * image and a media3 PlayerView. Static inflate and bind overloads are the only entry points. The
 * overloads without a component substitute DataBindingUtil.getDefaultComponent(), and every path
 * ends in ViewDataBinding with R.layout.activity_image_view_detail. The subclass supplies the
 * views through the protected constructor, and the fields never change afterwards.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_image_view_detail that have ids, filled in once when
 * the layout is inflated or bound.
 */
public abstract class ActivityImageViewDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageView imageViewMessageDetail;

  @NonNull
  public final PlayerView playerViewImageDetails;

  /**
   * Parameters follow field order: the back button, then the image, then the player view. Each has
   * a distinct type, so a wrong order would not compile.
   */
  protected ActivityImageViewDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButtonBack, ImageView imageViewMessageDetail,
      PlayerView playerViewImageDetails) {
    // The component, root and observed-field count must reach ViewDataBinding before the fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.imageViewMessageDetail = imageViewMessageDetail;
    this.playerViewImageDetails = playerViewImageDetails;
  }

  @NonNull
  public static ActivityImageViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Identical to the four-argument overload called with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityImageViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // A non-null parent with attachToParent true adds the root to parent. With false, parent only
    // shapes the layout parameters.
    return (ActivityImageViewDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_view_detail, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityImageViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityImageViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is left detached; the caller must attach getRoot() before it is shown.
    return (ActivityImageViewDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_view_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityImageViewDetailBinding bind(@NonNull View view) {
    // Binds an already inflated activity_image_view_detail tree instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityImageViewDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // R.layout.activity_image_view_detail identifies which binding class ViewDataBinding builds
    // for the view.
    return (ActivityImageViewDetailBinding)bind(bindingComponent, view, R.layout.activity_image_view_detail);
  }
}
