package com.talbetra.states.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.StandIns
import com.talbetra.states.feed.calm
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.ChatRoom
import com.talbetra.states.version1.model.MessagesModel
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import java.util.UUID
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The chat tests' users (on the backend stand-in, each signed in on this one device in turn) and screens. */
object Chats {
    val tree get() = FirebaseDatabase.getInstance(Toolbox.db_link).reference

    fun user(name: String): Backend.User = synchronized(Backend) {
        StandIns.base
        val id = Backend.next()
        Backend.User(id, "chat$id@test.example", "", name, "female", "2000-01-01", Backend.date()).also { Backend.users[id] = it }
    }

    /** [u] is the user of this device now: the Prefs that login leaves. */
    fun signIn(u: Backend.User) {
        val token = synchronized(Backend) { Backend.sessions.entries.find { it.value == u.id }?.key ?: UUID.randomUUID().toString().also { Backend.sessions[it] = u.id } }
        Prefs.putString("token", token)
        Prefs.putString("user_id", "${u.id}")
        Prefs.putString("name", u.name)
        Prefs.putString("status", "active")
        Prefs.putBoolean("seen_intro", true)
    }

    /** Home, on the chat tab unless [tab] says another, once its first requests are answered (none is left to answer into the next test). */
    fun home(u: Backend.User, tab: Int = R.id.relative_tab3_home_screen): HomeScreenActivity {
        signIn(u)
        return Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
            .also { it.findViewById<View>(tab).performClick(); calm() }
    }

    /** What the tree holds at [path], read as [type]. */
    fun <T> read(path: String, type: GenericTypeIndicator<T>): T? {
        var value: Any? = Unit
        tree.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.getValue(type) }
            override fun onCancelled(error: DatabaseError) {}
        })
        waitFor { value != Unit }
        @Suppress("UNCHECKED_CAST") return value as T?
    }

    fun messages(room: String) = read("messages/$room", object : GenericTypeIndicator<Map<String, MessagesModel>>() {})!!.values.toList()

    /** [me] picks [to] from the followers that NewChatActivity, started by [from] for a result, lists; [from] gets the result. */
    fun pickFollower(from: Activity, to: Backend.User) {
        val request = shadowOf(from).nextStartedActivityForResult.intent
        val pick = Robolectric.buildActivity(NewChatActivity::class.java, request).setup().get()
        val followers = pick.findViewById<RecyclerView>(R.id.recycler_view_new_chat)
        eventually(true) { rows(followers, R.id.userName).contains(to.name) }
        followers.getChildAt(rows(followers, R.id.userName).indexOf(to.name)).performClick()
        shadowOf(from).receiveResult(request, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
    }

    /** A chat between [a] and [b], as the chat list writes it when [a] starts it. */
    fun room(a: Backend.User, b: Backend.User): String {
        signIn(a)
        val room = MethodMaster.getUniqueChatId("${b.id}")
        tree.child("chatroom/$room").setValue(ChatRoom(room, "${b.id}", "${a.id}"))
        tree.child("chathistory/${a.id}/$room").setValue(ChatHistory(room, room, "1", "", "", "${b.id}", b.name, ""))
        tree.child("chathistory/${b.id}/$room").setValue(ChatHistory(room, room, "1", "", "", "${a.id}", a.name, ""))
        return room
    }

    /** The chat of [me] with [other] opened from the chat list. */
    fun openChat(me: Backend.User, other: Backend.User): MessageListActivity {
        val list = home(me).findViewById<RecyclerView>(R.id.recyclerViewMessage)
        eventually(true) { rows(list, R.id.name).contains(other.name) }
        list.getChildAt(rows(list, R.id.name).indexOf(other.name)).findViewById<View>(R.id.nameLayout).performClick()
        return nextScreen(list.context as Activity) as MessageListActivity
    }

    /** Waits until [actual] gives [expected]; else fails with what it gave last. */
    fun <T> eventually(expected: T, actual: () -> T) {
        var last: T? = null
        try {
            waitFor(8) { actual().also { last = it } == expected }
        } catch (e: IllegalStateException) {
            assertEquals(expected, last)
        }
    }

    fun rows(list: RecyclerView, text: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(text).text.toString() }

    /** Each row of a chat as the list shows it to [me] (bound as it is when scrolled into view). */
    fun MessageListActivity.rowViews(me: Backend.User): List<View> {
        signIn(me)
        val list = findViewById<RecyclerView>(R.id.recyclerViewmessages)
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) }.itemView }
    }

    /** The rows of a chat as [me] sees them: "me: text" or "them: text", "<image>", "<video>" for media. */
    fun MessageListActivity.rowsAs(me: Backend.User): List<String> = rowViews(me).map { row ->
        val sent = row.findViewById<View>(R.id.linearLayoutSentMain).visibility == View.VISIBLE
        fun seen(id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE
        val text = if (sent) R.id.textViewMessageSentItem else R.id.textViewMessageReceiveItem
        val play = if (sent) R.id.playIcon else R.id.playIconReceive
        (if (sent) "me: " else "them: ") + when {
            seen(text) -> row.findViewById<TextView>(text).text
            seen(play) -> "<video>"
            else -> "<image>"
        }
    }

    fun MessageListActivity.send(text: String) {
        findViewById<TextView>(R.id.edit_text_messages).text = text
        findViewById<View>(R.id.sendMessage).performClick()
    }
}
