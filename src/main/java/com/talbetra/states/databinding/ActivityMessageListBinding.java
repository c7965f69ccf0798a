/*
 * Provides final, non-null fields for the eight id-bearing views of activity_message_list: three
 * ImageViews, an ImageButton, an EditText, a RelativeLayout, a RecyclerView and a TextView. Static
 * factories inflate the layout or bind an existing view of it. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_message_list,
 * falling back to DataBindingUtil's default component. The protected constructor sets the fields
 * once.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_message_list that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityMessageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachment;

  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final EditText editTextMessages;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerViewmessages;

  @NonNull
  public final ImageView sendMessage;

  @NonNull
  public final TextView userName;

  /**
   * Arguments are ordered by field name. Three parameters are ImageViews, so swapping attachment,
   * emojiIcon and sendMessage compiles and runs with no error but fills the wrong fields.
   */
  protected ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachment, ImageButton backPress, EditText editTextMessages, ImageView emojiIcon,
      RelativeLayout mainLayout, RecyclerView recyclerViewmessages, ImageView sendMessage,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachment = attachment;
    this.backPress = backPress;
    this.editTextMessages = editTextMessages;
    this.emojiIcon = emojiIcon;
    this.mainLayout = mainLayout;
    this.recyclerViewmessages = recyclerViewmessages;
    this.sendMessage = sendMessage;
    this.userName = userName;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null default component is allowed throughout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_message_list into or beside parent, depending on
    // attachToParent. It returns the binding made for that layout, which the cast narrows to this
    // type.
    return (ActivityMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent null and attach false, so the root comes back detached, with no layout parameters
    // from a container.
    return (ActivityMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Expects a view inflated from activity_message_list; no inflation happens.
    return (ActivityMessageListBinding)bind(bindingComponent, view, R.layout.activity_message_list);
  }
}
