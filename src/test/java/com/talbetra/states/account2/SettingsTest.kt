/*
 * Exercises the settings screen for a signed-in user. The notification and private switches must
 * be saved as "0"/"1" strings both on the Backend user and in Prefs. The sound switch drives the
 * music stream volume, and each switch starts in the state its stored value implies. Logout and
 * account deletion are confirmed through the alert's positive button. Both must leave only
 * seen_intro in Prefs and land on login. An expired token instead triggers a forced logout that
 * keeps the wallet keys and restarts at splash.
 */
package com.talbetra.states.account2

import android.content.DialogInterface
import android.media.AudioManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.version1.activity.settings.SettingsActivity
import com.talbetra.states.version1.activity.splash.SplashActivity
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun SettingsActivity.switch(id: Int) = findViewById<SwitchCompat>(id)
    /**
     * confirm clicks the positive button of the newest alert dialog, then idles so that whatever
     * the confirmation posts has run.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    @Test
    fun theNotificationAndPrivateSwitchesAreSavedOnTheServer() {
        val user = signIn()
        Prefs.putString("notification", "1")
        Prefs.putString("profile", "1")
        val settings = open<SettingsActivity>()
        // Both values start at "1", so each tap must send "0". waitFor covers the server round
        // trip before Prefs change.
        settings.tap(R.id.switch_notification_settings)
        waitFor { Prefs.getString("notification", "") == "0" }
        settings.tap(R.id.switch_private_account_settings)
        waitFor { Prefs.getString("profile", "") == "0" }
        assertEquals("0", user.settings["notification"])
        assertEquals("0", user.settings["profile"])
        assertFalse(settings.switch(R.id.switch_notification_settings).isChecked)
        // The private switch is inverted: profile "0" shows it checked, as the last test also
        // expects.
        assertTrue(settings.switch(R.id.switch_private_account_settings).isChecked)
    }

    @Test
    fun theSoundSwitchSetsTheMusicVolume() {
        signIn()
        val settings = open<SettingsActivity>()
        val audio = settings.getSystemService(AudioManager::class.java)
        // Starting at volume 3 means the first tap must raise the volume to the stream's maximum,
        // not just leave it above zero.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        settings.tap(R.id.switch_sound_on_off)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Sound on stores is_silent as false. The default of true makes a missing key fail.
        assertFalse(Prefs.getBoolean("is_silent", true))
        settings.tap(R.id.switch_sound_on_off)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertFalse(settings.switch(R.id.switch_sound_on_off).isChecked)
    }

    @Test
    fun logOutAfterConfirmingReturnsToLoginWithNoSession() {
        signIn()
        val settings = open<SettingsActivity>().tap(R.id.linear_layout_button_logout)
        confirm()
        // Prefs.getAll must equal this one-entry map, so every session key, token and user_id
        // included, is gone.
        assertEquals(mapOf("seen_intro" to true), Prefs.getAll())
        assertTrue(nextScreen(settings) is LoginActivity)
    }

    @Test
    fun deleteTheAccountAfterConfirming() {
        val user = signIn()
        val settings = open<SettingsActivity>().tap(R.id.linear_layout_button_delete_account)
        confirm()
        // Deletion waits until user_id leaves Prefs. By then the user record must also be gone
        // from the Backend.
        waitFor { !Prefs.contains("user_id") }
        assertNull(synchronized(Backend) { Backend.users[user.id] })
        assertEquals(mapOf("seen_intro" to true), Prefs.getAll())
        assertTrue(nextScreen(settings) is LoginActivity)
    }

    @Test
    fun theSwitchesShowTheSavedOneOrZero() {
        signIn()
        // Each pass opens a new screen, so the switches reflect the stored values. "1" checks
        // notifications and unchecks private. is_silent true unchecks sound, and the "0" pass
        // gives the reverse.
        listOf("1" to true, "0" to false).forEach { (value, on) ->
            Prefs.putString("notification", value)
            Prefs.putString("profile", value)
            Prefs.putBoolean("is_silent", on)
            val settings = open<SettingsActivity>()
            assertEquals(on, settings.switch(R.id.switch_notification_settings).isChecked)
            assertEquals(!on, settings.switch(R.id.switch_private_account_settings).isChecked)
            assertEquals(!on, settings.switch(R.id.switch_sound_on_off).isChecked)
        }
    }

    @Test
    fun anExpiredSessionLogsOutFullyKeepingTheWalletKeys() {
        signIn()
        // The Backend holds no session for this token, so the next server call is answered as
        // expired.
        Prefs.putString("token", "expired")
        val wallet = mapOf("isCreatedOrImported" to true, "wallet_address" to "0xabc", "mnemonic_code_ethereum" to "one two", "private_key" to "0x01")
        // Booleans and strings are stored with their own Prefs types, so getAll returns the same
        // types the map is compared against.
        wallet.forEach { (k, v) -> if (v is Boolean) Prefs.putBoolean(k, v) else Prefs.putString(k, v as String) }
        // The notification switch is used only to make a server call with the bad token.
        val settings = open<SettingsActivity>().tap(R.id.switch_notification_settings)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.textview_buttonokay) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textview_buttonokay).performClick()
        assertEquals(wallet + ("seen_intro" to true), Prefs.getAll())
        // After the forced logout, the app restarts at splash rather than at login.
        assertEquals(SplashActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
