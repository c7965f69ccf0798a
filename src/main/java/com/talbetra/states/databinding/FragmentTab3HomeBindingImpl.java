/*
 * Locates six views of a layout with a LinearLayout root and hands them to the parent binding's
 * final fields, then keeps a single dirty flag for the data binding runtime. mapBindings fills a
 * seven-slot array from the root using the id table, and the private constructor casts each slot
 * to the type its parent parameter expects. Since no variables or observable fields exist,
 * hasPendingBindings reports only whether the flag set by invalidateAll has been cleared by
 * executeBindings yet.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public class FragmentTab3HomeBindingImpl extends FragmentTab3HomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order of puts does not matter, only the slot value does: cardBeastAi at slot 1
        // becomes the CardView argument, and slot 0 stays with the root.
        sViewsWithIds.put(R.id.cardBeastAi, 1);
        sViewsWithIds.put(R.id.addNewChat, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recyclerViewMessage, 4);
        sViewsWithIds.put(R.id.relative_empty_layout, 5);
        sViewsWithIds.put(R.id.relative_bottom_loading, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTab3HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTab3HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CardView) bindings[1]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are how mapBindings locates bound views; once the array is built the root's tag is
        // set back to null.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returning false means no field change ever triggers a rebind; with a local field count
        // of 0 none are registered.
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
