/*
 * Stands in for the device's ARCore (Google Play Services for AR), which the host lacks: installed.
 * Its session runs on no camera: the stand-in ArSceneView (stubs/android) shows no image.
 * Registered for every run in src/test/resources/robolectric.properties.
 */
package com.talbetra.stubs.host

import android.app.Activity
import com.google.ar.core.ArCoreApk
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "com.google.ar.core.ArCoreApk", isInAndroidSdk = false)
class ShadowArCoreApk {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): ArCoreApk = object : ArCoreApk() {
            override fun requestInstall(activity: Activity, userRequestedInstall: Boolean) = InstallStatus.INSTALLED
        }
    }
}
