/*
 * Checks two chat rules: the room id is shared by both users and unique to each pair, and in an
 * open chat only my own messages show as sent, with only my text messages offering the edit menu.
 */
package com.talbetra.states.chat

import android.content.Intent
import android.view.View
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.chat.Chats.eventually
import com.talbetra.states.chat.Chats.rowViews
import com.talbetra.states.chat.Chats.rowsAs
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.MessagesModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    @Test
    fun aChatRoomIsTheSameForBothUsersAndItsOwnForEachPair() {
        // Sets this device's user_id to me and asks for the room id toward other, so the same pair
        // can be tried from either side.
        fun room(me: Int, other: Int) = Prefs.putString("user_id", "$me").let { MethodMaster.getUniqueChatId("$other") }
        // Covers every ordered pair of distinct ids from 1 to 30, which gives 870 entries, each
        // tagged with its unordered pair.
        val rooms = (1..30).flatMap { a -> (1..30).filter { it != a }.map { b -> setOf(a, b) to room(a, b) } }
        // Grouping by unordered pair must give exactly one distinct room per group: a gets the
        // same id with b as b gets with a.
        assertEquals(setOf(1), rooms.groupBy({ it.first }, { it.second }).values.map { it.distinct().size }.toSet())
        // 30 users give 30 * 29 / 2 = 435 unordered pairs, and each pair must have a room id of
        // its own.
        assertEquals(30 * 29 / 2, rooms.map { it.second }.distinct().size)
    }

    @Test
    fun myMessagesShowAsSentTheOthersAsReceivedAndOnlyMyTextsCanBeEdited() {
        val ann = Chats.user("Ann")
        val ben = Chats.user("Ben")
        val room = Chats.room(ann, ben)
        // Writes four messages m0 to m3: Ann's text, Ben's text, Ann's image and Ben's video; each
        // text reads like "Ann 0".
        listOf(ann to "text", ben to "text", ann to "image", ben to "video").forEachIndexed { i, (u, type) ->
            Chats.tree.child("messages/$room/m$i").setValue(MessagesModel(null, "v", "t", null, "i", room, "$i", "m$i", "${u.id}", type, u.name, "${u.name} $i"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageListActivity::class.java).putExtra("chat_room_id", room)
            .putExtra("model", ChatHistory(room, room, "1", "", "", "${ben.id}", ben.name, ""))
        val chat = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
        // Seen by Ann: her text is "me", Ben's is "them", and media rows show as placeholders.
        eventually(listOf("me: Ann 0", "them: Ben 1", "me: <image>", "them: <video>")) { chat.rowsAs(ann) }
        // Only row 0, Ann's own text, may show both the sent bubble and the moreOption button; her
        // image row shows the sent bubble but must not offer the menu.
        assertEquals(listOf(true, false, false, false), chat.rowViews(ann).map { row ->
            listOf(R.id.linearLayoutSentMain, R.id.moreOption).all { row.findViewById<View>(it).visibility == View.VISIBLE }
        })
    }
}
