/*
 * Provides an alert listener whose OK click performs no action.
 */
package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.master.MethodMaster

class ReportAlertListener :MethodMaster.ListnerAlertDialog {
    override fun onOkayClick() {
    }
}
