/*
 * Fills the users list entry binding: one walk of the inflated tree through mapBindings yields a
 * seven-slot array, the root LinearLayout stays private, and the six id-tagged views are cast and
 * passed to the parent in its alphabetical parameter order. The entry has no variables or observed
 * fields, so the binding cycle only sets, clears and tests a dirty flag.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdapterUsersListItemBindingImpl extends AdapterUsersListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 6 because slot 0 holds the root, giving the array size 7 passed
        // below.
        sViewsWithIds.put(R.id.civ_user_profile_img_list_item, 1);
        sViewsWithIds.put(R.id.text_view_user_name_list_item, 2);
        sViewsWithIds.put(R.id.text_view_user_status_list_item, 3);
        sViewsWithIds.put(R.id.linear_acceptreject, 4);
        sViewsWithIds.put(R.id.acceptLayout, 5);
        sViewsWithIds.put(R.id.rejectLayout, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterUsersListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterUsersListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order trace: acceptLayout is slot 5 but the first argument, civUserProfileImgListItem
        // slot 1 comes second, and linearAcceptreject slot 4 third; each cast must match the view
        // class the layout declares under that id.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (CircleImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, whose executeBindings resets it to 0.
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
