/*
 * Concrete forgot-password binding. The static table places the seven views that have ids in slots
 * 1 to 7, and mapBindings collects them into an eight-entry array with the root LinearLayout in
 * slot 0. The private constructor hands the slots to the parent in its name order. executeBindings
 * writes no view values, so each pass only clears the single dirty bit that invalidateAll sets.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapping builds no child bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order the ids are put here, from the back button at 1 to the
        // ProgressBar at 7.
        sViewsWithIds.put(R.id.image_button_back, 1);
        sViewsWithIds.put(R.id.heading, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.edit_text_email_forgot, 4);
        sViewsWithIds.put(R.id.relative_button_send_otp_forgot, 5);
        sViewsWithIds.put(R.id.text_view_send_otp_forgot, 6);
        sViewsWithIds.put(R.id.progressbar_loading_forgot, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 is slot 0 for the root plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordering example: description is slot 3 but the first view argument, and the
        // ProgressBar is slot 7 but the fifth.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (EditText) bindings[4]
            , (TextView) bindings[2]
            , (ImageButton) bindings[1]
            , (ProgressBar) bindings[7]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            );
        // Throws ClassCastException if the XML root stops being a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can retrieve
        // it.
        setRootTag(root);
        // Called after all fields are assigned; it replaces the all-ones initial flags with 0x1
        // and schedules one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that guards every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is kept, and any id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
