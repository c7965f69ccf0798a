/*
 * Supplies an alert-dialog listener whose OK action does nothing.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.master.MethodMaster

class SavedHideWordsFragmentLikePostListener: MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {  }
}
