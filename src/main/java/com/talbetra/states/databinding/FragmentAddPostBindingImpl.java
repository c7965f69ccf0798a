/*
 * Concrete binding for the add-post fragment. Six view IDs get slots 1 to 6, slot 0 holds the root
 * LinearLayout, and the constructor hands the typed views up to FragmentAddPostBinding in its
 * parameter order. The only state is a dirty-flag word, set by invalidateAll and cleared by
 * executeBindings; there are no variables or observed fields.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.talbetra.states.R;

public class FragmentAddPostBindingImpl extends FragmentAddPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.edit_text_description_add_new_post maps to 5, so editTextDescriptionAddNewPost is
        // cast from bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_add_video_or_words, 1);
        sViewsWithIds.put(R.id.cardViewVideo, 2);
        sViewsWithIds.put(R.id.image_view_add_new_post, 3);
        sViewsWithIds.put(R.id.image_view_button_play_add_new_post, 4);
        sViewsWithIds.put(R.id.edit_text_description_add_new_post, 5);
        sViewsWithIds.put(R.id.text_view_button_send_post_add_new_post, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAddPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at index 0 plus the six IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAddPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is CardView, EditText, two ImageViews, TabLayout, then TextView, matching
        // the superclass; the slot numbers follow the table.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (EditText) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TabLayout) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings compares the whole word to 0, so any set bit counts as
                // pending.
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
        // Accepts any variable ID and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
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
