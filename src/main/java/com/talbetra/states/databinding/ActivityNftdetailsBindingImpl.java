/*
 * Fills the NFT details binding from an inflated tree whose root is a LinearLayout. The static
 * table maps ten view ids to slots 1 to 10, and mapBindings gathers the views into an array. The
 * private constructor passes them to the superclass by type and name. The dirty flag starts as all
 * ones, is set to 1 by the constructor's invalidateAll, and is cleared by executeBindings without
 * any view being updated.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public class ActivityNftdetailsBindingImpl extends ActivityNftdetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backPress, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.nftIcon, 3);
        sViewsWithIds.put(R.id.nftName, 4);
        sViewsWithIds.put(R.id.nftPrice, 5);
        sViewsWithIds.put(R.id.nftCount, 6);
        sViewsWithIds.put(R.id.contractAddress, 7);
        sViewsWithIds.put(R.id.tvTokenId, 8);
        sViewsWithIds.put(R.id.tvBlockchain, 9);
        // Ten entries fill slots 1 to 10; a new view with an id needs a new slot and a larger
        // array count.
        sViewsWithIds.put(R.id.description, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNftdetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot 0 plus slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNftdetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the VideoView) is passed last and slot 7 second, following the superclass's
        // alphabetical parameter order.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (VideoView) bindings[2]
            );
        // Slot 0 holds the root, and this cast needs the layout root to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // True from each invalidateAll until executeBindings runs.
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
        // No fields are observed, so this never reports a change.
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
