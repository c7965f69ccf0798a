/*
 * Exposes five views of the fragment_words_list layout through final fields: a RecyclerView inside
 * a SwipeRefreshLayout, two RelativeLayouts and a TextView. Static factories either inflate that
 * layout or wrap a view tree already built from it. The public overloads without a component
 * argument look up DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which
 * call ViewDataBinding with the fragment_words_list layout id and cast what comes back.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public abstract class FragmentWordsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewWordsList;

  @NonNull
  public final RelativeLayout relativeBottomLoading;

  @NonNull
  public final RelativeLayout relativeEmptyLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewNoDataMessage;

  /**
   * The constructor is the only writer of these final fields; _localFieldCount goes to
   * ViewDataBinding as the number of observable fields a subclass will watch.
   */
  protected FragmentWordsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewWordsList, RelativeLayout relativeBottomLoading,
      RelativeLayout relativeEmptyLayout, SwipeRefreshLayout swipeRefreshLayout,
      TextView textViewNoDataMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewWordsList = recyclerViewWordsList;
    this.relativeBottomLoading = relativeBottomLoading;
    this.relativeEmptyLayout = relativeEmptyLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewNoDataMessage = textViewNoDataMessage;
  }

  @NonNull
  public static FragmentWordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; the parent supplies layout parameters and, only when
    // attachToParent is true, also becomes the root's container.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentWordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (FragmentWordsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_words_list, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static FragmentWordsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentWordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root is returned unattached and without layout
    // parameters from a container.
    return (FragmentWordsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_words_list, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentWordsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentWordsListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Builds the binding over an existing view by matching it with the fragment_words_list layout
    // id; no new views are created.
    return (FragmentWordsListBinding)bind(bindingComponent, view, R.layout.fragment_words_list);
  }
}
