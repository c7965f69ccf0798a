/*
 * Provides the binding type for the activity_audio_list layout. Six public final fields hold a
 * back button, a LinearLayout named noCommentLayout, the RecyclerView for the list, a bottom
 * loading container, a SwipeRefreshLayout and the toolbar. The protected constructor assigns them
 * once from a subclass. The static inflate and bind methods build a new view tree or wrap an
 * existing one. Their short overloads pass DataBindingUtil's default component to deprecated
 * variants that call ViewDataBinding and cast its result.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public abstract class ActivityAudioListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final LinearLayout noCommentLayout;

  @NonNull
  public final RecyclerView recyclerViewAudio;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Each view is kept as passed in, with no null check, and _localFieldCount is forwarded to
   * ViewDataBinding.
   */
  protected ActivityAudioListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, LinearLayout noCommentLayout, RecyclerView recyclerViewAudio,
      RelativeLayout relativeBottomLoading, SwipeRefreshLayout swipeRefreshLayout,
      RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.noCommentLayout = noCommentLayout;
    this.recyclerViewAudio = recyclerViewAudio;
    this.relativeBottomLoading = relativeBottomLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component so behaviour matches the deprecated four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_audio_list, attaching to parent only when attachToParent is true.
    // The cast assumes the library returns this layout's binding class.
    return (ActivityAudioListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attach, the root is returned detached and the caller must add it.
    return (ActivityAudioListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_audio_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAudioListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityAudioListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passes the layout id so the library can choose the binding for a view that is already
    // inflated.
    return (ActivityAudioListBinding)bind(bindingComponent, view, R.layout.activity_audio_list);
  }
}
