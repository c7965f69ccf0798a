/*
 * Robolectric tests open the lists reached from settings (saved posts, hidden posts, blocked
 * users) and check that taking an entry off removes it from the screen and from Backend. The setup
 * seeds Backend state through Seed, fromSettings then opens SettingsActivity and follows a button
 * to its screen, and each test polls with waitFor until the list and the server-side set agree.
 * takeOffBoth serves both the saved test and the hidden test: each passes its own button, tab bar,
 * menu item and Backend set. The paging tests scroll with toBottom and then settle with calm
 * before they assert, so that a later page load cannot change the list under the assertion.
 */
package com.talbetra.states.social

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talbetra.states.R
import com.talbetra.states.feed.calm
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.settings.SettingsActivity
import com.talbetra.states.version1.fragment.savedOrHideWordsList.SavedHideWordsFragment
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lists that settings lead to: saved posts, hidden posts, blocked users. */
@RunWith(RobolectricTestRunner::class)
class SettingsListsTest {
    /**
     * Returns whatever activity the button started; the !! fails the test when the click started
     * nothing.
     */
    private fun fromSettings(button: Int): Activity {
        val settings = open<SettingsActivity>()
        settings.at<View>(button).performClick()
        return nextScreen(settings)!!
    }

    /**
     * With a video and a words post of another user in [kept] for me, the screen behind [button]
     * shows the video's cell, then on its words tab the words, and [item] of each one's menu takes
     * it off the list and out of [kept].
     */
    private fun takeOffBoth(button: Int, tabs: Int, item: Int, kept: MutableSet<Pair<Int, Int>>) {
        val me = Seed.signIn(Seed.user("Me"))
        val ann = Seed.user("Ann")
        val clip = Seed.post(ann, "clip", "video")
        val words = Seed.post(ann, "some words")
        // kept is the very set the test passes in (Backend.bookmarks or Backend.hidden), so it is
        // written under the same lock as every other Backend access.
        synchronized(Backend) { kept += listOf(me.id to clip.id, me.id to words.id) }
        // Takes the lock on each poll, because the app may write kept from another thread while
        // waitFor is polling.
        fun keeps(post: Backend.Post) = synchronized(Backend) { me.id to post.id in kept }
        val screen = fromSettings(button)
        val grid = screen.at<RecyclerView>(R.id.recycler_view_my_posts)
        waitFor { grid.rows().size == 1 }
        grid.rows()[0].findViewById<View>(R.id.image_button_more_my_post_item).performClick()
        pick(item)
        // All three must hold together: the pair is gone on the server, the grid has no rows, and
        // the empty layout is shown.
        waitFor { !keeps(clip) && grid.rows().isEmpty() && screen.at<View>(R.id.relative_empty_layout).visibility == View.VISIBLE }

        // Tab index 1 holds words; its list lives in SavedHideWordsFragment, which is found
        // through the activity's nested fragment managers.
        screen.at<TabLayout>(tabs).getTabAt(1)!!.select()
        idle()
        val list = (screen as AppCompatActivity).supportFragmentManager.find<SavedHideWordsFragment>()!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view_words_list)
        waitFor { list.texts(R.id.text_view_words_list_item) == listOf("some words") }
        list.rows()[0].findViewById<View>(R.id.moreOption).performClick()
        pick(item)
        waitFor { !keeps(words) && list.rows().isEmpty() }
    }

    @Test
    fun savedVideosAndWordsCanBeUnsaved() =
        takeOffBoth(R.id.linear_layout_button_saved, R.id.tabSavedPost, R.id.action_bookmark, Backend.bookmarks)

    @Test
    fun hiddenVideosAndWordsCanBeUnhidden() =
        takeOffBoth(R.id.linear_layout_button_hide_posts, R.id.tabHidePost, R.id.action_un_hide_post, Backend.hidden)

    /**
     * Two unhides in a row on the same list must both reach the server and leave the list empty.
     */
    @Test
    fun twoHiddenWordsCanBeUnhiddenOneAfterTheOther() {
        val me = Seed.signIn(Seed.user("Me"))
        val ann = Seed.user("Ann")
        val words = listOf(Seed.post(ann, "older words"), Seed.post(ann, "newer words"))
        synchronized(Backend) { Backend.hidden += words.map { me.id to it.id } }
        val screen = fromSettings(R.id.linear_layout_button_hide_posts)
        screen.at<TabLayout>(R.id.tabHidePost).getTabAt(1)!!.select()
        idle()
        val list = (screen as AppCompatActivity).supportFragmentManager.find<SavedHideWordsFragment>()!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view_words_list)
        // Newest first, so "newer words" heads the list.
        waitFor { list.texts(R.id.text_view_words_list_item) == listOf("newer words", "older words") }
        // Scrolling to the end asks for the next page, and that page must arrive before the rows
        // are tapped.
        list.toBottom()
        calm() // the next page came back empty: the list is complete
        // Row 0 is tapped both times: once the first row is removed, the other post moves up to
        // index 0.
        repeat(2) {
            list.rows()[0].findViewById<View>(R.id.moreOption).performClick()
            pick(R.id.action_un_hide_post)
        }
        waitFor { synchronized(Backend) { words.none { me.id to it.id in Backend.hidden } } && list.rows().isEmpty() }
    }

    @Test
    fun blockedUsersCanBeUnblocked() {
        val me = Seed.signIn(Seed.user("Me"))
        val bo = Seed.user("Bo")
        synchronized(Backend) { Backend.blocks += me.id to bo.id }
        val screen = fromSettings(R.id.linear_layout_button_blocked_users)
        val list = screen.at<RecyclerView>(R.id.recycler_view_blocked_users)
        waitFor { list.texts(R.id.text_view_user_name_list_item) == listOf("Bo") }
        val unblock = list.rows()[0].findViewById<TextView>(R.id.text_view_user_status_list_item)
        assertEquals("Unblock", unblock.text)
        unblock.performClick()
        // With no rows left, the screen shows its empty message "No blocked users".
        waitFor { list.rows().isEmpty() && screen.at<TextView>(R.id.text_view_no_data_message).text == "No blocked users" }
        assertEquals(false, synchronized(Backend) { me.id to bo.id in Backend.blocks })
    }

    @Test
    fun twentyOneBlockedUsersAreListedOnceEach() {
        val me = Seed.signIn(Seed.user("Me"))
        val names = (1..21).map { "Bo$it" }
        synchronized(Backend) { names.forEach { Backend.blocks += me.id to Seed.user(it).id } }
        val list = fromSettings(R.id.linear_layout_button_blocked_users).at<RecyclerView>(R.id.recycler_view_blocked_users)
        waitFor { list.texts(R.id.text_view_user_name_list_item).size >= 20 }
        list.toBottom()
        calm()
        assertEquals(names, list.texts(R.id.text_view_user_name_list_item))
    }
}
