/*
 * Wires the video list item layout to the AdapterVideoBinding view fields. A static table gives
 * each of 15 view IDs a slot in a bindings array, and the constructor casts each slot into the
 * matching superclass field. A dirty-flag word tracks whether a rebind is pending. No variables or
 * observed fields are bound, so executeBindings only clears that flag and never writes to a view.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.talbetra.states.R;

public class AdapterVideoBindingImpl extends AdapterVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the root view, so the IDs take slots 1 to 15; R.id.commentCount maps
        // to 10, which is why commentCount is read from bindings[10] below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.playSilentBtn, 2);
        sViewsWithIds.put(R.id.likeIcon, 3);
        sViewsWithIds.put(R.id.profileImage, 4);
        sViewsWithIds.put(R.id.followingImage, 5);
        sViewsWithIds.put(R.id.likeLayout, 6);
        sViewsWithIds.put(R.id.likeImage, 7);
        sViewsWithIds.put(R.id.likeCount, 8);
        sViewsWithIds.put(R.id.commentLayout, 9);
        sViewsWithIds.put(R.id.commentCount, 10);
        sViewsWithIds.put(R.id.shareLayout, 11);
        sViewsWithIds.put(R.id.viewCount, 12);
        sViewsWithIds.put(R.id.moreOption, 13);
        sViewsWithIds.put(R.id.userName, 14);
        sViewsWithIds.put(R.id.description, 15);
    }

    public AdapterVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slot 0 for the root plus the 15 mapped IDs. Adding a view needs
        // both a new table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AdapterVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's parameter order, not slot order. The
        // 0 is the count of observed local fields, which fits onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[15]
            , (ImageView) bindings[5]
            , (TextView) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[13]
            , (ImageView) bindings[2]
            , (PlayerView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            );
        // Clears the tag the layout left on the root view; setRootTag then stores this binding on
        // root so DataBindingUtil.getBinding can return it.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock because invalidateAll,
        // hasPendingBindings and executeBindings all share it.
        synchronized(this) {
                // Sets the only bit used. Any nonzero value makes hasPendingBindings return true
                // until executeBindings resets the flag.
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
