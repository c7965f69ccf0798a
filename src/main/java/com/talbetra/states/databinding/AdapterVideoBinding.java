/*
 * Declares the view holder for the adapter_video layout, exposing sixteen final views: a media3
 * PlayerView, the RelativeLayout mainLayout, ImageViews such as likeIcon, likeImage,
 * followingImage and playSilentBtn, TextViews such as commentCount, likeCount, viewCount, userName
 * and description, and the LinearLayouts likeLayout, commentLayout and shareLayout. The static
 * inflate overloads create the layout through the data binding runtime and bind wraps a view
 * already inflated from it; the runtime builds a concrete subclass, which fills every field
 * through the protected constructor. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.talbetra.states.R;

public abstract class AdapterVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView followingImage;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView moreOption;

  @NonNull
  public final ImageView playSilentBtn;

  /**
   * Typed as androidx.media3.ui.PlayerView, so this class compiles only with the media3 UI library
   * available.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewCount;

  /**
   * All sixteen views arrive as parameters in alphabetical order of field name, so a subclass must
   * pass them by name, not by their position in the layout; _localFieldCount sizes the parent's
   * table of observed fields.
   */
  protected AdapterVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentCount, LinearLayout commentLayout, TextView description,
      ImageView followingImage, TextView likeCount, ImageView likeIcon, ImageView likeImage,
      LinearLayout likeLayout, RelativeLayout mainLayout, ImageView moreOption,
      ImageView playSilentBtn, PlayerView playerView, ImageView profileImage,
      LinearLayout shareLayout, TextView userName, TextView viewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.description = description;
    this.followingImage = followingImage;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.likeImage = likeImage;
    this.likeLayout = likeLayout;
    this.mainLayout = mainLayout;
    this.moreOption = moreOption;
    this.playSilentBtn = playSilentBtn;
    this.playerView = playerView;
    this.profileImage = profileImage;
    this.shareLayout = shareLayout;
    this.userName = userName;
    this.viewCount = viewCount;
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component; with attachToParent false, parent only resolves the
    // root's layout_ attributes and the caller decides when to add the view.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (AdapterVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_video, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so layout_ attributes on the root are ignored and the view is left
    // detached.
    return (AdapterVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_video, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the existing or a new binding for a view already inflated from adapter_video; the
    // cast assumes the view comes from that layout.
    return (AdapterVideoBinding)bind(bindingComponent, view, R.layout.adapter_video);
  }
}
