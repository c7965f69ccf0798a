/*
 * Carries non-null references to nine views of activity_comment, assigned once by the protected
 * constructor, along with static entry points. inflate builds the tree from
 * R.layout.activity_comment, and bind wraps a root already inflated from it. Overloads without a
 * component supply DataBindingUtil's default one and defer to the deprecated overloads, which call
 * ViewDataBinding and cast its result to this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_comment that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout noCommentLayout;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final ImageView sendMessage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters run in alphabetical order of field names. mainLayout and relativeBottomLoading are
   * both RelativeLayouts, and emojiIcon and sendMessage are both ImageViews, so a swapped argument
   * still compiles and callers must keep this order.
   */
  protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, EditText editTextComment, ImageView emojiIcon,
      RelativeLayout mainLayout, LinearLayout noCommentLayout, RecyclerView recyclerViewComment,
      RelativeLayout relativeBottomLoading, ImageView sendMessage,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.editTextComment = editTextComment;
    this.emojiIcon = emojiIcon;
    this.mainLayout = mainLayout;
    this.noCommentLayout = noCommentLayout;
    this.recyclerViewComment = recyclerViewComment;
    this.relativeBottomLoading = relativeBottomLoading;
    this.sendMessage = sendMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; inflation happens in the overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id decides which binding comes back, and attachToParent decides whether the root
    // is added to parent.
    return (ActivityCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_comment, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root to a view
    // hierarchy itself.
    return (ActivityCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_comment, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View view) {
    // view must be the root of an activity_comment tree; the deprecated overload receives it
    // together with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls the inherited three-argument bind with this layout's id and narrows the result to
    // ActivityCommentBinding.
    return (ActivityCommentBinding)bind(bindingComponent, view, R.layout.activity_comment);
  }
}
