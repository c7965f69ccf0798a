/*
 * Alert callbacks: confirming opens the system app-details settings screen for this app so
 * permissions can be changed there, and cancelling does nothing.
 */
package com.talbetra.states.version1.fragment.tab1

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.talbetra.states.version1.master.MethodMaster

class PermissionSettingsListener(private val activity: FragmentActivity) : MethodMaster.ListnerAlertDialog2 {
    override fun onPositiveClick() {
        // The package: URI tells the settings screen which app's details to show.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        activity.startActivity(intent)
    }

    override fun onNagativeClick() {}
}
