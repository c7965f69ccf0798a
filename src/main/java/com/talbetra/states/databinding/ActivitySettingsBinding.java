/*
 * Holds typed, final references to the views of activity_settings, along with static factories
 * that create or attach a binding. The fields cover a back button, nine LinearLayouts, three
 * SwitchCompat switches from appcompat and a TextView. The inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, while the bind overloads wrap a view tree that already
 * exists. The non-deprecated forms only add the default binding component before forwarding.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_settings that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * Each field below is final and set once in the constructor. A reference stays tied to the view
   * it was given, even if the layout is later changed.
   */
  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final LinearLayout linearLayoutButtonAboutUs;

  @NonNull
  public final LinearLayout linearLayoutButtonBlockedUsers;

  @NonNull
  public final LinearLayout linearLayoutButtonDeleteAccount;

  @NonNull
  public final LinearLayout linearLayoutButtonHidePosts;

  @NonNull
  public final LinearLayout linearLayoutButtonLogout;

  @NonNull
  public final LinearLayout linearLayoutButtonManageMyAccount;

  @NonNull
  public final LinearLayout linearLayoutButtonPinBiometric;

  @NonNull
  public final LinearLayout linearLayoutButtonPrivacyPolicy;

  @NonNull
  public final LinearLayout linearLayoutButtonSaved;

  /**
   * SwitchCompat comes from appcompat, so the matching view in the layout must be that class or a
   * subclass, or the cast in the subclass fails.
   */
  @NonNull
  public final SwitchCompat switchNotificationSettings;

  @NonNull
  public final SwitchCompat switchPrivateAccountSettings;

  @NonNull
  public final SwitchCompat switchSoundOnOff;

  @NonNull
  public final TextView version;

  /**
   * Fourteen views arrive in this fixed order. Nine of them share the LinearLayout type, so
   * swapping, for example, linearLayoutButtonAboutUs and linearLayoutButtonBlockedUsers would
   * compile yet wire each field to the other view.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButtonBack, LinearLayout linearLayoutButtonAboutUs,
      LinearLayout linearLayoutButtonBlockedUsers, LinearLayout linearLayoutButtonDeleteAccount,
      LinearLayout linearLayoutButtonHidePosts, LinearLayout linearLayoutButtonLogout,
      LinearLayout linearLayoutButtonManageMyAccount, LinearLayout linearLayoutButtonPinBiometric,
      LinearLayout linearLayoutButtonPrivacyPolicy, LinearLayout linearLayoutButtonSaved,
      SwitchCompat switchNotificationSettings, SwitchCompat switchPrivateAccountSettings,
      SwitchCompat switchSoundOnOff, TextView version) {
    // The parent keeps the root and component and sizes its observed-field table from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonBack = imageButtonBack;
    this.linearLayoutButtonAboutUs = linearLayoutButtonAboutUs;
    this.linearLayoutButtonBlockedUsers = linearLayoutButtonBlockedUsers;
    this.linearLayoutButtonDeleteAccount = linearLayoutButtonDeleteAccount;
    this.linearLayoutButtonHidePosts = linearLayoutButtonHidePosts;
    this.linearLayoutButtonLogout = linearLayoutButtonLogout;
    this.linearLayoutButtonManageMyAccount = linearLayoutButtonManageMyAccount;
    this.linearLayoutButtonPinBiometric = linearLayoutButtonPinBiometric;
    this.linearLayoutButtonPrivacyPolicy = linearLayoutButtonPrivacyPolicy;
    this.linearLayoutButtonSaved = linearLayoutButtonSaved;
    this.switchNotificationSettings = switchNotificationSettings;
    this.switchPrivateAccountSettings = switchPrivateAccountSettings;
    this.switchSoundOnOff = switchSoundOnOff;
    this.version = version;
  }

  /**
   * When attachToParent is true, the inflated root is added to parent. When it is false, parent
   * only provides layout parameters for the root.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // R.layout.activity_settings picks the layout, and the result is cast from ViewDataBinding to
    // this type.
    return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is passed, so the root is returned detached and without parent-derived layout
    // parameters.
    return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, bindingComponent);
  }

  /**
   * Wraps an activity_settings view tree that is already inflated instead of building a new one.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the library choose the binding class for the view, and the cast assumes
    // it is this one.
    return (ActivitySettingsBinding)bind(bindingComponent, view, R.layout.activity_settings);
  }
}
