/*
 * Gives activity code typed access to the 27 views in activity_profile that carry ids. Each
 * inflate or bind overload ends in a ViewDataBinding helper that is given
 * R.layout.activity_profile, and the result is cast to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated ones. A
 * subclass works out which view belongs to each field and passes the views to the constructor,
 * which by Java's rules is the only place these final fields can be set.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views in activity_profile that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  /**
   * ActivityProfileBindingImpl fills this from slot 1 of its mapped view array. Like every field
   * below, it is final and assigned once, so pointing it at another view needs a new binding.
   */
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final CircleImageView civUserProfile;

  @NonNull
  public final FrameLayout frameLayoutVideo;

  @NonNull
  public final ImageButton imageButtonSetting;

  @NonNull
  public final ImageButton imageButtonShare;

  @NonNull
  public final LinearLayout linearAcceptreject;

  @NonNull
  public final LinearLayout linearFollowers;

  @NonNull
  public final LinearLayout linearFollowings;

  @NonNull
  public final LinearLayout linearUserActions;

  @NonNull
  public final RecyclerView recyclerViewVideos;

  @NonNull
  public final RecyclerView recyclerViewWords;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewAccept;

  @NonNull
  public final TextView textViewBio;

  @NonNull
  public final TextView textViewBlock;

  @NonNull
  public final TextView textViewFollowersCount;

  @NonNull
  public final TextView textViewFollowingsCount;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPostsCount;

  @NonNull
  public final TextView textViewReject;

  @NonNull
  public final TextView textViewSeeAll;

  @NonNull
  public final TextView textViewUserStatus;

  @NonNull
  public final TextView textViewVideos;

  @NonNull
  public final TextView textViewWords;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and
   * ActivityProfileBindingImpl passes 0. The views arrive in alphabetical order of field name, not
   * in layout order. Thirteen parameters are TextView, so two of them swapped by position would
   * still compile and silently cross those fields.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backPress,
      CircleImageView civUserProfile, FrameLayout frameLayoutVideo, ImageButton imageButtonSetting,
      ImageButton imageButtonShare, LinearLayout linearAcceptreject, LinearLayout linearFollowers,
      LinearLayout linearFollowings, LinearLayout linearUserActions,
      RecyclerView recyclerViewVideos, RecyclerView recyclerViewWords,
      RelativeLayout relativeBottomLoading, RelativeLayout relativeEmptyLayout,
      SwipeRefreshLayout swipeRefreshLayout, TextView textViewAccept, TextView textViewBio,
      TextView textViewBlock, TextView textViewFollowersCount, TextView textViewFollowingsCount,
      TextView textViewMessage, TextView textViewName, TextView textViewPostsCount,
      TextView textViewReject, TextView textViewSeeAll, TextView textViewUserStatus,
      TextView textViewVideos, TextView textViewWords) {
    // Must come first, since Java requires the superclass constructor before any field assignment;
    // it stores the root view and binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.civUserProfile = civUserProfile;
    this.frameLayoutVideo = frameLayoutVideo;
    this.imageButtonSetting = imageButtonSetting;
    this.imageButtonShare = imageButtonShare;
    this.linearAcceptreject = linearAcceptreject;
    this.linearFollowers = linearFollowers;
    this.linearFollowings = linearFollowings;
    this.linearUserActions = linearUserActions;
    this.recyclerViewVideos = recyclerViewVideos;
    this.recyclerViewWords = recyclerViewWords;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewAccept = textViewAccept;
    this.textViewBio = textViewBio;
    this.textViewBlock = textViewBlock;
    this.textViewFollowersCount = textViewFollowersCount;
    this.textViewFollowingsCount = textViewFollowingsCount;
    this.textViewMessage = textViewMessage;
    this.textViewName = textViewName;
    this.textViewPostsCount = textViewPostsCount;
    this.textViewReject = textViewReject;
    this.textViewSeeAll = textViewSeeAll;
    this.textViewUserStatus = textViewUserStatus;
    this.textViewVideos = textViewVideos;
    this.textViewWords = textViewWords;
  }

  /**
   * Uses the process-wide default component, which stays null unless
   * DataBindingUtil.setDefaultComponent was called. With attachToParent true, the new root is
   * added to parent. With false, parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns a plain ViewDataBinding, so the result is
    // cast to this type.
    return (ActivityProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent: the deprecated overload below passes null and false, so the root's own layout
    // parameters are not applied. The caller must attach the returned root, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view) {
    // For a tree already inflated from activity_profile. view must be that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls the inherited static ViewDataBinding.bind with the layout id, which builds the binding
    // over the existing views instead of inflating new ones.
    return (ActivityProfileBinding)bind(bindingComponent, view, R.layout.activity_profile);
  }
}
