/*
 * Drives home's video feed through a Robolectric screen built over seeded backend data: the first
 * load and paging, pull to refresh, tap to mute, and double tap to like. Each test signs in first,
 * which hides every post already in the backend, so only the posts seeded afterwards reach the
 * feed.
 */
package com.talbetra.states.feed

import android.media.AudioManager
import androidx.media3.ui.PlayerView
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home feed of videos (Tab1FragmentHome in HomeScreenActivity). */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Test
    fun theFeedPagesByTwentyRefreshesOnPullAndMutesOnTap() {
        Seed.signIn()
        RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val poster = Seed.user()
        repeat(41) { Seed.post(poster, "clip $it") }
        val home = home()
        val list = home.feed()
        // With 41 posts seeded, 40 are shown: the 41st, the oldest, arrives only once the list has
        // been scrolled to row 39 and the calls have settled.
        assertEquals(40, list.adapter!!.itemCount)
        assertEquals("clip 40", list.row(0).text(R.id.description))
        list.row(39)
        calm()
        assertEquals("clip 0", list.row(40).text(R.id.description))
        Seed.post(poster, "fresh")
        pull(home.findViewById(R.id.swipe_refresh_layout))
        // The refresh reloads from the top, so 42 posts give 40 rows again, with the newest post
        // first.
        assertEquals(40, list.adapter!!.itemCount)
        val player = list.row(0).findViewById<PlayerView>(R.id.playerView)
        assertEquals("fresh", list.row(0).text(R.id.description))
        tap(player)
        assertEquals(0f, player.player!!.volume)
        assertTrue(Prefs.getBoolean("is_silent", false))
        tap(player)
        assertEquals(1f, player.player!!.volume)
    }

    @Test
    fun aDoubleTapLikesThePostAndAnotherUnlikesItAsTheServerCounts() {
        val me = Seed.signIn()
        val fan = Seed.user()
        val p = Seed.post(Seed.user(), "liked")
        synchronized(Backend) { Backend.likes[fan.id to p.id] = Backend.date() }
        val row = home().feed().row(0)
        // The fan's like seeded above makes the count 1 before any tap. Each double tap then flips
        // the viewer's own like, taking the count from 1 to 2 and back.
        assertEquals("1", row.text(R.id.likeCount))
        tap(row.findViewById(R.id.playerView), 2)
        assertEquals("2", row.text(R.id.likeCount))
        assertTrue((me.id to p.id) in Backend.likes)
        tap(row.findViewById(R.id.playerView), 2)
        assertEquals("1", row.text(R.id.likeCount))
        assertFalse((me.id to p.id) in Backend.likes)
    }
}
