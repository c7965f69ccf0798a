/*
 * Checks the full-screen players and the audio list: a discover video opening full screen at its
 * own row, the audio list returning the picked file's URL, a second tap pausing the track that is
 * playing, and a picture URL or a video URL each shown by ImageViewDetailActivity. Audio and
 * picture files come from the API's files path under StandIns.base, and pictures are served from
 * Backend.uploads. Audio playback runs on Robolectric's shadow media player.
 */
package com.talbetra.states.feed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talbetra.states.R
import com.talbetra.states.StandIns
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.audio_list.AudioListActivity
import com.talbetra.states.version1.activity.image_view_details.ImageViewDetailActivity
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The full-screen players (VideoActivity, ImageViewDetailActivity) and the audio list. */
@RunWith(RobolectricTestRunner::class)
class FullScreenTest {

    @Test
    fun aVideoOfTheDiscoverListOpensFullScreenAtThatVideo() {
        Seed.signIn()
        val poster = Seed.user()
        // The posts are made in this order, and the checks below expect the older one at row 1.
        Seed.post(poster, "older")
        Seed.post(poster, "newer")
        val home = home()
        home.findViewById<View>(R.id.relative_tab2_home_screen).performClick()
        calm()
        // The tab at index 2 is the third tab of the discover screen.
        home.findViewById<TabLayout>(R.id.tab_discover_tab2).getTabAt(2)!!.view.performClick()
        calm()
        home.findViewById<RecyclerView>(R.id.recycler_view_video_list).row(1).performClick()
        val video = nextScreen(home) as VideoActivity
        calm()
        val list = video.feed()
        assertEquals(2, list.adapter!!.itemCount)
        // A first visible position of 1 shows that the screen opened scrolled to the tapped row
        // rather than at the top.
        assertEquals(1, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals("older", list.row(1).text(R.id.description))
    }

    @Test
    fun theAudioListShowsTheServersFilesAndReturnsThePickedOne() {
        Seed.signIn()
        val screen = Robolectric.buildActivity(AudioListActivity::class.java).setup().get()
        calm()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_audio)
        // Both server files must be listed by name, in this order.
        assertEquals(listOf("bright_chime", "calm_tone"), (0..1).map { list.row(it).text(R.id.audioName) })
        list.row(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The URL is StandIns.base, then the files path, then the file name with its extension.
        assertEquals(StandIns.base + "app/state/api/files/calm_tone.wav", shadowOf(screen).resultIntent.getStringExtra("audio_url"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aSecondTapOnThePlayingRowPausesItsTrack() {
        Seed.signIn()
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every player the screen creates is recorded, so the test can check its state.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // Every source gets a 60 000 ms duration and no preparation delay, so playback can start
        // without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val screen = Robolectric.buildActivity(AudioListActivity::class.java).setup().get()
        calm()
        val icon = screen.findViewById<RecyclerView>(R.id.recycler_view_audio).row(0).findViewById<ImageView>(R.id.playPauseIcon)
        icon.performClick()
        settle()
        // single also requires that only one player exists across both taps, so the second tap
        // must act on the same player rather than make a new one.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        icon.performClick()
        settle()
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.single().state)
        // After the pause, the icon must be the one created from ic_play.
        assertEquals(R.drawable.ic_play, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun aPictureOrAVideoOpensFullScreen() {
        Seed.signIn()
        // An 8 by 8 PNG is encoded in memory and stored as the upload named full.png.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        synchronized(Backend) { Backend.uploads["full.png"] = png.toByteArray() }
        val picture = Robolectric.buildActivity(ImageViewDetailActivity::class.java,
            Intent().putExtra("image_url", StandIns.base + "app/state/api/files/full.png")).setup().get()
        val image = picture.findViewById<ImageView>(R.id.image_view_message_detail)
        // The image loads in the background, so each poll settles the app before it checks for a
        // drawable.
        waitFor { settle(); image.drawable != null }
        // The attachment URL of a seeded post serves as the video source.
        val url = Seed.post(Seed.user(), "clip").att!!.url
        val video = Robolectric.buildActivity(ImageViewDetailActivity::class.java, Intent().putExtra("video_url", url)).setup().get()
        val player = video.findViewById<PlayerView>(R.id.player_view_image_details)
        assertEquals(View.VISIBLE, player.visibility)
        // The player's current media item must point at exactly the URL passed in.
        assertEquals(url, player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
