/*
 * Holds the bindings for the video preview screen. A static id table maps three views to array
 * slots, and the constructor collects those views into the array and passes them to the parent
 * class. One dirty flag records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it. No values are written into the views.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.talbetra.states.R;

public class ActivityVideoPreviewBindingImpl extends ActivityVideoPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so the three ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view_preview, 1);
        sViewsWithIds.put(R.id.image_button_back, 2);
        sViewsWithIds.put(R.id.image_button_done, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityVideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root plus the three ids; the player view lands in slot 1 and goes to
        // the parent as the third view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (PlayerView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 so that the first scheduled pass runs and clears it.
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
            // Any nonzero value counts as pending, including the all-ones start value, which
            // invalidateAll has already replaced by the time the constructor returns.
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
