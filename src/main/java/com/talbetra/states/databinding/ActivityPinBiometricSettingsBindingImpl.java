/*
 * Concrete binding for activity_pin_biometric_settings. It maps view ids to array slots in one
 * walk of the root view and forwards the found views to the parent constructor. The layout has no
 * variables or binding expressions, so its rebind cycle only manages one dirty flag. The flag is
 * set to 1 by invalidateAll in the constructor and reset to 0 by executeBindings.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public class ActivityPinBiometricSettingsBindingImpl extends ActivityPinBiometricSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered 1 to 3 because slot 0 holds the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_button_back, 1);
        sViewsWithIds.put(R.id.switch_enable_pin_or_biometric, 2);
        sViewsWithIds.put(R.id.linear_layout_button_change_pin, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPinBiometricSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots: the root plus three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPinBiometricSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. The change-PIN layout in slot 3 therefore
        // comes before the switch in slot 2.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[3]
            , (SwitchCompat) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that marked the root for mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Sets the flags to 1 and schedules a rebind. Until that rebind runs, hasPendingBindings
        // is true.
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
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, because the layout defines no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to the parent is
        // 0. This method therefore never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the rebind. There is nothing else to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
