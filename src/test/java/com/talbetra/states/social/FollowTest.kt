/*
 * Checks follow state through the discover users list, a profile reached from it, and one's own
 * followers screen. Each request's status is read straight from the backend's follows map. A
 * follow is keyed by the pair of follower and followed, with a status of accepted or pending, and
 * there is no entry when no request exists. Taps wait until the row's status text shows the
 * expected state. The last test pins the text table itself.
 */
package com.talbetra.states.social

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talbetra.states.R
import com.talbetra.states.feed.pull
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.followers.FollowersActivity
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Follow, unfollow, cancel, accept and reject, from the users list and the followers screen. */
@RunWith(RobolectricTestRunner::class)
class FollowTest {
    /**
     * Null means there is no request from a to b.
     */
    private fun follow(a: Backend.User, b: Backend.User) = synchronized(Backend) { Backend.follows[a.id to b.id] }

    private fun RecyclerView.status(name: String) =
        row(R.id.text_view_user_name_list_item, name).findViewById<TextView>(R.id.text_view_user_status_list_item)

    /** Taps [name]'s row's [view] and waits for its follow state to read [then]. */
    private fun RecyclerView.tap(name: String, then: String, view: Int = R.id.text_view_user_status_list_item) {
        row(R.id.text_view_user_name_list_item, name).findViewById<View>(view).performClick()
        // The test waits rather than asserting at once, since the tap's answer comes back from the
        // server later.
        waitFor { status(name).let { it.visibility == View.VISIBLE && it.text == then } }
    }

    @Test
    fun followUnfollowCancelAcceptAndRejectFromTheUsersList() {
        val t = Seed.tag()
        val me = Seed.signIn(Seed.user("Me $t"))
        val (bo, cy, di, ed) = listOf(Seed.user("Bo $t"), Seed.user("Cy $t", private = true), Seed.user("Di $t"), Seed.user("Ed $t"))
        Seed.follow(di, me, "pending")
        Seed.follow(ed, me, "pending")
        val users = discover(1, t).findViewById<RecyclerView>(R.id.recycler_view_users_list)
        // There are five rows because the viewer's own name carries the tag too, alongside the
        // four others.
        waitFor { users.rows().size == 5 }

        users.tap("Bo $t", "Unfollow")
        assertEquals("accepted", follow(me, bo))
        users.tap("Bo $t", "Follow")
        assertNull(follow(me, bo))
        // Cy is private, so the follow stays pending and the row offers to cancel it.
        users.tap("Cy $t", "Cancel request")
        assertEquals("pending", follow(me, cy))
        users.tap("Cy $t", "Follow")
        assertNull(follow(me, cy))
        // Accepting Di's pending request turns it accepted. The row then offers to follow back,
        // since the viewer does not follow Di.
        users.tap("Di $t", "Follow back", R.id.acceptLayout)
        assertEquals("accepted", follow(di, me))
        // Rejecting removes Ed's request outright.
        users.tap("Ed $t", "Follow", R.id.rejectLayout)
        assertNull(follow(ed, me))
    }

    @Test
    fun aFollowAnsweredAfterTheUsersListReloadedReachesTheUsersRow() {
        val t = Seed.tag()
        val me = Seed.signIn(Seed.user("Me"))
        val bo = Seed.user("Bo $t")
        val tab = discover(1, t)
        val users = tab.findViewById<RecyclerView>(R.id.recycler_view_users_list)
        waitFor { users.texts(R.id.text_view_user_name_list_item) == listOf("Bo $t") }
        users.status("Bo $t").performClick()
        Thread.sleep(300) // answered; the answer waits on the main looper until the pull has emptied the list
        pull(tab.findViewById(R.id.swipe_refresh_layout))
        // The follow reached the server even though the list reloaded before its answer, and the
        // reloaded row then reads Unfollow.
        assertEquals("accepted", follow(me, bo))
        waitFor { users.status("Bo $t").text == "Unfollow" }
    }

    @Test
    fun anUnfollowOnTheProfileReachesTheUsersListThatOpenedIt() {
        val t = Seed.tag()
        val me = Seed.signIn(Seed.user("Me"))
        Seed.follow(me, Seed.user("Bo $t"))
        val tab = discover(1, t)
        val users = tab.findViewById<RecyclerView>(R.id.recycler_view_users_list)
        waitFor { users.texts(R.id.text_view_user_name_list_item) == listOf("Bo $t") }
        // Tapping the row starts an intermediate screen from home, which then starts the profile.
        users.row(R.id.text_view_user_name_list_item, "Bo $t").performClick()
        val home = tab.context as Activity
        val trampoline = nextScreen(home)!!
        val profile = nextScreen(trampoline) as ProfileActivity
        val status = profile.at<TextView>(R.id.text_view_user_status)
        waitFor { status.text == "Unfollow" }
        status.performClick()
        waitFor { status.text == "Follow" }
        // Leaving the profile sets its result; the host's hand-off to the list is done by hand
        // below.
        profile.at<View>(R.id.backPress).performClick()
        // The host hands the list the profile's result when the trampoline forwarded it to the list, else the trampoline's.
        val answering = if (profile.intent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0) profile else trampoline
        // The request intent is the intermediate screen's, since that is the one home started.
        shadowOf(home).receiveResult(trampoline.intent, shadowOf(answering).resultCode, null)
        // The list reloads: empty until the server's answer.
        waitFor { users.texts(R.id.text_view_user_name_list_item) == listOf("Bo $t") && users.status("Bo $t").text == "Follow" }
    }

    @Test
    fun followersAndFollowingsOfOnesOwnProfile() {
        val t = Seed.tag()
        val me = Seed.signIn(Seed.user("Me $t"))
        val fay = Seed.user("Fay $t")
        val gus = Seed.user("Gus $t")
        Seed.follow(fay, me)
        Seed.follow(me, gus)
        val profile = open<ProfileActivity>()
        profile.at<View>(R.id.linear_followers).performClick()
        val screen = nextScreen(profile) as FollowersActivity
        val list = screen.at<RecyclerView>(R.id.recycler_view_followers)
        waitFor { list.texts(R.id.text_view_user_name_list_item) == listOf("Fay $t") }
        // Fay follows the viewer but is not followed back, hence Follow back.
        assertEquals("Follow back", list.status("Fay $t").text)
        list.tap("Fay $t", "Unfollow")
        assertEquals("accepted", follow(me, fay))

        screen.at<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        // Tab 0 lists followings: Gus, and now Fay too, after the follow back above.
        waitFor { list.texts(R.id.text_view_user_name_list_item) == listOf("Gus $t", "Fay $t") }
        assertEquals("Followings", screen.at<TextView>(R.id.followersHeading).text)
        list.tap("Gus $t", "Follow")
        assertNull(follow(me, gus))
    }

    @Test
    fun theFollowStateTextComesFromTheRequestsBothWays() {
        val app = RuntimeEnvironment.getApplication()
        // Each pair is the viewer's request to the user, then the user's request to the viewer,
        // and null reads the same as empty. For example, nothing from the viewer with accepted
        // from the other side gives Follow back. A pending request from the viewer gives Cancel
        // request whatever the other side holds.
        mapOf(("" to "") to "Follow", (null to null) to "Follow", ("accepted" to "") to "Unfollow", ("accepted" to "accepted") to "Unfollow",
            ("" to "accepted") to "Follow back", ("pending" to "") to "Cancel request", ("pending" to "accepted") to "Cancel request",
            // A request to me shows no text: the lists offer accept and reject instead.
            ("" to "pending") to "", ("accepted" to "pending") to "",
        ).forEach { (requests, text) -> assertEquals("$requests", text, MethodMaster.getUserStatus(app, requests.first, requests.second)) }
    }
}
