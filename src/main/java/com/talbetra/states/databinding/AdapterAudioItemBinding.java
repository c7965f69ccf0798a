/*
 * Gives typed access to the three views of the audio list item layout, plus static ways to get a
 * binding for it. Each shorter overload adds DataBindingUtil.getDefaultComponent() and forwards to
 * a longer form. The longer form inflates or binds against R.layout.adapter_audio_item and casts
 * the result. A concrete subclass looks up the views and passes them to the protected constructor,
 * which keeps them in final public fields.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public abstract class AdapterAudioItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioName;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView playPauseIcon;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the views arrive already resolved and are
   * stored as given.
   */
  protected AdapterAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioName, RelativeLayout mainLayout, ImageView playPauseIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioName = audioName;
    this.mainLayout = mainLayout;
    this.playPauseIcon = playPauseIcon;
  }

  @NonNull
  public static AdapterAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers without their own component get the default one through this overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is true, the new view is added to parent. The cast throws
    // ClassCastException if the layout yields a different binding type.
    return (AdapterAudioItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_audio_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false creates a detached view, so layout parameters from the root element
    // are not applied.
    return (AdapterAudioItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_audio_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterAudioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterAudioItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the lookup which binding to build for a view inflated elsewhere; the
    // cast fails if another type comes back.
    return (AdapterAudioItemBinding)bind(bindingComponent, view, R.layout.adapter_audio_item);
  }
}
