/*
 * Implements ActivityArCameraBinding for a layout with no bound variables. A static table maps
 * four view ids to slots 1 to 4. The public constructor fills a five-slot array from the view
 * tree, and the private constructor passes the slots to the parent's fields and keeps slot 0 as a
 * LinearLayout root. invalidateAll sets a single dirty flag and executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.ar.sceneform.ArSceneView;
import com.talbetra.states.R;

public class ActivityArCameraBindingImpl extends ActivityArCameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so no nested bindings.
        sIncludes = null;
        // Slot 0 is reserved for the root, so the mapped ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.imgMore, 3);
        sViewsWithIds.put(R.id.arSceneView, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityArCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityArCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. Indices match the table, e.g. arSceneView is stored at 4 and read
        // as bindings[4].
        super(bindingComponent, root, 0
            , (ArSceneView) bindings[4]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        // The root here is a LinearLayout, unlike the toolbar RelativeLayout in slot 1; setRootTag
        // then links the root to this binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding and requests the first pass.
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
            // The all-ones starting value counts as pending as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id gets true and nothing is saved.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset, since nothing needs evaluating.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
