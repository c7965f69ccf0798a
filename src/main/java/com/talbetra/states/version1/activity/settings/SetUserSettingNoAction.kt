/*
 * Alert listener for failed settings updates; its OK press runs nothing.
 */
package com.talbetra.states.version1.activity.settings

import com.talbetra.states.version1.master.MethodMaster

class SetUserSettingNoAction : MethodMaster.ListnerAlertDialog {

    override fun onOkayClick() {

    }
}
