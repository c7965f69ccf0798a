/*
 * End-to-end tests of chatting between users on one device, each user signing in on it in turn
 * through the Chats helpers. Data goes into the Firebase tree under chathistory, chatroom and
 * messages, and the screens are expected to follow those writes live. eventually polls a screen
 * until it shows the expected rows. Tests that touch the Backend maps (follows, pushes) lock on
 * Backend, as the helpers do.
 */
package com.talbetra.states.chat

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.R
import com.talbetra.states.chat.Chats.eventually
import com.talbetra.states.chat.Chats.rowViews
import com.talbetra.states.chat.Chats.rows
import com.talbetra.states.chat.Chats.rowsAs
import com.talbetra.states.chat.Chats.send
import com.talbetra.states.chat.Chats.tree
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.Reactions
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Each test instance gets two new users with fresh ids, so no test sees another test's rooms.
     */
    private val ann = Chats.user("Ann")
    private val ben = Chats.user("Ben")

    @Test
    fun myChatsAreListedNewestFirstAndFollowNewMessages() {
        // Cid is created here because only this test needs a second chat partner.
        val cid = Chats.user("Cid")
        Chats.signIn(ann)
        // Ben's entry gets createdAt "1000" and Cid's gets "2000", so a newest-first list must
        // show Cid above Ben.
        listOf(ben to "1000", cid to "2000").forEach { (u, at) ->
            val room = MethodMaster.getUniqueChatId("${u.id}")
            tree.child("chathistory/${ann.id}/$room").setValue(ChatHistory(room, room, at, "hello ${u.name}", "", "${u.id}", u.name, ""))
        }
        val list = Chats.home(ann).findViewById<RecyclerView>(R.id.recyclerViewMessage)
        eventually(listOf("Cid", "Ben")) { rows(list, R.id.name) }
        val room = MethodMaster.getUniqueChatId("${ben.id}")
        // Raising Ben's createdAt to 3000 must move him to the top without reopening the screen,
        // and his last message must change to "news".
        tree.child("chathistory/${ann.id}/$room").updateChildren(mapOf("createdAt" to "3000", "last_message" to "news"))
        eventually(listOf("Ben", "Cid")) { rows(list, R.id.name) }
        assertEquals(listOf("news", "hello Cid"), rows(list, R.id.userLastMessage))
        // Tapping the top row, now Ben, must open his chat with his name in the header.
        list.getChildAt(0).findViewById<View>(R.id.nameLayout).performClick()
        val chat = nextScreen(list.context as Activity) as MessageListActivity
        assertEquals("Ben", chat.findViewById<TextView>(R.id.userName).text)
    }

    @Test
    fun aNewChatWithAFollowerOpensAndShowsOnBothSides() {
        val cid = Chats.user("Cid")
        // Ben already has a chat with Cid, so his list must end up with two rows after Ann starts
        // a new one.
        Chats.room(cid, ben)
        // Marks the follow pair as accepted so that Ben is offered in Ann's follower picker.
        synchronized(Backend) { Backend.follows[ben.id to ann.id] = "accepted" }
        val home = Chats.home(ann)
        home.findViewById<View>(R.id.addNewChat).performClick()
        Chats.pickFollower(home, ben)
        val chat = nextScreen(home) as MessageListActivity
        assertEquals("Ben", chat.findViewById<TextView>(R.id.userName).text)
        eventually(listOf("Ben")) { rows(home.findViewById(R.id.recyclerViewMessage), R.id.name) }
        val bens = Chats.home(ben).findViewById<RecyclerView>(R.id.recyclerViewMessage)
        // Sorted because this test fixes the set of Ben's chats, not their order.
        eventually(listOf("Ann", "Cid")) { rows(bens, R.id.name).sorted() }
    }

    @Test
    fun aNewChatWithSomeoneIAlreadyChatWithOpensOurRoom() {
        val room = Chats.room(ann, ben)
        val rows = listOf(ann, ben).map { "chathistory/${it.id}/$room" }
        // Both histories get the same last message, so the test can tell whether opening the room
        // rewrites either entry.
        rows.forEach { tree.child(it).updateChildren(mapOf("last_message" to "I will bring the notebook.")) }
        synchronized(Backend) { Backend.follows[ben.id to ann.id] = "accepted" }
        val home = Chats.home(ann)
        home.findViewById<View>(R.id.addNewChat).performClick()
        Chats.pickFollower(home, ben)
        val chat = nextScreen(home) as MessageListActivity
        // Picking Ben must reuse the existing room rather than create a new id.
        assertEquals(room, chat.intent.getStringExtra("chat_room_id"))
        assertEquals("Ben", chat.findViewById<TextView>(R.id.userName).text)
        // opening writes nothing: both chat lists keep the last message
        rows.forEach { assertEquals("I will bring the notebook.", Chats.read(it, object : GenericTypeIndicator<ChatHistory>() {})?.last_message) }
    }

    @Test
    fun aMessageOfOneShowsLiveForTheOther() {
        Chats.room(ann, ben)
        val anns = Chats.openChat(ann, ben)
        // Ann's own message must show on her screen as sent before Ben opens his side.
        anns.send("Hello Ben")
        eventually(listOf("me: Hello Ben")) { anns.rowsAs(ann) }
        // Ben opens the chat after the message exists, so he must load it; his reply then checks
        // live delivery in both directions.
        val bens = Chats.openChat(ben, ann)
        eventually(listOf("them: Hello Ben")) { bens.rowsAs(ben) }
        bens.send("Hi Ann")
        eventually(listOf("them: Hello Ben", "me: Hi Ann")) { bens.rowsAs(ben) }
        eventually(listOf("me: Hello Ben", "them: Hi Ann")) { anns.rowsAs(ann) }
    }

    @Test
    fun iCanEditMyOwnMessage() {
        val room = Chats.room(ann, ben)
        val anns = Chats.openChat(ann, ben)
        anns.send("Helo Ben")
        eventually(listOf("me: Helo Ben")) { anns.rowsAs(ann) }
        // Child 0 is the only message; its moreOption button opens a popup menu.
        anns.findViewById<RecyclerView>(R.id.recyclerViewmessages).getChildAt(0).findViewById<View>(R.id.moreOption).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's click listener directly through the shadow, as choosing "edit" would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_chat_edit))
        // Choosing edit must put the old text back into the input box.
        assertEquals("Helo Ben", anns.findViewById<TextView>(R.id.edit_text_messages).text.toString())
        anns.send("Hello Ben")
        eventually(listOf("me: Hello Ben")) { anns.rowsAs(ann) }
        // The room must still hold one message, now with the new text, so an edit replaces the
        // message and does not add a second one.
        assertEquals(listOf("Hello Ben"), Chats.messages(room).map { it.text })
    }

    @Test
    fun aReactionShowsUnderTheMessageOnBothSides() {
        val room = Chats.room(ann, ben)
        val anns = Chats.openChat(ann, ben)
        anns.send("Hello Ben")
        eventually(listOf("me: Hello Ben")) { anns.rowsAs(ann) }
        val bens = Chats.openChat(ben, ann)
        eventually(listOf("them: Hello Ben")) { bens.rowsAs(ben) }
        val bubble = bens.findViewById<RecyclerView>(R.id.recyclerViewmessages).getChildAt(0).findViewById<View>(R.id.linearLayoutReceiveMain)
        // A touch-down at (5, 5) on Ben's received bubble opens the reaction popup.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        (popup.contentView as ViewGroup).getChildAt(1).performClick()
        // The reaction is stored on the message itself, as a list holding one entry.
        eventually(listOf(Reactions("Heart", "${ben.id}"))) { Chats.messages(room).single().arrReaction }
        // Ben, who reacted, sees the reaction on the received side of the row, and Ann sees it on
        // the sent side.
        eventually(View.VISIBLE) { bens.rowViews(ben).single().findViewById<View>(R.id.linearLayoutReactionReceive).visibility }
        eventually(View.VISIBLE) { anns.rowViews(ann).single().findViewById<View>(R.id.linearLayoutReactionSent).visibility }
    }

    @Test
    fun eachMessageSendsAPushToTheOtherAndUpdatesTheirChatList() {
        val room = Chats.room(ann, ben)
        val anns = Chats.openChat(ann, ben)
        anns.send("Hello Ben")
        eventually(listOf("${ann.id} to ${ben.id}: Ann: Hello Ben")) {
            // Keeps only pushes addressed to Ben and formats sender, receiver, sender name and
            // text so a single comparison checks all four fields.
            synchronized(Backend) { Backend.pushes.filter { it["receiver"] == "${ben.id}" }.map { "${it["sender"]} to ${it["receiver"]}: ${it["sender_user_name"]}: ${it["chat_message"]}" } }
        }
        // Sending must also update the receiver's chat list entry, not only the sender's.
        assertEquals("Hello Ben", Chats.read("chathistory/${ben.id}/$room", object : GenericTypeIndicator<ChatHistory>() {})!!.last_message)
    }
}
