/*
 * Concrete binding for activity_login that locates the root LinearLayout and nine id-bearing views
 * in a single mapBindings pass, then passes them to the parent constructor by slot index. The
 * layout declares no variables or observed fields, so its rebind cycle only flips a dirty-flag
 * word. invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears
 * it without touching any view.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for the ids. Slot 0 is reserved for the root, so the nine ids use 1–9.
        sViewsWithIds.put(R.id.edit_text_email_login, 1);
        sViewsWithIds.put(R.id.edit_text_password_login, 2);
        sViewsWithIds.put(R.id.text_view_button_forgot_password_login, 3);
        sViewsWithIds.put(R.id.check_box_terms_and_conditions_login, 4);
        sViewsWithIds.put(R.id.tvTermsAndCondition, 5);
        sViewsWithIds.put(R.id.relative_button_sign_in_login, 6);
        sViewsWithIds.put(R.id.text_view_sign_in_login, 7);
        sViewsWithIds.put(R.id.progressbar_loading_login, 8);
        sViewsWithIds.put(R.id.text_view_button_sign_up_login, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine mapped ids. Adding an id means raising this number,
        // extending the map and adding a cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's name-sorted parameter order; e.g.
        // checkBoxTermsAndConditionsLogin reads slot 4 and editTextEmailLogin reads slot 1. A type
        // mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ProgressBar) bindings[8]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set; it stands for the whole binding.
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
        // No variables exist, so nothing is stored. The result is true for any id and any value,
        // including null.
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
