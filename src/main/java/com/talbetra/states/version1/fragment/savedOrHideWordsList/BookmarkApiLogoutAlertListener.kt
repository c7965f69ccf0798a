/*
 * Handles the okay button of an alert by fully logging out through the fragment's context.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.master.MethodMaster

class BookmarkApiLogoutAlertListener(
        private val fragment: SavedHideWordsFragment
) : MethodMaster.ListnerAlertDialog{

    override fun onOkayClick() {
        // Nothing happens when the fragment's mContext is null.
        fragment.mContext?.let { MethodMaster.logoutFully(it,true) }
    }


}
