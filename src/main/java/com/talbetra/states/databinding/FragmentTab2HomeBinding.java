/*
 * Gives typed access to six views of the fragment_tab2_home layout: a search EditText, filter and
 * search ImageButtons, the linearLayoutSearchViewTab2 LinearLayout, a Material TabLayout and a
 * FrameLayout. Callers get the binding only from the static inflate overloads, which build the
 * tree from R.layout.fragment_tab2_home, or from the bind overloads, which wrap an existing one.
 * ViewDataBinding returns the concrete subclass, which locates the views and fills the final
 * fields through the protected constructor. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.talbetra.states.R;

public abstract class FragmentTab2HomeBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTextSearchTab2;

  @NonNull
  public final FrameLayout frameLayoutDiscoverTab2;

  @NonNull
  public final ImageButton imageButtonFilter;

  @NonNull
  public final ImageButton imageButtonSearch;

  @NonNull
  public final LinearLayout linearLayoutSearchViewTab2;

  /**
   * A TabLayout from the Material Components library rather than a platform widget.
   */
  @NonNull
  public final TabLayout tabDiscoverTab2;

  /**
   * Only assigns the views it receives; nothing here looks them up or checks them.
   */
  protected FragmentTab2HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextSearchTab2, FrameLayout frameLayoutDiscoverTab2,
      ImageButton imageButtonFilter, ImageButton imageButtonSearch,
      LinearLayout linearLayoutSearchViewTab2, TabLayout tabDiscoverTab2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearchTab2 = editTextSearchTab2;
    this.frameLayoutDiscoverTab2 = frameLayoutDiscoverTab2;
    this.imageButtonFilter = imageButtonFilter;
    this.imageButtonSearch = imageButtonSearch;
    this.linearLayoutSearchViewTab2 = linearLayoutSearchViewTab2;
    this.tabDiscoverTab2 = tabDiscoverTab2;
  }

  /**
   * With attachToParent true the root is added to parent right away; with false it only takes
   * parent's layout parameters.
   */
  @NonNull
  public static FragmentTab2HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab2HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FragmentTab2HomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab2_home, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root is detached and has no container layout parameters.
   */
  @NonNull
  public static FragmentTab2HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab2HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentTab2HomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab2_home, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_tab2_home instead of inflating again.
   */
  @NonNull
  public static FragmentTab2HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab2HomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind result is narrowed to this type, and the layout id fixes which layout the view
    // must come from.
    return (FragmentTab2HomeBinding)bind(bindingComponent, view, R.layout.fragment_tab2_home);
  }
}
