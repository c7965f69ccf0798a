/*
 * Implements the alert dialog listener with an okay handler that does nothing.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.master.MethodMaster

class BookmarkApiEmptyAlertListener() : MethodMaster.ListnerAlertDialog{

    override fun onOkayClick() {

    }


}
