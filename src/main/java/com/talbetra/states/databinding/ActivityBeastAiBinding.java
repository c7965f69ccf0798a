/*
 * Holds typed references to four views of activity_beast_ai and offers static ways to get an
 * instance. inflate builds the view tree from R.layout.activity_beast_ai, while bind wraps a view
 * already inflated from that layout. Each short overload fills in DataBindingUtil's default
 * component and calls the long one, which goes through ViewDataBinding and casts the result to
 * this type.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetra.states.R;

/**
 * Typed references to the views in activity_beast_ai that have ids, filled in once when the layout
 * is inflated or bound.
 */
public abstract class ActivityBeastAiBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final RecyclerView recBotMessage;

  @NonNull
  public final ImageView sendQuery;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track; the constructor only
   * stores the views it is given and checks none of them for null.
   */
  protected ActivityBeastAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backPress, EditText editTextComment, RecyclerView recBotMessage,
      ImageView sendQuery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backPress = backPress;
    this.editTextComment = editTextComment;
    this.recBotMessage = recBotMessage;
    this.sendQuery = sendQuery;
  }

  @NonNull
  public static ActivityBeastAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so the deprecated overload below does the inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityBeastAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true the inflated root is added to parent; the cast holds only if the
    // binding returned for this layout id is of this type.
    return (ActivityBeastAiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_beast_ai, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityBeastAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityBeastAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root is inflated without a parent's layout params and
    // left unattached.
    return (ActivityBeastAiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_beast_ai, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBeastAiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityBeastAiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls the inherited three-argument bind with this layout id; view should be the root of a
    // tree inflated from activity_beast_ai.
    return (ActivityBeastAiBinding)bind(bindingComponent, view, R.layout.activity_beast_ai);
  }
}
