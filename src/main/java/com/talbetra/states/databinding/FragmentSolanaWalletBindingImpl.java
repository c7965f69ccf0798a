/*
 * Concrete binding for fragment_solana_wallet. One mapBindings pass over the inflated tree fills a
 * 22-slot array. The private constructor casts 21 of those slots into the parent's fields and
 * keeps slot 0, the root FrameLayout. It then clears the root's tag, records this binding on the
 * root and requests a first rebind. mDirtyFlags, read and written under the instance lock, is the
 * only mutable state and only says whether that rebind is still pending, since the binding pass
 * sets no view values.
 */
package com.talbetra.states.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.talbetra.states.R;

public class FragmentSolanaWalletBindingImpl extends FragmentSolanaWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 21; slot 0 is the root, which is why the array below has
        // 22 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.nestedScroll, 2);
        sViewsWithIds.put(R.id.createLayout, 3);
        sViewsWithIds.put(R.id.rlCreateWallet, 4);
        sViewsWithIds.put(R.id.rlImportWallet, 5);
        sViewsWithIds.put(R.id.layoutDetails, 6);
        sViewsWithIds.put(R.id.tvAddress, 7);
        sViewsWithIds.put(R.id.copy, 8);
        sViewsWithIds.put(R.id.qrCode, 9);
        sViewsWithIds.put(R.id.ethBalance, 10);
        sViewsWithIds.put(R.id.ethBalanceUsd, 11);
        sViewsWithIds.put(R.id.stateBalance, 12);
        sViewsWithIds.put(R.id.stateBalanceUsd, 13);
        sViewsWithIds.put(R.id.unitStateUsdBalance, 14);
        sViewsWithIds.put(R.id.sendState, 15);
        sViewsWithIds.put(R.id.sendETH, 16);
        sViewsWithIds.put(R.id.swap, 17);
        sViewsWithIds.put(R.id.nft, 18);
        sViewsWithIds.put(R.id.chart, 19);
        sViewsWithIds.put(R.id.transactionHistory, 20);
        sViewsWithIds.put(R.id.addNewWallet, 21);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentSolanaWalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the 21 ids. Adding an id means a new slot here, a larger count and a
        // matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSolanaWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, not slot order: addNewWallet comes
        // first from slot 21, and tvAddress near the end from slot 7. A slot cast to the wrong
        // type fails with ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (TextView) bindings[21]
            , (LineChart) bindings[19]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[6]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[18]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (SwipeRefreshLayout) bindings[1]
            , (TextView) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the rebind is requested only after every field and the root tag are set.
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
            // Clears the flag without touching any view, so the views keep what the layout
            // inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
