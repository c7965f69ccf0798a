/*
 * Exposes the four views of the map screen's layout that have ids: a back button, a heading, a
 * search icon and a search box. Factories either inflate R.layout.activity_google_map or wrap an
 * already inflated root. The ones without a component argument pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which call ViewDataBinding and
 * cast the returned binding to this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_google_map that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityGoogleMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final ImageView search;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView, so the view in the
   * XML must be the appcompat class or the cast in the subclass fails.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvHeading;

  /**
   * The four views come in field-name order (backPress, search, searchView, tvHeading) and must be
   * passed that way by the subclass.
   */
  protected ActivityGoogleMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, ImageView search, SearchView searchView, TextView tvHeading) {
    // Runs before the field assignments; a local field count of zero means no observable objects
    // are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.search = search;
    this.searchView = searchView;
    this.tvHeading = tvHeading;
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only provides layout parameters; with true, the root is
    // also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast relies on inflateInternal creating the binding class registered for this layout id.
    return (ActivityGoogleMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_google_map, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied until the view is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return (ActivityGoogleMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_google_map, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityGoogleMapBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated copy of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityGoogleMapBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Resolves to the inherited three-argument static bind of ViewDataBinding.
    return (ActivityGoogleMapBinding)bind(bindingComponent, view, R.layout.activity_google_map);
  }
}
