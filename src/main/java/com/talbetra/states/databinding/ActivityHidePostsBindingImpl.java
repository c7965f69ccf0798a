/*
 * Concrete binding for activity_hide_posts. A static table gives each view with an id a slot
 * number, the public constructor has mapBindings walk the view tree into an eight-slot array, and
 * the private constructor hands those slots to the parent's fields. The layout declares no
 * variables or observables, so the dirty flag only records whether one empty binding pass is still
 * pending. invalidateAll sets the flag and requests a rebind; executeBindings clears it.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.talbetra.states.R;

public class ActivityHidePostsBindingImpl extends ActivityHidePostsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number indexes the array returned by mapBindings. Slot 0 holds the root, so
        // ids start at 1. For example, R.id.tabHidePost maps to slot 2, and bindings[2] is cast to
        // TabLayout for tabHidePost.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backPress, 1);
        sViewsWithIds.put(R.id.tabHidePost, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view_my_posts, 4);
        sViewsWithIds.put(R.id.frameLayoutWords, 5);
        sViewsWithIds.put(R.id.relative_empty_layout, 6);
        sViewsWithIds.put(R.id.relative_bottom_loading, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityHidePostsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the seven views with ids plus the root. It must be larger than the highest
        // slot number in sViewsWithIds, or that view would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHidePostsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[6]
            , (SwipeRefreshLayout) bindings[3]
            , (TabLayout) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a first binding pass as pending; that pass only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of mDirtyFlags happen under the binding's own monitor, so
        // hasPendingBindings never sees a half-finished update.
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
            // This layout has no variables, so the argument is ignored and true is returned for
            // any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only resets the flag. After that,
            // hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
