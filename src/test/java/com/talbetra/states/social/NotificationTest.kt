/*
 * Opens the notifications screen from the bell on home's feed fragment and checks the list against
 * notifications written into the backend. Each test signs in a fresh viewer, seeds notifications
 * addressed to them, then waits for the list to fill, newest first. Taps on a row are followed to
 * the screen they start, or to the follow status in the backend. The last two tests cover the
 * unread badge and the reads that opening the screen records.
 */
package com.talbetra.states.social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.notification.NotificationActivity
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.version1.fragment.tab1.Tab1FragmentHome
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notifications screen, opened from the bell of home's feed. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /**
     * Builds home, taps the bell in its feed fragment, and returns the screen the tap started.
     */
    private fun bell(): NotificationActivity {
        val home = open<HomeScreenActivity>()
        home.supportFragmentManager.find<Tab1FragmentHome>()!!.requireView().findViewById<View>(R.id.imgNotification).performClick()
        return nextScreen(home) as NotificationActivity
    }

    private fun NotificationActivity.list() = at<RecyclerView>(R.id.recycler_view_notification)

    @Test
    fun openThePostTheUserAndTheFollowRequest() {
        val t = Seed.tag()
        // The viewer is private, so Cy's request waits as pending and its row carries accept and
        // reject.
        val me = Seed.signIn(Seed.user("Me $t", private = true))
        Prefs.putString("profile", "0")
        val (al, bo, cy) = listOf(Seed.user("Al"), Seed.user("Bo"), Seed.user("Cy"))
        val post = Seed.post(al, "news $t", "video")
        Seed.follow(cy, me, "pending")
        synchronized(Backend) {
            Backend.notify(me.id, al.id, "new_post", "added a new post", post.id)
            Backend.notify(me.id, bo.id, "user_following", "started following you", bo.id)
            Backend.notify(me.id, cy.id, "follow_request", "requested to follow you", cy.id)
        }
        val screen = bell()
        val list = screen.list()
        // The notices were written as Al, Bo, Cy and are listed newest first.
        waitFor { list.texts(R.id.text_view_title_notification_item) == listOf("Cy requested to follow you", "Bo started following you", "Al added a new post") }

        list.rows()[2].findViewById<View>(R.id.notificationMessageLayout).performClick()
        val player = nextScreen(screen) as VideoActivity
        val feed = player.supportFragmentManager.find<Tab1FragmentHome>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerViewVideo)
        // A new-post notice opens the player on that one post, whose row shows Al.
        waitFor { feed.texts(R.id.userName) == listOf("Al") }

        list.rows()[1].findViewById<View>(R.id.notificationMessageLayout).performClick()
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(OtherUserProfileActivity::class.java.name, profile.component!!.className)
        // A following notice opens the other user's profile for Bo's id.
        assertEquals("${bo.id}", profile.getStringExtra("user_id"))

        val request = list.rows()[0]
        assertEquals(View.VISIBLE, request.findViewById<View>(R.id.linear_acceptreject).visibility)
        // This view accepts the request; the follow turns accepted once the server answers.
        request.findViewById<View>(R.id.linear_right_followers_item).performClick()
        waitFor { synchronized(Backend) { Backend.follows[cy.id to me.id] } == "accepted" }
        okay()
        // After the confirmation's OK, the accepted request leaves the list, so two rows remain.
        assertEquals(2, list.rows().size)
    }

    @Test
    fun twoFollowRequestsAcceptedOneAfterTheOtherBothLeaveTheList() {
        val me = Seed.signIn(Seed.user("Me", private = true))
        Prefs.putString("profile", "0")
        val fans = listOf(Seed.user("Al"), Seed.user("Bo"))
        for (fan in fans) {
            Seed.follow(fan, me, "pending")
            synchronized(Backend) { Backend.notify(me.id, fan.id, "follow_request", "requested to follow you", fan.id) }
        }
        val list = bell().list()
        waitFor { list.texts(R.id.text_view_title_notification_item) == listOf("Bo requested to follow you", "Al requested to follow you") }
        repeat(2) {
            // The tap is always on row 0, because each accepted request leaves the list and moves
            // the next one up.
            list.rows()[0].findViewById<View>(R.id.linear_right_followers_item).performClick()
            okay()
        }
        assertEquals(listOf("accepted", "accepted"), synchronized(Backend) { fans.map { Backend.follows[it.id to me.id] } })
        assertEquals(emptyList<String>(), list.texts(R.id.text_view_title_notification_item))
    }

    @Test
    fun theBellShowsTheUnreadCount() {
        val me = Seed.signIn(Seed.user("Me"))
        val fan = Seed.user("Fan")
        synchronized(Backend) { repeat(2) { Backend.notify(me.id, fan.id, "user_following", "started following you", fan.id) } }
        val badge = open<HomeScreenActivity>().supportFragmentManager.find<Tab1FragmentHome>()!!.requireView().findViewById<TextView>(R.id.notiCount)
        waitFor { badge.visibility == View.VISIBLE }
        // Two unread notifications give the badge a count of 2.
        assertEquals("2", badge.text.toString())
    }

    @Test
    fun notificationsShownAreSeen() {
        val me = Seed.signIn(Seed.user("Me"))
        val fan = Seed.user("Fan")
        synchronized(Backend) { repeat(3) { Backend.notify(me.id, fan.id, "user_following", "started following you", fan.id) } }
        Prefs.putString("noti_badge_count", "3")
        val screen = bell()
        waitFor { screen.list().rows().size == 3 }
        // Showing the list marks every notification to the viewer as read and zeroes the stored
        // badge count.
        assertTrue(synchronized(Backend) { Backend.notifications.filter { it.to == me.id }.all { it.read } })
        assertEquals("0", Prefs.getString("noti_badge_count", ""))
        screen.at<View>(R.id.backPress).performClick()
        // Going back sets result code 2 for the screen that opened this one.
        assertEquals(2, shadowOf(screen).resultCode)
    }
}
