/*
 * Provides the binding type for the activity_ar_camera layout. Four public final fields hold a
 * Sceneform ArSceneView, two image buttons and the toolbar, and the protected constructor fills
 * them once from a subclass. Static inflate and bind methods create or attach a binding. The short
 * overloads add DataBindingUtil's default component before delegating to deprecated variants,
 * which call ViewDataBinding and cast its result.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.ar.sceneform.ArSceneView;
import com.talbetra.states.R;

public abstract class ActivityArCameraBinding extends ViewDataBinding {
  @NonNull
  public final ArSceneView arSceneView;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageButton imgMore;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * The four views are stored exactly as the subclass passes them, and _localFieldCount goes on to
   * ViewDataBinding.
   */
  protected ActivityArCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArSceneView arSceneView, ImageButton imgBack, ImageButton imgMore, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arSceneView = arSceneView;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityArCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component makes this equivalent to the deprecated overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityArCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_ar_camera, attaching the root only when attachToParent is true.
    // The cast depends on the library returning this layout's binding.
    return (ActivityArCameraBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ar_camera, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityArCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityArCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root stays detached until the caller adds it.
    return (ActivityArCameraBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ar_camera, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityArCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityArCameraBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to create for an already inflated view.
    return (ActivityArCameraBinding)bind(bindingComponent, view, R.layout.activity_ar_camera);
  }
}
