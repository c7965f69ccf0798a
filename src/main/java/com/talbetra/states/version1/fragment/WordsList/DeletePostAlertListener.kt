/*
 * Acknowledging the delete-failure alert takes no further action.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.master.MethodMaster

class DeletePostAlertListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {

    }

}
