/*
 * Concrete binding for the words list item. It maps eleven view IDs to slots in a bindings array,
 * casts each slot into the matching field of AdapterWordsListItemBinding, and keeps the root
 * LinearLayout in a private field. A dirty-flag word set by invalidateAll and cleared by
 * executeBindings drives hasPendingBindings. No variables or observed fields exist, so no view is
 * ever written.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterWordsListItemBindingImpl extends AdapterWordsListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is for the root, so the IDs fill slots 1 to 11 and the array built in the
        // constructor has 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_user_profile_img_video_list_item, 1);
        sViewsWithIds.put(R.id.text_view_user_name_video_list_item, 2);
        sViewsWithIds.put(R.id.text_view_date_time_video_list_item, 3);
        sViewsWithIds.put(R.id.moreOption, 4);
        sViewsWithIds.put(R.id.text_view_words_list_item, 5);
        sViewsWithIds.put(R.id.likeLayout, 6);
        sViewsWithIds.put(R.id.likeImage, 7);
        sViewsWithIds.put(R.id.likeCount, 8);
        sViewsWithIds.put(R.id.commentLayout, 9);
        sViewsWithIds.put(R.id.commentCount, 10);
        sViewsWithIds.put(R.id.shareLayout, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterWordsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AdapterWordsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // civUserProfileImgVideoListItem comes from slot 1 and likeImage from slot 7, per the
        // table above. The argument order follows the superclass parameters, not the slots.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // The root LinearLayout has no ID entry and is reached only through slot 0. Clearing its
        // tag and then calling setRootTag lets DataBindingUtil find this binding from root.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable ID without storing anything, so setting a value has no effect on
        // the views.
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
