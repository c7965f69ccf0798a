/*
 * Gives a video layout typed access to its one view with an id, a frame layout. Every inflate and
 * bind overload reaches ViewDataBinding with R.layout.activity_video and casts the binding it
 * returns to this type. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() to the deprecated variants.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_video that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor.
   */
  @NonNull
  public final FrameLayout frameLayoutVideo;

  /**
   * The subclass passes frameLayoutVideo already cast from its binding slot.
   */
  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutVideo = frameLayoutVideo;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the inflated root is added to parent; parent always supplies
    // layout params.
    return (ActivityVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent, so the returned root is detached and has no parent layout params.
    return (ActivityVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View view) {
    // view must be the root of an activity_video tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on activity_video mapping to a subclass of this type.
    return (ActivityVideoBinding)bind(bindingComponent, view, R.layout.activity_video);
  }
}
