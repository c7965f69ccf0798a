/*
 * Links the sign-up layout's eleven views that have ids to typed fields when the layout is mapped,
 * and tracks one dirty bit for rebinding. Construction maps the view tree into a 12-slot array and
 * passes the slots to the superclass in its parameter order. It then tags the root and marks the
 * binding dirty. The layout has no variables or observed fields, so a rebind only clears the dirty
 * bit.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public class ActivitySignUpBindingImpl extends ActivitySignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_button_back, 1);
        sViewsWithIds.put(R.id.edit_text_fullname_sign_up, 2);
        sViewsWithIds.put(R.id.edit_text_email_sign_up, 3);
        sViewsWithIds.put(R.id.edit_text_password_sign_up, 4);
        sViewsWithIds.put(R.id.text_view_gender_sign_up, 5);
        sViewsWithIds.put(R.id.text_view_dob_sign_up, 6);
        sViewsWithIds.put(R.id.check_box_terms_and_conditions_sign_up, 7);
        sViewsWithIds.put(R.id.tvTermsAndCondition, 8);
        sViewsWithIds.put(R.id.relative_button_sign_up_sign_up, 9);
        sViewsWithIds.put(R.id.text_view_sign_up_sign_up, 10);
        sViewsWithIds.put(R.id.progressbar_loading_sign_up, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root plus the 11 mapped ids, so bindings spans indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 7 comes first, and
        // edit_text_fullname_sign_up in slot 2 follows edit_text_email_sign_up in slot 3. Changing
        // sViewsWithIds means updating these indices.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[7]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (ImageButton) bindings[1]
            , (ProgressBar) bindings[11]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which the mapping step read, once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups through
        // DataBindingUtil.getBinding or bind return it.
        setRootTag(root);
        // Runs last, after every field is assigned, setting the dirty bit and scheduling the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidation and a binding pass may touch from
        // different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so a pass only resets the flags, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
