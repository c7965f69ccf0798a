/*
 * Gives a video-preview layout typed access to a back button, a done button and a media3
 * PlayerView. inflate and bind reach ViewDataBinding with R.layout.activity_video_preview and cast
 * the binding it returns to this type. Overloads that omit a component forward
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_video_preview that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor.
   */
  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonDone;

  /**
   * The PlayerView comes from androidx.media3.ui, so the layout needs that library at runtime.
   */
  @NonNull
  public final PlayerView playerViewPreview;

  /**
   * The views arrive already cast by the subclass, in this order.
   */
  protected ActivityVideoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButtonBack, ImageButton imageButtonDone,
      PlayerView playerViewPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.imageButtonDone = imageButtonDone;
    this.playerViewPreview = playerViewPreview;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // parent supplies layout params, and with attachToParent true it also receives the inflated
    // root.
    return (ActivityVideoPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_preview, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller attaches the returned root.
    return (ActivityVideoPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_preview, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View view) {
    // view must be the root of an activity_video_preview tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if this layout id maps to a subclass of this type.
    return (ActivityVideoPreviewBinding)bind(bindingComponent, view, R.layout.activity_video_preview);
  }
}
