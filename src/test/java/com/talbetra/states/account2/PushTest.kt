/*
 * Simulates opening a OneSignal notification and follows where the app routes it. openNotification
 * builds a notification by reflection, calls the app's registered opened handler, then starts home
 * with the intent that handler launched. A new_message push selects the chat tab and opens the
 * chat with the sender. Any other slug, or no data at all, opens the notification list with tab
 * one selected. A reply typed in a chat opened this way must reach the Backend as a push and
 * update my own chat history.
 */
package com.talbetra.states.account2

import android.widget.TextView
import com.google.firebase.database.GenericTypeIndicator
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.talbetra.states.R
import com.talbetra.states.chat.Chats
import com.talbetra.states.chat.Chats.send
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.notification.NotificationActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.stubs.backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /** The user opens a notification that OneSignal received with this title and data. */
    private fun openNotification(title: String, data: JSONObject?): HomeScreenActivity {
        // The "i" value is made unique per call with nanoTime. "a" carries the push data, and a
        // null data leaves no "a" entry at all.
        val custom = JSONObject().put("i", "n${System.nanoTime()}").put("a", data)
        // The constructor taking JSON is not public, so it is opened by reflection. The payload
        // holds the title and the custom object as a string.
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(JSONObject().put("title", title).put("custom", custom.toString()))
        // get(null) reads the static handler field, so the app must have set the handler at
        // startup for this cast to succeed.
        val handler = OneSignal::class.java.getDeclaredField("notificationOpenedHandler")
            .apply { isAccessible = true }.get(null) as OneSignal.OSNotificationOpenedHandler
        handler.notificationOpened(OSNotificationOpenedResult(notification, OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))
        // The handler starts home through the application context, so the intent is read from the
        // app's shadow rather than from an activity's.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPushOpensTheChatOrTheNotifications() {
        signIn()
        val sender = newUser("Bo Stone")
        val home = openNotification("Bo Stone", JSONObject().put("slug", "new_message").put("sender", "${sender.id}"))
        // A chat push selects tab three before home moves on to the chat screen.
        assertTrue(home.findViewById<android.view.View>(R.id.relative_tab3_home_screen).isSelected)
        val chat = nextScreen(home) as MessageListActivity
        // The room id is getUniqueChatId of the sender id, the same rule the app uses to name a
        // room.
        assertEquals(MethodMaster.getUniqueChatId("${sender.id}"), chat.intent.getStringExtra("chat_room_id"))
        assertEquals("Bo Stone", chat.findViewById<TextView>(R.id.userName).text.toString())
        val other = openNotification("Bo Stone", JSONObject().put("slug", "user_following").put("sender", "${sender.id}"))
        assertTrue(nextScreen(other) is NotificationActivity)
        assertTrue(other.findViewById<android.view.View>(R.id.relative_tab1_home_screen).isSelected)
    }

    @Test
    fun aPushWithNoDataOpensTheNotifications() {
        signIn()
        assertTrue(nextScreen(openNotification("News", null)) is NotificationActivity)
    }

    @Test
    fun aReplyInAChatOpenedFromAPushReachesTheSenderAndKeepsMyChat() {
        val me = signIn()
        val sender = newUser("Bo Stone")
        val room = Chats.room(me, sender)
        val home = openNotification("Bo Stone", JSONObject().put("slug", "new_message").put("sender", "${sender.id}"))
        (nextScreen(home) as MessageListActivity).send("Hi Bo")
        // The push list is read under the Backend's lock, and eventually repeats the check until
        // it holds.
        Chats.eventually(true) { synchronized(Backend) { Backend.pushes.any { it["receiver"] == "${sender.id}" && it["chat_message"] == "Hi Bo" } } }
        // My own history entry for the room must now show my reply as its last message.
        assertEquals("Hi Bo", Chats.read("chathistory/${me.id}/$room", object : GenericTypeIndicator<ChatHistory>() {})?.last_message)
    }
}
