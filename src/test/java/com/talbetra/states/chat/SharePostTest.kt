/*
 * Tests sharing a feed post into a direct message. shareBensPost makes Ben post a video that Ann
 * can see, shares it from Ann's feed through the share menu and the follower picker, and returns
 * the post and the chat that opens. The tests then check the stored message and that an existing
 * room started by Ben is reused.
 */
package com.talbetra.states.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.R
import com.talbetra.states.chat.Chats.eventually
import com.talbetra.states.chat.Chats.rowsAs
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ChatRoom
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class SharePostTest {
    /**
     * Lazy, so each user is created when a test first touches it; in the second test
     * Chats.room(ben, ann) therefore creates Ben before Ann.
     */
    private val ann by lazy { Chats.user("Ann") }
    private val ben by lazy { Chats.user("Ben") }

    /** Ann shares a video post of Ben, whom she follows, from her feed to him by direct message: the post and the chat that opens. */
    private fun shareBensPost(): Pair<Backend.Post, MessageListActivity> {
        // Locks Backend while the follow and the post go into its shared maps.
        val post = synchronized(Backend) {
            Backend.follows[ben.id to ann.id] = "accepted"
            val base = "${com.talbetra.states.StandIns.base}app/state/api/files/"
            // Post and attachment ids both come from Backend.next, and the file URLs are built
            // from the post id.
            Backend.Post(Backend.next(), ben.id, "video", Backend.date()).apply {
                att = Backend.Att(Backend.next(), base + "clip$id.mp4", base + "thumb$id.jpg")
                Backend.posts[id] = this
            }
        }
        // Opens Ann's home on the feed tab so the video list loads.
        val home = Chats.home(ann, R.id.relative_tab1_home_screen)
        val feed = home.findViewById<RecyclerView>(R.id.recyclerViewVideo)
        // Waits until at least one feed row is bound before tapping it.
        eventually(true) { feed.childCount > 0 }
        feed.getChildAt(0).findViewById<View>(R.id.shareLayout).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Chooses the direct-message share item from the post's popup menu through its listener.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_dm_share))
        Chats.pickFollower(home, ben)
        val chat = nextScreen(home) as MessageListActivity
        // The shared post must show in Ann's chat as her own video row.
        eventually(listOf("me: <video>")) { chat.rowsAs(ann) }
        return post to chat
    }

    @Test
    fun aPostOfTheFeedIsSentIntoAChat() {
        val (post, _) = shareBensPost()
        val sent = Chats.messages(MethodMaster.getUniqueChatId("${ben.id}")).single()
        // One message with type "post" that points at the post by id and carries its thumbnail
        // URL.
        assertEquals(listOf("post", "${post.id}", post.att!!.thumb), listOf(sent.messageType, sent.chatPostID, sent.chatVideoThumbnail))
    }

    @Test
    fun aPostSharedToWhoStartedAChatWithMeGoesIntoThatChat() {
        // Ben starts the room here, so the share that follows must find it rather than create a
        // room of its own.
        val room = Chats.room(ben, ann)
        val (_, chat) = shareBensPost()
        assertEquals(room, chat.intent.getStringExtra("chat_room_id"))
        // The room record must keep Ben's id in user_id, so the share did not rewrite it.
        assertEquals("${ben.id}", Chats.read("chatroom/$room", object : GenericTypeIndicator<ChatRoom>() {})!!.user_id)
    }
}
