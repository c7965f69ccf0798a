/*
 * Checks the comment and like screens that open from the first row of the home feed, with the
 * users, posts, comments and likes written straight into Backend before home opens. The comments
 * test reads a stored comment, sends a padded one and checks the list, the cleared input box and
 * the comment stored. The likes test checks the liker's name in the list and that tapping it asks
 * for that user's profile.
 */
package com.talbetra.states.feed

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.comment.CommentActivity
import com.talbetra.states.version1.activity.like.LikeActivity
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The comments (CommentActivity) and likes (LikeActivity) of a feed video. */
@RunWith(RobolectricTestRunner::class)
class CommentsAndLikesTest {

    @Test
    fun commentsAreReadAndWrittenFromTheFeed() {
        val me = Seed.signIn()
        val poster = Seed.user()
        val p = Seed.post(poster, "talk")
        // The comment is stored under Backend's lock before home opens, so the screen finds it on
        // its first load.
        synchronized(Backend) { Backend.comments += Backend.Comment(Backend.next(), p.id, poster.id, "first!", Backend.date()) }
        val home = home()
        home.feed().row(0).findViewById<View>(R.id.commentLayout).performClick()
        val screen = nextScreen(home) as CommentActivity
        calm()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_comment)
        assertEquals("first!", list.row(0).text(R.id.comment))
        // The text has leading and trailing spaces, and the checks below expect it trimmed both in
        // the list and in Backend.
        screen.findViewById<EditText>(R.id.edit_text_comment).setText("  nice one ")
        screen.findViewById<View>(R.id.sendMessage).performClick()
        calm()
        assertEquals("nice one", list.row(1).text(R.id.comment))
        assertEquals("", screen.findViewById<EditText>(R.id.edit_text_comment).text.toString())
        // The last stored comment is the one just sent, and it must carry the signed-in user's id
        // and the trimmed text.
        assertEquals(me.id to "nice one", Backend.comments.last().let { it.user to it.text })
    }

    @Test
    fun theLikesScreenShowsWhoLikedAndOpensTheirProfile() {
        Seed.signIn()
        val fan = Seed.user("Fan")
        val p = Seed.post(Seed.user(), "liked")
        // A like is keyed by the pair of user id and post id, with its date as the value.
        synchronized(Backend) { Backend.likes[fan.id to p.id] = Backend.date() }
        val home = home()
        home.feed().row(0).findViewById<View>(R.id.likeLayout).performClick()
        val screen = nextScreen(home) as LikeActivity
        calm()
        val row = screen.findViewById<RecyclerView>(R.id.recycler_view_likes).row(0)
        assertEquals("Fan", row.text(R.id.userName))
        row.findViewById<View>(R.id.userName).performClick()
        // peekNextStartedActivity reads the intent without removing it from the started queue.
        val profile = shadowOf(screen).peekNextStartedActivity()
        assertEquals("${fan.id}", profile.getStringExtra("user_id"))
        assertEquals(OtherUserProfileActivity::class.java.name, started(screen))
    }
}
