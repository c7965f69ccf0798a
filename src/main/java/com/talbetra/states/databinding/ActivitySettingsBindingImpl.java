/*
 * Builds the settings screen's view references from an inflated root and tracks a pending-rebind
 * flag. The static block assigns each of the 14 view ids a slot from 1 to 14, and mapBindings
 * fills a 15-slot array with slot 0 for the root. The private constructor casts the slots into the
 * parent's fields. invalidateAll, hasPendingBindings and executeBindings share one dirty flag,
 * which executeBindings only clears.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here follow the order of the ids in the table, not the parent's parameter
        // order. The switches take slots 2 to 4 and version takes slot 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_button_back, 1);
        sViewsWithIds.put(R.id.switch_notification_settings, 2);
        sViewsWithIds.put(R.id.switch_private_account_settings, 3);
        sViewsWithIds.put(R.id.switch_sound_on_off, 4);
        sViewsWithIds.put(R.id.linear_layout_button_saved, 5);
        sViewsWithIds.put(R.id.linear_layout_button_hide_posts, 6);
        sViewsWithIds.put(R.id.linear_layout_button_manage_my_account, 7);
        sViewsWithIds.put(R.id.linear_layout_button_pin_biometric, 8);
        sViewsWithIds.put(R.id.linear_layout_button_blocked_users, 9);
        sViewsWithIds.put(R.id.linear_layout_button_privacy_policy, 10);
        sViewsWithIds.put(R.id.linear_layout_button_about_us, 11);
        sViewsWithIds.put(R.id.linear_layout_button_logout, 12);
        sViewsWithIds.put(R.id.linear_layout_button_delete_account, 13);
        sViewsWithIds.put(R.id.version, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots hold the 14 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is matched to its parameter by id. linearLayoutButtonAboutUs is slot 11 and is
        // passed second, while linearLayoutButtonSaved is slot 5 and is passed tenth.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[5]
            , (SwitchCompat) bindings[2]
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[4]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has consumed it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer. This call sets it to 0x1 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizing on the binding guards the flag against a write from another thread while
        // executeBindings resets it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (0 local fields), so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the rebind does; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
