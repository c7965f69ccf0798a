/*
 * Gives typed access to the ten views of the edit-profile layout that have ids: four EditText
 * inputs, two TextViews, two ImageButtons, a RelativeLayout and a circular profile image.
 * Instances are made either by inflating R.layout.activity_edit_profile or by wrapping a view
 * already inflated from it. The factories without a component argument forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which call into ViewDataBinding
 * and cast the returned binding to this type. A subclass supplies the located views through the
 * protected constructor.
 */
package com.talbetra.states.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed references to the views in activity_edit_profile that have ids, filled in once when the
 * layout is inflated or bound.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  /**
   * The type comes from the de.hdodenhof circleimageview library, so that library has to be on the
   * classpath for this class to load.
   */
  @NonNull
  public final CircleImageView civUserProfileEditProfile;

  @NonNull
  public final EditText editTextBioEditProfile;

  @NonNull
  public final EditText editTextEmailEditProfile;

  @NonNull
  public final EditText editTextFullnameEditProfile;

  @NonNull
  public final EditText editTextMobileNoEditProfile;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonDoneEditProfile;

  @NonNull
  public final RelativeLayout profileImageLayout;

  /**
   * Date of birth and gender are held as plain TextViews, unlike the four EditText fields above.
   */
  @NonNull
  public final TextView textViewDobEditProfile;

  @NonNull
  public final TextView textViewGenderEditProfile;

  /**
   * The ten views arrive sorted by field name, and a subclass must keep exactly this order.
   * Several share a type (four EditText, two ImageButton, two TextView), so swapping two of them
   * would still compile but would point fields at the wrong views.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civUserProfileEditProfile, EditText editTextBioEditProfile,
      EditText editTextEmailEditProfile, EditText editTextFullnameEditProfile,
      EditText editTextMobileNoEditProfile, ImageButton imageButtonBack,
      ImageButton imageButtonDoneEditProfile, RelativeLayout profileImageLayout,
      TextView textViewDobEditProfile, TextView textViewGenderEditProfile) {
    // Must come before the field assignments, since Java requires the super call first. A local
    // field count of zero tells the base class that no observed objects are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.civUserProfileEditProfile = civUserProfileEditProfile;
    this.editTextBioEditProfile = editTextBioEditProfile;
    this.editTextEmailEditProfile = editTextEmailEditProfile;
    this.editTextFullnameEditProfile = editTextFullnameEditProfile;
    this.editTextMobileNoEditProfile = editTextMobileNoEditProfile;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonDoneEditProfile = imageButtonDoneEditProfile;
    this.profileImageLayout = profileImageLayout;
    this.textViewDobEditProfile = textViewDobEditProfile;
    this.textViewGenderEditProfile = textViewGenderEditProfile;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only provides layout parameters; with true, inflation
    // also adds the root to the parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id chooses which binding class inflateInternal creates, and the cast relies on
    // that class extending this one.
    return (ActivityEditProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_profile, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root element's layout_ attributes are ignored until the caller
    // attaches the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the three-argument inflate with a null parent and attachToParent false.
    return (ActivityEditProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_profile, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // Used when the layout was inflated elsewhere. The view passed in must be that layout's root,
    // not a child of it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // With three arguments this resolves to ViewDataBinding's inherited static bind; the local
    // two-argument bind cannot match (Object, View, int).
    return (ActivityEditProfileBinding)bind(bindingComponent, view, R.layout.activity_edit_profile);
  }
}
