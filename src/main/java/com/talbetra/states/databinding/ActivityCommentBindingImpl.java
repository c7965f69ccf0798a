/*
 * Implements the activity_comment binding. mapBindings fills a ten-slot array with the root and
 * the nine views whose ids are listed in sViewsWithIds. The private constructor casts each slot
 * into the superclass field of matching type. With no variables or observed fields, the binding
 * only tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public class ActivityCommentBindingImpl extends ActivityCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 go to ids and slot 0 to the root, hence the 10 passed to mapBindings; a new
        // id would need slot 10 and a count of 11.
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.backPress, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view_comment, 4);
        sViewsWithIds.put(R.id.noCommentLayout, 5);
        sViewsWithIds.put(R.id.relative_bottom_loading, 6);
        sViewsWithIds.put(R.id.emojiIcon, 7);
        sViewsWithIds.put(R.id.edit_text_comment, 8);
        sViewsWithIds.put(R.id.sendMessage, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two ImageViews come from different slots, emojiIcon from bindings[7] and sendMessage
        // from bindings[9], matching the values their ids got above.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (EditText) bindings[8]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[9]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping has read it, and setRootTag then attaches this
        // binding to the root.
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
                // Pending from invalidateAll until executeBindings resets the flag to 0.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set even though nothing is stored, since the binding
            // has no variable fields.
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
