/*
 * Alert listener used after a settings token error; OK calls MethodMaster.logoutFully with the
 * activity and true.
 */
package com.talbetra.states.version1.activity.settings

import com.talbetra.states.version1.master.MethodMaster

class SetUserSettingLogout(private val activity: SettingsActivity) : MethodMaster.ListnerAlertDialog {

    override fun onOkayClick() {
        MethodMaster.logoutFully(activity, true)
    }
}
