/*
 * Covers the PIN lock screen as it is used to unlock, create, change and recover a PIN, and the
 * optional fingerprint lock. Each test signs a new Backend member in through Prefs and opens a
 * screen with extras that choose its mode. It enters digits on the keypad with typePin, then
 * checks three things: the PIN stored on the server, the PIN in Prefs, and the screen that was
 * started or the result that was set. Fingerprint support is off unless a test sets up the shadows
 * in fingerprintDevice.
 */
package com.talbetra.states.account

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.hardware.fingerprint.FingerprintManager
import android.widget.TextView
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.account.SignInSteps.alert
import com.talbetra.states.account.SignInSteps.app
import com.talbetra.states.account.SignInSteps.mailedCode
import com.talbetra.states.account.SignInSteps.member
import com.talbetra.states.account.SignInSteps.okAlert
import com.talbetra.states.account.SignInSteps.open
import com.talbetra.states.account.SignInSteps.signIn
import com.talbetra.states.account.SignInSteps.started
import com.talbetra.states.account.SignInSteps.tap
import com.talbetra.states.account.SignInSteps.type
import com.talbetra.states.account.SignInSteps.typePin
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.pin_biometric_settings.PinBiometricSettingsActivity
import com.talbetra.states.version1.activity.pin_lock.PinLockActivity
import com.talbetra.states.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast

/** The PIN lock: unlock, create, change and recover the PIN, and the fingerprint. */
@RunWith(RobolectricTestRunner::class)
class PinLockTest {
    /**
     * Compared with started(), which returns a class name.
     */
    private val home = HomeScreenActivity::class.java.name

    /**
     * open turns the non-Boolean extra into the string "is_from_splash", the unlock mode the
     * splash uses.
     */
    private fun lock() = open(PinLockActivity::class.java, "isFrom" to "is_from_splash")

    private fun biometrics(on: Boolean) =
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(on)

    /** A device with an enrolled fingerprint, a secure lock screen and a key store. */
    private fun fingerprintDevice(): ShadowFingerprintManager {
        // Each call sets one thing the app may check before it offers a fingerprint: the biometric
        // check, sensor hardware, one enrolled print, a secure keyguard and the permission.
        biometrics(true)
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        // The shadow is returned so a test can fire successful or failed authentications.
        return sensor
    }

    /**
     * Off before every test, so no fingerprint prompt shows unless a test calls fingerprintDevice.
     */
    @Before
    fun noFingerprint() = biometrics(false)

    /**
     * Waits until the screen is finishing, then reads the code it passed to setResult.
     */
    private fun Activity.result(): Int {
        waitFor { isFinishing }
        return shadowOf(this).resultCode
    }

    @Test
    fun unlockWithThePinAfterAWrongOneIsRefused() {
        signIn(member(pin = "1234"))
        val lock = lock()
        // The fourth digit triggers the check; "1235" differs from the member's "1234", so a toast
        // is shown and the screen stays open.
        lock.typePin("1235")
        assertEquals(lock.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast())
        assertFalse(lock.isFinishing)
        lock.typePin("1234")
        assertTrue(lock.isFinishing)
        assertEquals(home, lock.started())
    }

    @Test
    fun createAPinWithConfirmation() {
        val u = member()
        signIn(u)
        // With is_pin_set at "0", the switch opens the create flow and not the change flow.
        Prefs.putString("is_pin_set", "0")
        val settings = open(PinBiometricSettingsActivity::class.java)
        settings.tap(R.id.switch_enable_pin_or_biometric)
        val create = nextScreen(settings)!!
        create.typePin("2580")
        // After the first entry, the prompt switches to asking for the same PIN again.
        assertEquals(create.getString(R.string.confirm_new_pin), create.findViewById<TextView>(R.id.pinMessage).text)
        create.typePin("2580")
        assertEquals(Activity.RESULT_OK, create.result())
        // The PIN has to be on the server, in Prefs, and marked as set with "1".
        assertEquals(listOf("2580", "2580", "1"), listOf(u.pin, Prefs.getString("pin", ""), Prefs.getString("is_pin_set", "")))
    }

    @Test
    fun changeThePinAndTakeTheFingerprintLock() {
        val u = member(pin = "1111")
        signIn(u)
        fingerprintDevice()
        val settings = open(PinBiometricSettingsActivity::class.java)
        settings.tap(R.id.linear_layout_button_change_pin)
        val change = nextScreen(settings)!!
        // Old PIN, new PIN, then confirmation; the old one matches the member's "1111".
        change.typePin("1111")
        change.typePin("2222")
        change.typePin("2222")
        // On a fingerprint device, a confirmed new PIN brings up an offer of the fingerprint lock;
        // the positive button takes it, which sets show_finger_lock.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Activity.RESULT_OK, change.result())
        assertEquals(listOf("2222", "2222"), listOf(u.pin, Prefs.getString("pin", "")))
        assertTrue(Prefs.getBoolean("show_finger_lock", false))
    }

    @Test
    fun declineTheFingerprintLockAndThePinStillGoesToTheServer() {
        val u = member()
        signIn(u)
        fingerprintDevice()
        // The Boolean extra is put as a Boolean, which selects the create mode.
        val create = open(PinLockActivity::class.java, "create_new_pin" to true)
        create.typePin("2580")
        create.typePin("2580")
        // Declining the fingerprint offer still lets the new PIN be saved and the screen finish
        // OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(Activity.RESULT_OK, create.result())
        assertEquals(listOf("2580", "2580"), listOf(u.pin, Prefs.getString("pin", "")))
        // a wrong old PIN, the fingerprint lock declined: the server refuses it and this device keeps its PIN
        val change = open(PinLockActivity::class.java, "change_pin" to true)
        // "9999" is not the "2580" just saved, so the server's refusal comes back after the offer
        // is declined.
        change.typePin("9999")
        change.typePin("1234")
        change.typePin("1234")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("Old PIN is incorrect", alert())
        assertEquals(listOf("2580", "2580"), listOf(u.pin, Prefs.getString("pin", "")))
    }

    @Test
    fun aForgottenPinIsReplacedWithTheMailedTemporaryOne() {
        val u = member(pin = "1111")
        signIn(u)
        val lock = lock()
        lock.tap(R.id.forgotPin)
        val forgot = nextScreen(lock)!!
        forgot.type(R.id.edit_text_email_forgot, u.email)
        forgot.tap(R.id.relative_button_send_otp_forgot)
        assertEquals("Temporary PIN sent to your email", alert())
        okAlert()
        val reset = nextScreen(forgot)!!
        // The mailed temporary PIN is typed first, in place of the old PIN, then the new PIN
        // twice.
        reset.typePin(mailedCode(u.email))
        reset.typePin("3333")
        reset.typePin("3333")
        reset.result()
        assertEquals(listOf("3333", "3333"), listOf(u.pin, Prefs.getString("pin", "")))
        assertEquals(home, reset.started())
    }

    @Test
    fun unlockWithAFingerprint() {
        signIn(member(pin = "1234"))
        val sensor = fingerprintDevice()
        val lock = lock()
        // On a fingerprint device, the lock screen shows the fingerprint dialog as soon as it
        // opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A failed reading leaves the lock open; only a success below finishes it and starts home.
        sensor.authenticationFails()
        assertFalse(lock.isFinishing)
        sensor.authenticationSucceeds()
        assertTrue(lock.isFinishing)
        assertEquals(home, lock.started())
    }

    @Test
    fun pinChecks() {
        val u = member(pin = "1111")
        signIn(u)
        // a confirmation that differs is refused
        val create = open(PinLockActivity::class.java, "create_new_pin" to true)
        create.typePin("1234")
        // "4321" does not match "1234", so the confirmation toast is shown and nothing finishes.
        create.typePin("4321")
        assertEquals(create.getString(R.string.confirm_pin_not_match), ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)
        // back does not leave the lock; the keypad's backspace takes back a digit
        val lock = lock()
        // Back is swallowed, so the lock cannot be left without a PIN.
        lock.onBackPressed()
        assertFalse(lock.isFinishing)
        // "112" followed by backspace leaves "11", and the next "11" makes "1111", the member's
        // PIN.
        lock.typePin("112")
        lock.tap(R.id.backSpace)
        lock.typePin("11")
        assertTrue(lock.isFinishing)
        // the server refuses a wrong old PIN, with its message, also when the fingerprint lock is taken on the way
        fingerprintDevice()
        val change = open(PinLockActivity::class.java, "change_pin" to true)
        change.typePin("9999")
        change.typePin("2222")
        change.typePin("2222")
        // Even when the fingerprint lock is taken, the server still refuses the wrong old PIN and
        // the stored "1111" is kept.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Old PIN is incorrect", alert())
        assertEquals("1111", u.pin)
    }

    @Test
    fun aRefusedPinChangeLeavesTheLockOn() {
        signIn(member(pin = "1111"))
        Prefs.putBoolean("show_pin_lock", true)
        val settings = open(PinBiometricSettingsActivity::class.java)
        settings.tap(R.id.linear_layout_button_change_pin)
        // The request is read by peeking before nextScreen consumes it, so the change screen's
        // result can be handed back to the settings screen below.
        val request = shadowOf(settings).peekNextStartedActivityForResult().intent
        val change = nextScreen(settings)!!
        change.typePin("9999")
        change.typePin("2222")
        change.typePin("2222")
        assertEquals("Old PIN is incorrect", alert())
        okAlert()
        shadowOf(settings).receiveResult(request, change.result(), null)
        // The refused change must not turn off the PIN lock when its result comes back.
        assertTrue(Prefs.getBoolean("show_pin_lock", false))
    }

    @Test
    fun thePinScreenAsksToCreateOrForTheOldPin() {
        signIn(member(pin = "1111"))
        Prefs.putString("is_pin_set", "0")
        val settings = open(PinBiometricSettingsActivity::class.java)
        // Each call opens, and so consumes, the screen most recently started from settings.
        fun prompt() = nextScreen(settings)!!.findViewById<TextView>(R.id.pinMessage).text.toString()
        settings.tap(R.id.switch_enable_pin_or_biometric)
        assertEquals(settings.getString(R.string.create_pin), prompt())
        settings.tap(R.id.linear_layout_button_change_pin)
        // The change button asks for the old PIN first, unlike the create flow.
        assertEquals(settings.getString(R.string.old_pin), prompt())
    }
}
