/*
 * Concrete binding for activity_message_list. mapBindings walks the inflated tree once and fills
 * nine slots: the root RelativeLayout goes in slot 0, and each id from sViewsWithIds goes in its
 * own slot. The private constructor then casts those slots into the parent fields. With no
 * variables or observed fields, the dirty-flag word is the only state; invalidateAll sets it,
 * executeBindings clears it, and no view is ever written.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talbetra.states.R;

public class ActivityMessageListBindingImpl extends ActivityMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 goes to R.id.mainLayout, so the root in slot 0 and mainLayout are held in
        // separate references, mboundView0 and the mainLayout field.
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.backPress, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.recyclerViewmessages, 4);
        sViewsWithIds.put(R.id.emojiIcon, 5);
        sViewsWithIds.put(R.id.edit_text_messages, 6);
        sViewsWithIds.put(R.id.attachment, 7);
        sViewsWithIds.put(R.id.sendMessage, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes here must match the map: attachment 7, backPress 2, editTextMessages 6, and so
        // on. The three ImageView slots would accept one another silently if swapped.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageButton) bindings[2]
            , (EditText) bindings[6]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind; hasPendingBindings reports true until executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the locked read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
