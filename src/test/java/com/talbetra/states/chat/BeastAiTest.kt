/*
 * Tests the bot screen reached from the card on the chat home. A question of only spaces adds no
 * rows. A real question shows a typing row that is then replaced by the answer. The answer is
 * written as audio to musicfile.3gp in the cache and played through one MediaPlayer, and the input
 * is enabled again afterwards. With no bot key in the database or in Prefs, the host refuses the
 * question. The screen then re-enables input and keeps only the question row.
 */
package com.talbetra.states.chat

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.chat.Chats.eventually
import com.talbetra.states.chat.Chats.rows
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.beast_ai.BeastAiActivity
import com.talbetra.stubs.hosts.Assistant
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class BeastAiTest {
    @Test
    fun theBotAnswersAQuestionAloudAndRefusesAnEmptyOne() {
        // the app's owner keeps the bot's key here
        FirebaseDatabase.getInstance().getReference("configuration/beastkey").setValue("sk-owner-key")
        // Every MediaPlayer the app creates is collected, so the test can check that exactly one
        // was made and started.
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // An empty MediaInfo for any source lets the player prepare, so playback can reach
        // STARTED.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val home = Chats.home(Chats.user("Dee"))
        home.findViewById<View>(R.id.cardBeastAi).performClick()
        val bot = nextScreen(home) as BeastAiActivity
        shadowOf(Looper.getMainLooper()).idle()
        val list = bot.findViewById<RecyclerView>(R.id.recBotMessage)
        val question = bot.findViewById<TextView>(R.id.edit_text_comment)
        // Spaces only: sending must add nothing, so the adapter stays at zero rows.
        question.text = "   "
        bot.findViewById<View>(R.id.sendQuery).performClick()
        assertEquals(0, list.adapter!!.itemCount)

        question.text = "What is a state?"
        bot.findViewById<View>(R.id.sendQuery).performClick()
        // The two rows are the question and the reply. The reply row first reads Typing..., so the
        // wait is for that text to change.
        eventually(true) { rows(list, R.id.tvMessage).let { it.size == 2 && it[1] != "Typing..." } }
        val answer = rows(list, R.id.tvMessage)[1]
        assertTrue(answer, answer.startsWith("You asked: \"What is a state?\""))
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        // The cached audio file must hold exactly the bytes that Assistant.wav gives for the
        // answer text.
        assertArrayEquals(Assistant.wav(answer), File(bot.cacheDir, "musicfile.3gp").readBytes())
        assertTrue(question.isEnabled)
    }

    @Test
    fun aRefusedQuestionGivesTheInputBack() {
        // no key for the bot (none kept by the owner, none left on the device): its host refuses the question
        FirebaseDatabase.getInstance().getReference("configuration/beastkey").setValue(null)
        // Removing the Prefs key as well means no key is found in the database or on the device.
        Prefs.remove("key_openAiApiKey")
        val home = Chats.home(Chats.user("Eve"))
        home.findViewById<View>(R.id.cardBeastAi).performClick()
        val bot = nextScreen(home) as BeastAiActivity
        shadowOf(Looper.getMainLooper()).idle()
        val question = bot.findViewById<TextView>(R.id.edit_text_comment)
        question.text = "Anyone there?"
        bot.findViewById<View>(R.id.sendQuery).performClick()
        eventually(true) { question.isEnabled }
        assertTrue(bot.findViewById<View>(R.id.sendQuery).isEnabled)
        // The refused question stays as the only row, with no reply or typing row left behind.
        eventually(listOf("Anyone there?")) { rows(bot.findViewById(R.id.recBotMessage), R.id.tvMessage) }
    }
}
