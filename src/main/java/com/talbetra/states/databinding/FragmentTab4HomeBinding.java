/*
 * Exposes four views of the fragment_tab4_home layout as final fields: a frame, two image buttons
 * and a tab bar. It also supplies static factories that create this binding from that layout. The
 * short overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * versions that take an explicit component, which call into ViewDataBinding with the layout id and
 * cast the result. The constructor must receive every view up front because the fields cannot
 * change afterwards.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.talbetra.states.R;

public abstract class FragmentTab4HomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutWalletTab;

  @NonNull
  public final ImageButton imageButtonProfileTab4;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final TabLayout tabBarWalletTab;

  /**
   * The four views arrive in alphabetical order of field name, so a subclass must pass them in
   * exactly this order or a view lands in the wrong field; both image buttons share a type, so
   * swapping them would still compile.
   */
  protected FragmentTab4HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutWalletTab, ImageButton imageButtonProfileTab4,
      ImageButton settingButton, TabLayout tabBarWalletTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutWalletTab = frameLayoutWalletTab;
    this.imageButtonProfileTab4 = imageButtonProfileTab4;
    this.settingButton = settingButton;
    this.tabBarWalletTab = tabBarWalletTab;
  }

  @NonNull
  public static FragmentTab4HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab4HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent decides whether the new root is added to parent right away or only given its
    // layout parameters.
    return (FragmentTab4HomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab4_home, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentTab4HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab4HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Forwards no parent and false, so the returned root is detached.
    return (FragmentTab4HomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab4_home, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTab4HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab4HomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentTab4HomeBinding)bind(bindingComponent, view, R.layout.fragment_tab4_home);
  }
}
