/*
 * Fills ActivityProfileBinding from an activity_profile view tree. The public constructor runs
 * mapBindings once, producing a 28-slot array: the root at index 0 and each view whose id is in
 * sViewsWithIds at the slot that id maps to. The private constructor casts those slots into the
 * superclass fields. Because setVariable, onFieldChange and executeBindings touch no views,
 * rebinding only moves mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbetra.states.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings treats no child as an included layout.
        sIncludes = null;
        // Id-to-slot table. For example, R.id.civ_user_profile maps to 4, so the view with that id
        // lands in bindings[4] and is passed on as civUserProfile. Slots run from 1 to 27 with no
        // gaps, and 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backPress, 1);
        sViewsWithIds.put(R.id.image_button_setting, 2);
        sViewsWithIds.put(R.id.image_button_share, 3);
        sViewsWithIds.put(R.id.civ_user_profile, 4);
        sViewsWithIds.put(R.id.text_view_name, 5);
        sViewsWithIds.put(R.id.text_view_bio, 6);
        sViewsWithIds.put(R.id.text_view_posts_count, 7);
        sViewsWithIds.put(R.id.linear_followers, 8);
        sViewsWithIds.put(R.id.text_view_followers_count, 9);
        sViewsWithIds.put(R.id.linear_followings, 10);
        sViewsWithIds.put(R.id.text_view_followings_count, 11);
        sViewsWithIds.put(R.id.linear_user_actions, 12);
        sViewsWithIds.put(R.id.text_view_user_status, 13);
        sViewsWithIds.put(R.id.linear_acceptreject, 14);
        sViewsWithIds.put(R.id.text_view_accept, 15);
        sViewsWithIds.put(R.id.text_view_reject, 16);
        sViewsWithIds.put(R.id.text_view_message, 17);
        sViewsWithIds.put(R.id.text_view_block, 18);
        sViewsWithIds.put(R.id.text_view_videos, 19);
        sViewsWithIds.put(R.id.text_view_words, 20);
        sViewsWithIds.put(R.id.text_view_see_all, 21);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 22);
        sViewsWithIds.put(R.id.recycler_view_videos, 23);
        sViewsWithIds.put(R.id.recycler_view_words, 24);
        sViewsWithIds.put(R.id.relative_empty_layout, 25);
        sViewsWithIds.put(R.id.relative_bottom_loading, 26);
        sViewsWithIds.put(R.id.frameLayoutVideo, 27);
    }
    /**
     * The root FrameLayout, taken from slot 0.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array length: the root plus the 27 ids in sViewsWithIds. Mapping finishes
        // before either constructor body runs, because its result is an argument to this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which agrees with onFieldChange ignoring
        // every change. Each cast must match the view's type in the layout, or a
        // ClassCastException aborts construction.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (CircleImageView) bindings[4]
            , (FrameLayout) bindings[27]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[23]
            , (RecyclerView) bindings[24]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[25]
            , (SwipeRefreshLayout) bindings[22]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain tag once mapping is done. setRootTag then records this binding
        // on root, so DataBindingUtil.getBinding(root) can return it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first requested rebind finds every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending; 0x1 is the only bit written here.
                mDirtyFlags = 0x1L;
        }
        // Asks the superclass to schedule the pending bindings rather than run them now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Holds the same lock as the writers of mDirtyFlags, so a flag set on another thread is
        // visible here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and the value is dropped; no field keeps it.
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
            // With nothing to bind, clearing the flag is the whole rebind. hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
