/*
 * Alert listener whose OK click takes no further action.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.master.MethodMaster

class LikePostAlertListener : MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {

    }

}
