/*
 * Concrete binding for activity_pin_lock. It walks the root view once, placing each id-carrying
 * view into one of 20 array slots, and then passes nineteen of them to the parent constructor in
 * the parent's parameter order. The layout has no variables or binding expressions, so the binding
 * keeps only a dirty flag. That flag is set by invalidateAll at construction, which also schedules
 * a rebind, and cleared by executeBindings.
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

import com.talbetra.states.R;

public class ActivityPinLockBindingImpl extends ActivityPinLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of this table, not the digit on each key. For example, num1 is
        // slot 7, num9 is slot 15 and num0 is slot 17, while slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pinMessage, 1);
        sViewsWithIds.put(R.id.pinDotsView, 2);
        sViewsWithIds.put(R.id.pin1, 3);
        sViewsWithIds.put(R.id.pin2, 4);
        sViewsWithIds.put(R.id.pin3, 5);
        sViewsWithIds.put(R.id.pin4, 6);
        sViewsWithIds.put(R.id.num1, 7);
        sViewsWithIds.put(R.id.num2, 8);
        sViewsWithIds.put(R.id.num3, 9);
        sViewsWithIds.put(R.id.num4, 10);
        sViewsWithIds.put(R.id.num5, 11);
        sViewsWithIds.put(R.id.num6, 12);
        sViewsWithIds.put(R.id.num7, 13);
        sViewsWithIds.put(R.id.num8, 14);
        sViewsWithIds.put(R.id.num9, 15);
        sViewsWithIds.put(R.id.useFinger, 16);
        sViewsWithIds.put(R.id.num0, 17);
        sViewsWithIds.put(R.id.backSpace, 18);
        sViewsWithIds.put(R.id.forgotPin, 19);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPinLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 20 slots: the root plus the 19 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPinLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view's position in the argument list differs from its slot. For example, backSpace
        // in slot 18 is the first argument, num0 in slot 17 is the third, and pinMessage in slot 1
        // is the second to last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[16]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the mapping tag from the root view.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 1 and requests the first rebind.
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
            // The flags stay nonzero from construction until executeBindings clears them, so the
            // result is true until then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered: the count passed to the
        // parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind consists only of zeroing the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
