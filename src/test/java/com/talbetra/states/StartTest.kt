package com.talbetra.states

import android.Manifest
import android.app.Activity
import android.os.Looper
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.introScreen.IntroScreenActivity
import com.talbetra.states.version1.activity.login.LoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: the host launches the manifest's launcher activity, and the app routes from there.
 * `mvn -q test -Dtest=StartTest` (README) starts the stand-ins, launches the app and prints the
 * screens it passes through.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun servers() {
        StandIns.base
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The launcher activity of the manifest, opened as the host opens it, past its delay. */
    private fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("screen: " + type.simpleName)
        val splash = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return splash
    }

    @Test
    fun aFreshInstallGoesThroughTheIntroToLogin() {
        val intro = nextScreen(launch())
        assertTrue(intro is IntroScreenActivity)
        intro!!.findViewById<android.view.View>(R.id.text_view_skip_intro_screen).performClick()
        assertTrue(nextScreen(intro) is LoginActivity)
    }

    @Test
    fun aSavedActiveSessionGoesHomeWithItsFourTabs() {
        Prefs.putBoolean("seen_intro", true)
        Prefs.putString("status", "active")
        Prefs.putString("user_id", "1")
        val home = nextScreen(launch()) as HomeScreenActivity
        listOf(R.id.relative_tab1_home_screen, R.id.relative_tab2_home_screen, R.id.relative_tab3_home_screen, R.id.relative_tab4_home_screen)
            .forEach { assertEquals(android.view.View.VISIBLE, home.findViewById<android.view.View>(it).visibility) }
    }
}
