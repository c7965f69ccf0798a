/*
 * Connects FingerprintManager's callbacks to the PIN lock screen. startAuth begins one
 * authentication with this object as its callback. Each error, failed match or success then
 * becomes a message and a flag passed to fingerScanResult.
 */
package com.talbetra.states.version1.master

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import com.talbetra.states.version1.activity.pin_lock.PinLockActivity

/**
 * Runs one fingerprint authentication and reports each outcome to the PIN lock screen that
 * started it.
 */
class FingerprintHandler(private val context: Context?) : FingerprintManager.AuthenticationCallback() {

    fun startAuth(manager: FingerprintManager, cryptoObject: FingerprintManager.CryptoObject) {
        manager.authenticate(cryptoObject, CancellationSignal(), 0, this, null)
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) = report("$errString", false)

    override fun onAuthenticationFailed() = report("Fingerprint not recognized", false)

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) = report("Fingerprint recognized", true)

    /**
     * When context is not a PinLockActivity, or is null, the result is dropped silently.
     */
    private fun report(message: String, isSuccess: Boolean) {
        (context as? PinLockActivity)?.fingerScanResult(message, isSuccess)
    }
}
