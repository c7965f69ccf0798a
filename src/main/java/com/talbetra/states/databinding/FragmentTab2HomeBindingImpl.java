/*
 * Ties the views of one inflated layout to the fields of its abstract binding parent and tracks
 * one dirty bit that tells the data binding runtime whether a rebind is due. The public
 * constructor has mapBindings walk the root into a seven-slot array, with slot 0 for the root
 * LinearLayout and slots 1 to 6 taken from the id table. The private constructor then casts each
 * slot to its view type and passes it up. No variables or observable fields are held, so a rebind
 * pass only clears the flag.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.talbetra.states.R;

public class FragmentTab2HomeBindingImpl extends FragmentTab2HomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots; the edit_text_search_tab2 view, for
        // example, lands in slot 5, which the private constructor casts to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_discover_tab2, 1);
        sViewsWithIds.put(R.id.image_button_search, 2);
        sViewsWithIds.put(R.id.image_button_filter, 3);
        sViewsWithIds.put(R.id.linear_layout_search_view_tab2, 4);
        sViewsWithIds.put(R.id.edit_text_search_tab2, 5);
        sViewsWithIds.put(R.id.frame_layout_discover_tab2, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTab2HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTab2HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (FrameLayout) bindings[6]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[4]
            , (TabLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run once super returned, so this swaps the all-ones
        // start value for 1 and schedules one pass of executeBindings.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
