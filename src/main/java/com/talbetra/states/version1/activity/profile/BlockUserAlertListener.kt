/*
 * Confirming the two-button alert asks the activity to block the user held in its modelBox, and
 * declining does nothing.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.master.MethodMaster

class BlockUserAlertListener(val activity: ProfileActivity): MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        activity.callBlockUserApi(activity.modelBox?.user_id)
    }

    override fun onNagativeClick() {
    }


}
