/*
 * Builds the edit-profile binding from a view tree. A static table numbers the ten views that have
 * ids as slots 1 to 10, mapBindings collects them into an array in one walk, and the private
 * constructor casts each slot and passes them in the parent's name order. Since executeBindings
 * writes nothing to the views, invalidateAll and executeBindings only raise and clear a single
 * dirty bit, guarded by the object's own lock.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no child bindings are created during mapping.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here follow the order the ids are put, which differs from the order the
        // parent constructor wants.
        sViewsWithIds.put(R.id.image_button_back, 1);
        sViewsWithIds.put(R.id.image_button_done_edit_profile, 2);
        sViewsWithIds.put(R.id.profileImageLayout, 3);
        sViewsWithIds.put(R.id.civ_user_profile_edit_profile, 4);
        sViewsWithIds.put(R.id.edit_text_fullname_edit_profile, 5);
        sViewsWithIds.put(R.id.edit_text_email_edit_profile, 6);
        sViewsWithIds.put(R.id.edit_text_mobile_no_edit_profile, 7);
        sViewsWithIds.put(R.id.text_view_gender_edit_profile, 8);
        sViewsWithIds.put(R.id.text_view_dob_edit_profile, 9);
        sViewsWithIds.put(R.id.edit_text_bio_edit_profile, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 11 is root slot 0 plus slots 1 to 10; shrinking it below 11 would drop the last
        // mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the bio EditText is slot 10 but the second view argument, and
        // the fullname EditText is slot 5 but the fourth.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[4]
            , (EditText) bindings[10]
            , (EditText) bindings[6]
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        // The root is a LinearLayout here. If the XML root changes type without this cast changing
        // too, construction throws ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Must follow every field assignment, because the pass it schedules may touch this
        // object's state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used, marking the whole binding as needing one pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use when
            // writing them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variable id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects exist, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; no view property is assigned.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
