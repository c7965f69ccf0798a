/*
 * Chat data is seeded straight into Firebase: a history entry under my id and one text message in
 * the room. The app-open acknowledgement is sent first and adds no counted reply. Each command
 * then waits for its reply before the next, so the counts 1, 2 and 3 belong to state_analytics,
 * chat_history and the room's messages. A message sent from the watch must become a push to the
 * friend and update both users' chat histories.
 */
package com.talbetra.states.account2

import com.google.android.gms.wearable.MessageEvent
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.TikTikApplication
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.MessagesModel
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The paired watch, played by the test: it sends its messages to the app's own Wear listener.
 * Its replies go through the Wearable MessageClient, which fails here (no Play services): the
 * test sees that a reply was sent (the app's log of each send), and the work done for it.
 */
@RunWith(RobolectricTestRunner::class)
class WearTest {
    /**
     * The reference uses the same database URL as the app, so what the test writes here is what
     * the app reads.
     */
    private val db = FirebaseDatabase.getInstance(Toolbox.db_link).reference

    /**
     * Delivers a message by calling the application's own onMessageReceived with a hand-built
     * event whose data is the text's bytes, from node watch-1.
     */
    private fun watchSays(path: String, text: String) = (app as TikTikApplication).onMessageReceived(object : MessageEvent {
        override fun getData() = text.toByteArray()
        override fun getPath() = path
        override fun getRequestId() = 0
        override fun getSourceNodeId() = "watch-1"
    })

    /**
     * Counts log entries under the send1 tag, one per reply the app tries to send.
     */
    private fun replies() = ShadowLog.getLogsForTag("send1").size

    /**
     * read asks once for the value at path and waits until the listener has run. A cancelled read
     * leaves done false.
     */
    private fun <T> read(path: String, type: Class<T>): T? {
        var value: T? = null
        var done = false
        db.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.getValue(type); done = true }
            override fun onCancelled(error: DatabaseError) {}
        })
        waitFor { done }
        return value
    }

    @Test
    fun theWatchsCommandsAreAnswered() {
        val me = signIn()
        val friend = newUser("Bo Stone")
        val room = MethodMaster.getUniqueChatId("${friend.id}")
        // The room id is getUniqueChatId of the friend's id, matching how the app names the room.
        val history = ChatHistory(room, room, "1700000000000", "hello", "", "${friend.id}", friend.name, "")
        db.child("chathistory/${me.id}/$room").setValue(history)
        db.child("messages/$room/m1").setValue(MessagesModel(chatroomId = room, createdAt = "1", id = "m1", messageBy = "${friend.id}", messageType = "text", text = "hello"))
        watchSays("/APP_OPEN_WEARABLE_PAYLOAD", "AppOpenWearableACK")
        watchSays("/message-item-received", "state_analytics")
        waitFor { replies() == 1 }
        watchSays("/message-item-received", "chat_history")
        waitFor { replies() == 2 }
        watchSays("/message-item-received", "chat_room_id: $room")
        waitFor { replies() == 3 }
        // The third reply carries the room's messages, so the last MessageData log holds the
        // seeded text.
        assertTrue(ShadowLog.getLogsForTag("MessageData").last().msg.contains("\"text\":\"hello\""))
        // The send command carries the room, the new text and the history entry, itself serialized
        // as a JSON string inside the JSON.
        val send = JSONObject().put("chat_room_id", room).put("message_text", "on my way").put("chat_history", Gson().toJson(history))
        watchSays("/message-item-received", "send_message_data:$send")
        waitFor { synchronized(Backend) { Backend.pushes.any { it["receiver"] == "${friend.id}" } } }
        assertEquals("on my way", Backend.pushes.last { it["receiver"] == "${friend.id}" }["chat_message"])
        // Both sides' history entries must now end with the watch's message, read back from the
        // database.
        assertEquals("on my way", read("chathistory/${friend.id}/$room", ChatHistory::class.java)!!.last_message)
        assertEquals("on my way", read("chathistory/${me.id}/$room", ChatHistory::class.java)!!.last_message)
        assertTrue(ShadowLog.getLogsForTag("MessageData").last().msg.contains("\"text\":\"on my way\""))
    }
}
