/*
 * Covers the home screen's navigation and the device registration that follows login. The first
 * test taps each bottom tab and checks three things: its frame is visible, the frame holds the
 * expected fragment, and the tab is marked selected. It then drives the plus popup menu. Creating
 * a post shows the post fragment in its own frame and hides tab one. The two NFT items each start
 * the map screen with an isFrom extra naming the source. The second test seeds device details in
 * Prefs and checks that going home from login sends them to the Backend, keyed by user id and push
 * id.
 */
package com.talbetra.states.account2

import android.Manifest
import android.view.View
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.google_map.GoogleMapActivity
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.version1.fragment.addPost.AddPostFragment
import com.talbetra.states.version1.fragment.tab1.Tab1FragmentHome
import com.talbetra.states.version1.fragment.tab2.Tab2FragmentHome
import com.talbetra.states.version1.fragment.tab3.Tab3FragmentHome
import com.talbetra.states.version1.fragment.tab4.Tab4FragmentHome
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Both the frame's visibility and the class of the fragment found in that frame are checked. A
     * tab that puts its fragment into a hidden frame therefore fails.
     */
    private fun HomeScreenActivity.shows(frame: Int, type: Class<*>) {
        assertEquals(View.VISIBLE, findViewById<View>(frame).visibility)
        assertTrue(type.isInstance(supportFragmentManager.findFragmentById(frame)))
    }

    @Test
    fun theFourTabsAndThePlusMenu() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        val home = open<HomeScreenActivity>()
        // The loop starts at tab four and ends at tab one, so every tab, tab one included, is
        // reached by a tap rather than by the startup state.
        listOf(
            Triple(R.id.relative_tab4_home_screen, R.id.frame_layout_tab4_home, Tab4FragmentHome::class.java),
            Triple(R.id.relative_tab3_home_screen, R.id.frame_layout_tab3_home, Tab3FragmentHome::class.java),
            Triple(R.id.relative_tab2_home_screen, R.id.frame_layout_tab2_home, Tab2FragmentHome::class.java),
            Triple(R.id.relative_tab1_home_screen, R.id.frame_layout_tab1_home, Tab1FragmentHome::class.java),
        ).forEach { (tab, frame, type) ->
            home.tap(tab).shows(frame, type)
            assertTrue(home.findViewById<View>(tab).isSelected)
        }
        // plus taps the floating button and fires the item directly on the newest popup menu. It
        // then drains the main looper so that the fragment transaction or activity start has
        // happened.
        fun plus(item: Int) {
            home.tap(R.id.fab_plus_home_screen)
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
            idle()
        }
        plus(R.id.action_create_post)
        home.shows(R.id.frame_layout_fab_home, AddPostFragment::class.java)
        // Tab one was the selected tab after the loop, and showing the post fragment must hide its
        // frame.
        assertEquals(View.GONE, home.findViewById<View>(R.id.frame_layout_tab1_home).visibility)
        listOf(R.id.action_find_eth_nft to "from_find_eth_nft", R.id.action_find_sol_nft to "from_find_sol_nft").forEach { (item, from) ->
            plus(item)
            val map = shadowOf(home).nextStartedActivity
            assertEquals(GoogleMapActivity::class.java.name, map.component!!.className)
            assertEquals(from, map.getStringExtra("isFrom"))
        }
    }

    @Test
    fun deviceDetailsAreSentRightAfterLogin() {
        val user = signIn()
        val device = mapOf("device_type" to "android", "device_os" to "android 15", "os_version" to "35", "device_model" to "Pixel", "mac_address" to "a1b2c3")
        device.forEach { (k, v) -> Prefs.putString(k, v) }
        // The push id follows the push-<user id> form so the backend entry can be found by the
        // same pair below.
        Prefs.putString("udid", "push-${user.id}")
        val login = open<LoginActivity>()
        // clearAllScreenGotoHomeScreen is called directly on the login screen, the step that ends
        // a login.
        MethodMaster.clearAllScreenGotoHomeScreen(login)
        assertTrue(nextScreen(login) is HomeScreenActivity)
        // The backend map is read under its lock because the details arrive from another thread.
        // Once the entry exists, the whole map must match the seeded values exactly.
        waitFor { synchronized(Backend) { Backend.devices[user.id to "push-${user.id}"] } != null }
        assertEquals(device, Backend.devices[user.id to "push-${user.id}"])
    }
}
