/*
 * Gives the Solana send screen typed access to its views from a root view that is already
 * inflated, and tracks whether a rebind is pending. A single pass of mapBindings over the tree
 * fills a 14-slot array, guided by the id-to-slot table in the static block. The private
 * constructor casts the slots into the parent's fields in the parent's parameter order. Binding
 * work is reduced to a dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

public class ActivitySendStateSolBindingImpl extends ActivitySendStateSolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included through include tags, so only the id table is needed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so these 13 ids take slots 1 to 13.
        sViewsWithIds.put(R.id.backPress, 1);
        sViewsWithIds.put(R.id.sendHeading, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.tvFormText, 4);
        sViewsWithIds.put(R.id.solBalance, 5);
        sViewsWithIds.put(R.id.stateBalance, 6);
        sViewsWithIds.put(R.id.usdBalance, 7);
        sViewsWithIds.put(R.id.etAddress, 8);
        sViewsWithIds.put(R.id.qrCodeScanner, 9);
        sViewsWithIds.put(R.id.etAmount, 10);
        sViewsWithIds.put(R.id.sendType, 11);
        sViewsWithIds.put(R.id.rlSend, 12);
        sViewsWithIds.put(R.id.tvSendButton, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySendStateSolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySendStateSolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slots. solBalance is slot 5 in the
        // table, so bindings[5] is passed eighth, right before stateBalance from slot 6.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (EditText) bindings[8]
            , (EditText) bindings[10]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has just set mDirtyFlags to all ones. invalidateAll reduces it to
        // 0x1 and asks for a rebind, so hasPendingBindings is true until the first
        // executeBindings.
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
            // Any nonzero flag means a rebind was requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while keeping nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; with 0 local fields there is nothing observed to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind: no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
