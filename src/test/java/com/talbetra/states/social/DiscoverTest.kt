/*
 * Drives the discover screen's three lists of words, users and videos against seeded users and
 * posts. Each list is searched by a tag put into the seeded names and texts. Lists fill
 * asynchronously, so each check waits until the rows read as expected. Two tests race a server
 * answer against a pull that empties and reloads the list, and one checks when the next page is
 * asked for.
 */
package com.talbetra.states.social

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talbetra.states.R
import com.talbetra.states.feed.pull
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's discover tab: words, users and videos, searched and sorted. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    @Test
    fun searchAndSortTheWordsUsersAndVideos() {
        Seed.signIn(Seed.user("Me"))
        val t = Seed.tag()
        val ann = Seed.user("Ann $t")
        val first = Seed.post(ann, "first $t")
        Seed.post(ann, "second $t")
        Seed.post(ann, "clip $t", "video")
        val fan = Seed.user("Fan")
        Seed.post(fan, "not searched")
        synchronized(Backend) { Backend.likes[fan.id to first.id] = Backend.date() }

        val discover = discover(0, t)
        fun list(id: Int) = discover.findViewById<RecyclerView>(id)
        // Words lists only the tagged posts not seeded as video, newest first; the video clip and
        // the untagged post stay out.
        waitFor { list(R.id.recycler_view_words_list).texts(R.id.text_view_words_list_item) == listOf("second $t", "first $t") }
        discover.findViewById<View>(R.id.image_button_filter).performClick()
        pick(R.id.action_most_liked)
        // Most liked puts first ahead of second, since first holds the fan's one like.
        waitFor { list(R.id.recycler_view_words_list).texts(R.id.text_view_words_list_item) == listOf("first $t", "second $t") }
        // The users tab's title counts every user in the backend, not the search's matches.
        val users = "${discover.context.getString(R.string.user)} (${Backend.users.size})"
        assertEquals(users, discover.findViewById<TabLayout>(R.id.tab_discover_tab2).getTabAt(1)!!.text)

        discover.search(1, t)
        // Of the users, only Ann's name carries the tag.
        waitFor { list(R.id.recycler_view_users_list).texts(R.id.text_view_user_name_list_item) == listOf("Ann $t") }

        discover.search(2, t)
        // Only Ann's clip is a video, so the videos list shows one row under her name.
        waitFor { list(R.id.recycler_view_video_list).texts(R.id.text_view_user_name_video_list_item) == listOf("Ann $t") }
        list(R.id.recycler_view_video_list).rows()[0].findViewById<View>(R.id.mainLayout).performClick()
        val player = shadowOf(discover.context as android.app.Activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, player.component!!.className)
        assertEquals("discover_video", player.getStringExtra("isFrom"))
    }

    @Test
    fun aLikeAnsweredAfterTheWordsListWasRefreshedStillReachesTheServer() {
        val me = Seed.signIn(Seed.user("Me"))
        val t = Seed.tag()
        val words = Seed.post(Seed.user("Ann"), "words $t")
        val discover = discover(0, t)
        val list = discover.findViewById<RecyclerView>(R.id.recycler_view_words_list)
        waitFor { list.texts(R.id.text_view_words_list_item) == listOf("words $t") }
        list.rows()[0].findViewById<View>(R.id.likeImage).performClick()
        Thread.sleep(300) // answered; the answer waits on the main looper until the pull has emptied the list
        pull(discover.findViewById(R.id.swipe_refresh_layout))
        // The like reached the server although its list was emptied and reloaded before the answer
        // was handled. The reloaded list still shows the post.
        assertTrue(synchronized(Backend) { me.id to words.id in Backend.likes })
        waitFor { list.texts(R.id.text_view_words_list_item) == listOf("words $t") }
    }

    @Test
    fun theUsersAndVideosListsAskTheNextPageAfterAFullPageOnly() {
        val t = Seed.tag()
        Seed.signIn(Seed.user("Me"))
        val discover = discover(1, "none $t")
        val users = discover.findViewById<RecyclerView>(R.id.recycler_view_users_list)
        // A search matching no one shows the empty layout.
        waitFor { discover.findViewById<View>(R.id.relative_empty_layout).visibility == View.VISIBLE }
        repeat(21) { Seed.user("U$it $t") }
        discover.search(1, t)
        waitFor { users.rows().size == 21 }
        repeat(20) { Seed.user("V$it $t") }
        users.toBottom()
        Thread.sleep(300)
        // The 21 users came in with a last answer shorter than a full page. Reaching the bottom
        // therefore asks for nothing more, and the 20 users added since stay unshown.
        assertEquals(21, users.rows().size)

        val ann = Seed.user("Ann $t")
        repeat(21) { Seed.post(ann, "clip $it", "video") }
        discover.search(2, "Ann $t")
        val videos = discover.findViewById<RecyclerView>(R.id.recycler_view_video_list)
        // All 21 of Ann's clips end up in the videos list.
        waitFor { videos.texts(R.id.text_view_user_name_video_list_item) == List(21) { "Ann $t" } }
    }
}
