/*
 * Concrete binding for activity_home_screen with ten views that carry ids. A static table maps
 * each id to a slot, mapBindings fills an eleven-slot array from the inflated tree, and the
 * private constructor casts the slots into the parent's fields. Slot order and
 * constructor-argument order differ, so each slot is picked by index. The layout has no variables
 * or observables, so binding work reduces to setting and clearing one dirty flag.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public class ActivityHomeScreenBindingImpl extends ActivityHomeScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 stays free for the root view. The ids here take slots 1 to 10 in the order the
        // table lists them. For example, R.id.fab_plus_home_screen is slot 8.
        sViewsWithIds.put(R.id.frame_layout_tab1_home, 1);
        sViewsWithIds.put(R.id.frame_layout_tab2_home, 2);
        sViewsWithIds.put(R.id.frame_layout_tab3_home, 3);
        sViewsWithIds.put(R.id.frame_layout_tab4_home, 4);
        sViewsWithIds.put(R.id.frame_layout_fab_home, 5);
        sViewsWithIds.put(R.id.relative_tab1_home_screen, 6);
        sViewsWithIds.put(R.id.relative_tab2_home_screen, 7);
        sViewsWithIds.put(R.id.fab_plus_home_screen, 8);
        sViewsWithIds.put(R.id.relative_tab3_home_screen, 9);
        sViewsWithIds.put(R.id.relative_tab4_home_screen, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityHomeScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is ten views with ids plus the root. Any slot added to sViewsWithIds must be
        // below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHomeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order. bindings[8], the fab image, goes first,
        // while the tab 1 FrameLayout comes from slot 1 as the third argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After mapping, the root's tag is cleared, and setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules an initial pass that, with nothing to bind, only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work as pending; 1 is the only bit used here.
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
            // No variables are declared, so any id yields true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag under the same lock ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
