/*
 * Implements ActivityAllPostBinding for a layout that binds no variables. Once, at class load, a
 * table maps eight view ids to slots 1 to 8. The public constructor has the library walk the root
 * view and fill an array with those slots. The private constructor then passes the slots to the
 * parent's fields and keeps slot 0 as the root. A single dirty flag is set by invalidateAll and
 * cleared by executeBindings, and it only records whether a rebind pass is pending.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public class ActivityAllPostBindingImpl extends ActivityAllPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are collected.
        sIncludes = null;
        // Values are array slots read back by the private constructor; slot 0 is kept for the
        // root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backPress, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view_my_posts, 4);
        sViewsWithIds.put(R.id.relative_empty_layout, 5);
        sViewsWithIds.put(R.id.emptyImg, 6);
        sViewsWithIds.put(R.id.relative_bottom_loading, 7);
        sViewsWithIds.put(R.id.frameLayoutVideo, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityAllPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: the root in slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAllPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing observable is watched. Each index must equal the slot
        // stored for that id, e.g. recycler_view_my_posts was put at 4 and is read as bindings[4].
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[8]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        // Slot 0 is the root RelativeLayout itself; setRootTag then records this binding on the
        // root view.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules a first binding pass through requestRebind.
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
            // The field starts with every bit set, so a fresh instance also reports pending work
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to hold, so nothing is stored and the result is true for every
        // id.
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
            // There are no expressions to evaluate, so a pass only clears the flags and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
