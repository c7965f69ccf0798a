/*
 * Checks the PIN lock setting for a signed-in user. With a PIN already stored, flipping the switch
 * in the lock settings screen sends the next app start to the PIN screen when on and to home when
 * off. With no PIN set, flipping the switch starts PIN creation for a result, and that result
 * decides whether the lock preference ends up on. Each test calls signIn first so that Prefs hold
 * a session before any screen opens.
 */
package com.talbetra.states.account2

import android.Manifest
import android.app.Activity
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.pin_biometric_settings.PinBiometricSettingsActivity
import com.talbetra.states.version1.activity.pin_lock.PinLockActivity
import com.talbetra.states.version1.activity.settings.SettingsActivity
import com.talbetra.states.version1.activity.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /** The screen (class name) that the next start of the app opens. */
    private fun nextStart(): String? {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = open<SplashActivity>()
        // nextStart opens a fresh splash and lets two seconds of main-looper time pass, so any
        // delayed navigation the splash schedules has run. It returns the class name of the
        // activity started, or null if none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun theAppLockTurnsOnAndOff() {
        signIn()
        // With is_pin_set "1" and a stored PIN, the switch turns on directly instead of asking for
        // a new PIN, unlike the second test.
        Prefs.putString("is_pin_set", "1")
        Prefs.putString("pin", "2468")
        val lock = nextScreen(open<SettingsActivity>().tap(R.id.linear_layout_button_pin_biometric)) as PinBiometricSettingsActivity
        val switch = lock.findViewById<SwitchCompat>(R.id.switch_enable_pin_or_biometric)
        switch.performClick()
        assertTrue(switch.isChecked)
        // Each nextStart builds a new splash, so it reads the preference as the switch left it at
        // that moment.
        assertEquals(PinLockActivity::class.java.name, nextStart())
        switch.performClick()
        assertFalse(switch.isChecked)
        assertEquals(HomeScreenActivity::class.java.name, nextStart())
    }

    @Test
    fun turningItOnWithoutAPinAsksForOneWhoseResultDecides() {
        signIn()
        Prefs.putString("is_pin_set", "0")
        val lock = open<PinBiometricSettingsActivity>()
        // Cancel is tried before OK, so the preference must be false after the cancel and true
        // after the OK. The getBoolean default is the opposite of each expectation, so a missing
        // key also fails.
        listOf(Activity.RESULT_CANCELED to false, Activity.RESULT_OK to true).forEach { (result, on) ->
            lock.tap(R.id.switch_enable_pin_or_biometric)
            val create = shadowOf(lock).nextStartedActivityForResult
            assertTrue(create.intent.getBooleanExtra("create_new_pin", false))
            shadowOf(lock).receiveResult(create.intent, result, null)
            assertEquals(on, Prefs.getBoolean("show_pin_lock", !on))
        }
    }
}
