package com.talbetra.states.version1.master

import android.app.Activity
import android.widget.Toast
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import kotlin.random.Random

/**
 * ARCore session set-up and the sizes of location markers by their distance in metres.
 */
object AugmentedRealityLocationUtils {

    /**
     * Null while ARCore is being installed (ask again on the next resume); throws the
     * UnavailableException when AR cannot run here.
     */
    fun setupSession(activity: Activity, installRequested: Boolean): Session? {
        if (ArCoreApk.getInstance().requestInstall(activity, !installRequested) == ArCoreApk.InstallStatus.INSTALL_REQUESTED) {
            return null
        }
        val session = Session(activity)
        session.configure(Config(session).apply { updateMode = Config.UpdateMode.LATEST_CAMERA_IMAGE })
        return session
    }

    fun handleSessionException(activity: Activity, e: UnavailableException) {
        val message = when (e) {
            is UnavailableArcoreNotInstalledException -> "Please install ARCore"
            is UnavailableApkTooOldException -> "Please update ARCore"
            is UnavailableSdkTooOldException -> "Please update this app"
            is UnavailableDeviceNotCompatibleException -> "This device does not support AR"
            else -> "Failed to create AR session"
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /** Farther markers float higher; the same distance always gives the same height. */
    fun generateRandomHeightBasedOnDistance(distance: Int): Float {
        val base = when (distance) {
            in 0..100 -> 1f
            in 101..1000 -> 3f
            else -> 6f
        }
        return base + Random(distance).nextFloat() * base
    }

    /** -1 for a marker too far (or with no distance) to show. */
    fun getScaleModifierBasedOnRealDistance(distance: Int): Float = when (distance) {
        in 1..20 -> 0.8f
        in 21..100 -> 0.6f
        in 101..1000 -> 0.4f
        in 1001..5000 -> 0.2f
        else -> -1f
    }
}
