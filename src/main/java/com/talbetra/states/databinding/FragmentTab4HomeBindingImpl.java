/*
 * Finds four views in a layout with a LinearLayout root and passes them to its abstract parent,
 * then holds a dirty flag for the data binding runtime. mapBindings is asked for five slots, one
 * for the root and one for each id in the table, and the private constructor casts slots 1 to 4 to
 * the types the parent expects. With no variables or observable fields, executeBindings has no
 * views to update and only resets the flag.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.talbetra.states.R;

public class FragmentTab4HomeBindingImpl extends FragmentTab4HomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers decide the constructor's casts: image_button_profile_tab4 is slot 1 and
        // settingButton is slot 3, and both are cast to ImageButton.
        sViewsWithIds.put(R.id.image_button_profile_tab4, 1);
        sViewsWithIds.put(R.id.tab_bar_wallet_tab, 2);
        sViewsWithIds.put(R.id.settingButton, 3);
        sViewsWithIds.put(R.id.frame_layout_wallet_tab, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTab4HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTab4HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[3]
            , (TabLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer set every bit; this narrows the flag to 1 and requests the first
        // rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
