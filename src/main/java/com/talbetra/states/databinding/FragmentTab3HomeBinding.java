/*
 * Holds direct references to six views of the fragment_tab3_home layout and offers static ways to
 * get them, either by inflating that layout or by wrapping a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to its deprecated twin. That twin does the work through ViewDataBinding and casts the result to
 * this type. The fields are final and filled once by the constructor, so code reaches the views
 * without searching by id.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public abstract class FragmentTab3HomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addNewChat;

  @NonNull
  public final CardView cardBeastAi;

  @NonNull
  public final RecyclerView recyclerViewMessage;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Subclasses pass views they have already located; _localFieldCount, the number of observable
   * fields a subclass watches, goes straight to ViewDataBinding.
   */
  protected FragmentTab3HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addNewChat, CardView cardBeastAi, RecyclerView recyclerViewMessage,
      RelativeLayout relativeBottomLoading, RelativeLayout relativeEmptyLayout,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewChat = addNewChat;
    this.cardBeastAi = cardBeastAi;
    this.recyclerViewMessage = recyclerViewMessage;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentTab3HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab3HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent false the parent only lends layout parameters to the new root; with true
    // the root is also added to parent.
    return (FragmentTab3HomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab3_home, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentTab3HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab3HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent means the root gets no layout parameters from a container and is not added
    // anywhere until the caller does so.
    return (FragmentTab3HomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab3_home, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTab3HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentTab3HomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Nothing is inflated here: the existing view, expected to be the root of fragment_tab3_home,
    // is matched against that layout id to build the binding.
    return (FragmentTab3HomeBinding)bind(bindingComponent, view, R.layout.fragment_tab3_home);
  }
}
