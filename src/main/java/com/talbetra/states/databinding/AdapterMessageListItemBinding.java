/*
 * Base binding for a chat message row that holds a sent side and a received side. It exposes
 * seventeen views as final fields and offers static factories. Some factories inflate the layout;
 * others wrap a view already inflated from it. Overloads without a component argument forward to
 * their deprecated twins, using DataBindingUtil's default component. All paths reach
 * ViewDataBinding, which builds the concrete subclass and returns it cast to this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetra.states.R;

public abstract class AdapterMessageListItemBinding extends ViewDataBinding {
  /**
   * Apart from moreOption, the fields come in sent and receive pairs: the main layout, message
   * text, message image, play icon, time text, reaction layout, reaction RecyclerView and reaction
   * count. That makes eight pairs plus one view, seventeen in all.
   */
  @NonNull
  public final ImageView imageViewMessageReceiveItem;

  @NonNull
  public final ImageView imageViewMessageSentItem;

  @NonNull
  public final LinearLayout linearLayoutReactionReceive;

  @NonNull
  public final LinearLayout linearLayoutReactionSent;

  @NonNull
  public final LinearLayout linearLayoutReceiveMain;

  @NonNull
  public final LinearLayout linearLayoutSentMain;

  /**
   * moreOption has no receive counterpart among these fields.
   */
  @NonNull
  public final ImageView moreOption;

  /**
   * The sent play icon is named without a Sent suffix, unlike its playIconReceive partner, so the
   * two names do not mirror each other.
   */
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView playIconReceive;

  @NonNull
  public final TextView reactionCountReceiveMessage;

  @NonNull
  public final TextView reactionCountSent;

  /**
   * These RecyclerViews are exposed only as views; any adapter or layout manager for the reactions
   * must be set by the code that uses this binding.
   */
  @NonNull
  public final RecyclerView recReactionReceiveMessage;

  @NonNull
  public final RecyclerView recReactionSentMessage;

  @NonNull
  public final TextView textViewMessageReceiveItem;

  @NonNull
  public final TextView textViewMessageSentItem;

  @NonNull
  public final TextView textViewTimeReceiveItem;

  @NonNull
  public final TextView textViewTimeSentItem;

  /**
   * The parameters follow the alphabetical order of the field names, not the order of the views in
   * the layout. A subclass must therefore pass all seventeen views in exactly this sequence or
   * fields of the same type, such as the many TextViews, would silently swap.
   */
  protected AdapterMessageListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewMessageReceiveItem,
      ImageView imageViewMessageSentItem, LinearLayout linearLayoutReactionReceive,
      LinearLayout linearLayoutReactionSent, LinearLayout linearLayoutReceiveMain,
      LinearLayout linearLayoutSentMain, ImageView moreOption, ImageView playIcon,
      ImageView playIconReceive, TextView reactionCountReceiveMessage, TextView reactionCountSent,
      RecyclerView recReactionReceiveMessage, RecyclerView recReactionSentMessage,
      TextView textViewMessageReceiveItem, TextView textViewMessageSentItem,
      TextView textViewTimeReceiveItem, TextView textViewTimeSentItem) {
    // _localFieldCount goes straight to ViewDataBinding; each view is then stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewMessageReceiveItem = imageViewMessageReceiveItem;
    this.imageViewMessageSentItem = imageViewMessageSentItem;
    this.linearLayoutReactionReceive = linearLayoutReactionReceive;
    this.linearLayoutReactionSent = linearLayoutReactionSent;
    this.linearLayoutReceiveMain = linearLayoutReceiveMain;
    this.linearLayoutSentMain = linearLayoutSentMain;
    this.moreOption = moreOption;
    this.playIcon = playIcon;
    this.playIconReceive = playIconReceive;
    this.reactionCountReceiveMessage = reactionCountReceiveMessage;
    this.reactionCountSent = reactionCountSent;
    this.recReactionReceiveMessage = recReactionReceiveMessage;
    this.recReactionSentMessage = recReactionSentMessage;
    this.textViewMessageReceiveItem = textViewMessageReceiveItem;
    this.textViewMessageSentItem = textViewMessageSentItem;
    this.textViewTimeReceiveItem = textViewTimeReceiveItem;
    this.textViewTimeSentItem = textViewTimeSentItem;
  }

  @NonNull
  public static AdapterMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout parameters; attachToParent decides whether the
    // root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The fixed layout id picks which binding ViewDataBinding creates; the cast narrows its
    // general return type.
    return (AdapterMessageListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_message_list_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static AdapterMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no container's layout parameters apply to
    // the root.
    return (AdapterMessageListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_message_list_item, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterMessageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static AdapterMessageListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view inflated elsewhere; the layout id selects the binding class to build.
    return (AdapterMessageListItemBinding)bind(bindingComponent, view, R.layout.adapter_message_list_item);
  }
}
