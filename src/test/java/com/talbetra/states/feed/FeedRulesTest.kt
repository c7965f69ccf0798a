/*
 * Checks three rules the feed rests on. A page shorter than twenty ends the loading of more posts,
 * a like the server refuses keeps the count and shows the reason, and PostModel parses every field
 * Backend sends for a post. The first two go through the home feed with seeded posts. The third
 * turns Backend.post into JSON and back without opening any screen.
 */
package com.talbetra.states.feed

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.talbetra.states.R
import com.talbetra.states.version1.model.ModelMaster.PostModel
import com.talbetra.stubs.backend.Backend
import com.talbetra.stubs.backend.post
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The rules the feed rests on: its paging, the like toggle, the posts read from the server. */
@RunWith(RobolectricTestRunner::class)
class FeedRulesTest {

    @Test
    fun aPageShorterThanTwentyEndsThePaging() {
        Seed.signIn()
        val poster = Seed.user()
        // By the test's own rule, 25 posts come back as a page of twenty and then a page of five,
        // and the short page ends the paging. The five posts added later must not be fetched when
        // row 24 is reached.
        repeat(25) { Seed.post(poster, "clip $it") }
        val home = home()
        val list = home.feed()
        assertEquals(25, list.adapter!!.itemCount)
        repeat(5) { Seed.post(poster, "late") }
        list.row(24)
        calm()
        assertEquals(25, list.adapter!!.itemCount)
        assertEquals(View.GONE, home.findViewById<View>(R.id.relative_bottom_loading).visibility)
    }

    @Test
    fun aLikeTheServerRefusesLeavesStateAndCountAndSaysWhy() {
        Seed.signIn()
        val p = Seed.post(Seed.user(), "soon gone")
        val row = home().feed().row(0)
        // The post is removed after its row is shown, so the like goes to a post the server no
        // longer has.
        synchronized(Backend) { Backend.posts.remove(p.id) }
        // Two taps on the player make the like.
        tap(row.findViewById(R.id.playerView), 2)
        assertEquals("0", row.text(R.id.likeCount))
        assertEquals("Post not found", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textview_message).text.toString())
    }

    @Test
    fun thePostModelTakesEveryFieldOfTheServersPostAndDefaultsTheMissingOnes() {
        val me = Seed.user()
        val p = Seed.post(Seed.user(), "parsed")
        synchronized(Backend) { Backend.likes[me.id to p.id] = Backend.date() }
        val fields = Backend.post(me, p)
        // The TypeToken carries the generic list type, which Gson needs in order to build
        // PostModel items.
        val type = object : TypeToken<ArrayList<PostModel>>() {}.type
        val model = GsonBuilder().create().fromJson<ArrayList<PostModel>>(Gson().toJson(listOf(fields)), type).single()
        // Every key except "type" must name a declared PostModel field that holds an equal value.
        // getDeclaredField throws if there is no such field, and isAccessible lets private fields
        // be read.
        fields.filterKeys { it != "type" }.forEach { (key, value) ->
            assertEquals(key, value, PostModel::class.java.getDeclaredField(key).apply { isAccessible = true }.get(model))
        }
        // A JSON object with only post_id must equal a PostModel built with only that argument, so
        // every other field must come out equal to its constructor default.
        assertEquals(PostModel(post_id = "7"), Gson().fromJson("""{"post_id":"7"}""", PostModel::class.java))
    }
}
