/*
 * Exercises the share button and the more menu of a feed row. Each test seeds a viewer and posts,
 * opens home, and picks menu items through Robolectric's shadow of the latest popup. After each
 * pick the test waits for backend calls to finish. It then checks the backend's collections
 * (shares, reports, bookmarks, hidden, blocks, posts) as well as what the screen shows. Results of
 * screens that home starts are handed back by hand, as the host would hand them back.
 */
package com.talbetra.states.feed

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** What the share and more buttons of a feed video do. */
@RunWith(RobolectricTestRunner::class)
class PostActionsTest {

    @Test
    fun aPostGoesToAFollowerByMessageAndToOtherAppsWithItsShareCounted() {
        val me = Seed.signIn()
        val friend = Seed.user("Friend")
        // The friend follows the viewer with an accepted request, so the share goes to a follower.
        synchronized(Backend) { Backend.follows[friend.id to me.id] = "accepted" }
        val p = Seed.post(Seed.user(), "share me")
        val home = home()
        val share = home.feed().row(0).findViewById<View>(R.id.shareLayout)
        share.performClick()
        menuItem(R.id.action_social_media_share)
        calm()
        assertTrue(Backend.shares.any { it.first == me.id && it.second == p.id })
        // Sharing to other apps starts a chooser, and the send intent it wraps sits under
        // EXTRA_INTENT. That intent's text joins the post's title and its video link.
        val sent = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Title:- share me\n\nVideo link:- ${p.att!!.url}", sent.getStringExtra(Intent.EXTRA_TEXT))
        share.performClick()
        menuItem(R.id.action_dm_share)
        val people = nextScreen(home) as NewChatActivity
        calm()
        people.findViewById<RecyclerView>(R.id.recycler_view_new_chat).row(0).performClick()
        // The picked person's result goes back to home by hand, as the host would deliver it when
        // the people screen closes; home then opens the chat.
        answer(home, people)
        // Peeking leaves the chat intent queued, so started(home) below still reads this same
        // intent and checks its class.
        val chat = shadowOf(home).peekNextStartedActivity()
        assertEquals("${p.id}", chat.getStringExtra("post_id"))
        assertEquals(MessageListActivity::class.java.name, started(home))
    }

    @Test
    fun aReportIsSentWithItsReason() {
        val me = Seed.signIn()
        val p = Seed.post(Seed.user(), "bad")
        home().feed().row(0).findViewById<View>(R.id.moreOption).performClick()
        menuItem(R.id.action_report)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edittext_description).setText("spam")
        dialog.findViewById<View>(R.id.button_send).performClick()
        calm()
        // The report reaches the backend as the viewer, the post and the typed reason. The toast
        // and the dismissed dialog follow the server's answer.
        assertTrue(Triple(me.id, p.id, "spam") in Backend.reports)
        assertEquals("Report submitted", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theBookmarkItemSavesThePostThenRemovesIt() {
        val me = Seed.signIn()
        val p = Seed.post(Seed.user(), "keep")
        val more = home().feed().row(0).findViewById<View>(R.id.moreOption)
        more.performClick()
        menuItem(R.id.action_bookmark)
        calm()
        assertTrue((me.id to p.id) in Backend.bookmarks)
        more.performClick()
        // Once the post is saved, the next opening of the menu retitles the same item, and picking
        // it again unsaves the post.
        assertEquals("Remove bookmark", ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.action_bookmark).title.toString())
        menuItem(R.id.action_bookmark)
        calm()
        assertFalse((me.id to p.id) in Backend.bookmarks)
    }

    @Test
    fun hidingTakesThePostOffTheFeedAndTheSameItemOnTheHiddenPostBringsItBack() {
        val me = Seed.signIn()
        val poster = Seed.user()
        Seed.post(poster, "stays")
        val p = Seed.post(poster, "hidden")
        val home = home()
        home.feed().row(0).findViewById<View>(R.id.moreOption).performClick()
        menuItem(R.id.action_hide_post)
        // Hiding asks for confirmation first; after its OK, only the older post is left on the
        // feed.
        dialogButton()
        assertEquals(1, home.feed().adapter!!.itemCount)
        assertEquals("stays", home.feed().row(0).text(R.id.description))
        assertTrue((me.id to p.id) in Backend.hidden)
        // A video screen opened for just this post still shows it although it is hidden. There,
        // the same menu item unhides it.
        val alone = Robolectric.buildActivity(VideoActivity::class.java, Intent().putExtra("post_id", "${p.id}")).setup().get()
        calm()
        alone.feed().row(0).findViewById<View>(R.id.moreOption).performClick()
        menuItem(R.id.action_hide_post)
        dialogButton()
        assertFalse((me.id to p.id) in Backend.hidden)
        // Being the newer post, the unhidden one comes back as row 0 once home reloads.
        pull(home.findViewById(R.id.swipe_refresh_layout))
        assertEquals("hidden", home.feed().row(0).text(R.id.description))
    }

    @Test
    fun blockingTheAuthorTakesTheirPostsOffTheFeed() {
        val me = Seed.signIn()
        val other = Seed.user()
        val author = Seed.user()
        Seed.post(other, "other")
        Seed.post(author, "one")
        Seed.post(author, "two")
        val home = home()
        home.feed().row(0).findViewById<View>(R.id.moreOption).performClick()
        menuItem(R.id.action_block_user)
        dialogButton()
        assertTrue((me.id to author.id) in Backend.blocks)
        // Blocking the author of row 0 drops both of their posts, leaving only the other user's
        // post.
        assertEquals(1, home.feed().adapter!!.itemCount)
        assertEquals("other", home.feed().row(0).text(R.id.description))
    }

    @Test
    fun ownPostsAreDeletedAndEdited() {
        val me = Seed.signIn()
        val kept = Seed.post(me, "first words")
        val gone = Seed.post(me, "to delete")
        val home = home()
        home.feed().row(0).findViewById<View>(R.id.moreOption).performClick()
        // The viewer's own post offers no block item.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.action_block_user).isVisible)
        menuItem(R.id.action_delete_post)
        dialogButton()
        assertFalse(gone.id in Backend.posts)
        // Row 0 was the newer post, the one deleted; the older one stays.
        assertEquals(1, home.feed().adapter!!.itemCount)
        home.feed().row(0).findViewById<View>(R.id.moreOption).performClick()
        menuItem(R.id.action_edit_post)
        val text = home.findViewById<EditText>(R.id.edit_text_description_add_new_post)
        assertEquals("first words", text.text.toString())
        text.setText("better words")
        home.findViewById<View>(R.id.text_view_button_send_post_add_new_post).performClick()
        calm()
        assertEquals("better words", kept.description)
        // Editing rewrites the existing post rather than adding one, so the viewer still owns
        // exactly one post.
        assertEquals(1, Backend.posts.values.count { it.user == me.id })
        // A dialog follows the saved edit; its OK opens the profile and closes home.
        dialogButton()
        assertEquals(ProfileActivity::class.java.name, started(home))
        assertTrue(home.isFinishing)
    }
}
