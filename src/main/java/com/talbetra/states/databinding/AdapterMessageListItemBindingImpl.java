/*
 * Concrete binding for the chat message row: a LinearLayout root with seventeen tag-mapped views
 * and no variables or observed fields. The public constructor maps the view tree into eighteen
 * slots. The private constructor reorders those slots into the base class's alphabetical parameter
 * order and then marks the binding dirty. executeBindings only clears that flag, so a rebind
 * writes to no view.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetra.states.R;

public class AdapterMessageListItemBindingImpl extends AdapterMessageListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these calls. Slots 1 to 9 hold the sent side and moreOption,
        // and slots 10 to 17 hold the receive side. Slot 0 stays free for the root.
        sViewsWithIds.put(R.id.linearLayoutSentMain, 1);
        sViewsWithIds.put(R.id.textViewMessageSentItem, 2);
        sViewsWithIds.put(R.id.imageViewMessageSentItem, 3);
        sViewsWithIds.put(R.id.playIcon, 4);
        sViewsWithIds.put(R.id.moreOption, 5);
        sViewsWithIds.put(R.id.textViewTimeSentItem, 6);
        sViewsWithIds.put(R.id.linearLayoutReactionSent, 7);
        sViewsWithIds.put(R.id.recReactionSentMessage, 8);
        sViewsWithIds.put(R.id.reactionCountSent, 9);
        sViewsWithIds.put(R.id.linearLayoutReceiveMain, 10);
        sViewsWithIds.put(R.id.textViewMessageReceiveItem, 11);
        sViewsWithIds.put(R.id.imageViewMessageReceiveItem, 12);
        sViewsWithIds.put(R.id.playIconReceive, 13);
        sViewsWithIds.put(R.id.textViewTimeReceiveItem, 14);
        sViewsWithIds.put(R.id.linearLayoutReactionReceive, 15);
        sViewsWithIds.put(R.id.recReactionReceiveMessage, 16);
        sViewsWithIds.put(R.id.reactionCountReceiveMessage, 17);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterMessageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen mapped ids plus the root slot give the array size of 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AdapterMessageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot's view type and the base constructor's parameter order.
        // For example, imageViewMessageReceiveItem is slot 12 but the first view argument, and
        // textViewTimeSentItem is slot 6 but the last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag keeps it out of tag-based mapping; setRootTag then links this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all seventeen fields and the root are set, so the rebind it requests sees a
        // complete binding.
        invalidateAll();
    }

    /**
     * Narrows the all-ones starting flag to one bit under the lock, then asks the base class to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, so the result is true from construction until
        // executeBindings clears the flag.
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
        // Reset under the same lock as invalidateAll; nothing else happens, so the views keep
        // whatever the using code sets on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
