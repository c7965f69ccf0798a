package com.talbetra.states.chat

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.chat.Chats.eventually
import com.talbetra.states.chat.Chats.rows
import com.talbetra.states.chat.Chats.rowsAs
import com.talbetra.states.chat.Chats.send
import com.talbetra.states.chat.Chats.tree
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val ann = Chats.user("Ann")
    private val ben = Chats.user("Ben")

    @Test
    fun myChatsAreListedNewestFirstAndFollowNewMessages() {
        val cid = Chats.user("Cid")
        Chats.signIn(ann)
        listOf(ben to "1000", cid to "2000").forEach { (u, at) ->
            val room = MethodMaster.getUniqueChatId("${u.id}")
            tree.child("chathistory/${ann.id}/$room").setValue(ChatHistory(room, room, at, "hello ${u.name}", "", "${u.id}", u.name, ""))
        }
        val list = Chats.home(ann).findViewById<RecyclerView>(R.id.recyclerViewMessage)
        eventually(listOf("Cid", "Ben")) { rows(list, R.id.name) }
        val room = MethodMaster.getUniqueChatId("${ben.id}")
        tree.child("chathistory/${ann.id}/$room").updateChildren(mapOf("createdAt" to "3000", "last_message" to "news"))
        eventually(listOf("Ben", "Cid")) { rows(list, R.id.name) }
        assertEquals(listOf("news", "hello Cid"), rows(list, R.id.userLastMessage))
        list.getChildAt(0).findViewById<View>(R.id.nameLayout).performClick()
        val chat = nextScreen(list.context as Activity) as MessageListActivity
        assertEquals("Ben", chat.findViewById<android.widget.TextView>(R.id.userName).text)
    }

    @Test
    fun aNewChatWithAFollowerOpensAndShowsOnBothSides() {
        synchronized(Backend) { Backend.follows[ben.id to ann.id] = "accepted" }
        val home = Chats.home(ann)
        home.findViewById<View>(R.id.addNewChat).performClick()
        val request = shadowOf(home).nextStartedActivityForResult.intent
        val pick = Robolectric.buildActivity(NewChatActivity::class.java, request).setup().get()
        val followers = pick.findViewById<RecyclerView>(R.id.recycler_view_new_chat)
        eventually(listOf("Ben")) { rows(followers, R.id.userName) }
        followers.getChildAt(0).performClick()
        shadowOf(home).receiveResult(request, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        val chat = nextScreen(home) as MessageListActivity
        assertEquals("Ben", chat.findViewById<android.widget.TextView>(R.id.userName).text)
        val room = MethodMaster.getUniqueChatId("${ben.id}")
        eventually(listOf("Ben")) { rows(home.findViewById(R.id.recyclerViewMessage), R.id.name) }
        Chats.signIn(ben)
        val bens = Chats.home(ben).findViewById<RecyclerView>(R.id.recyclerViewMessage)
        eventually(listOf("Ann")) { rows(bens, R.id.name) }
    }

    @Test
    fun aMessageOfOneShowsLiveForTheOther() {
        Chats.room(ann, ben)
        val anns = Chats.openChat(ann, ben)
        anns.send("Hello Ben")
        eventually(listOf("me: Hello Ben")) { anns.rowsAs(ann) }
        val bens = Chats.openChat(ben, ann)
        eventually(listOf("them: Hello Ben")) { bens.rowsAs(ben) }
        bens.send("Hi Ann")
        eventually(listOf("them: Hello Ben", "me: Hi Ann")) { bens.rowsAs(ben) }
        eventually(listOf("me: Hello Ben", "them: Hi Ann")) { anns.rowsAs(ann) }
    }
}
