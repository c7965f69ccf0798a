/*
 * Robolectric tests drive the profile screens through their own buttons and lists, then check what
 * those screens show and what they write to Backend. Each test seeds users and posts through Seed
 * and signs one of them in. It opens a first screen with open, follows the app's navigation with
 * nextScreen, and waits with waitFor for asynchronous loads before it asserts. Backend's shared
 * collections are read and written only inside synchronized(Backend), the same lock Seed takes
 * when it writes them.
 */
package com.talbetra.states.social

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.all_post.AllPostActivity
import com.talbetra.states.version1.activity.all_words.AllWordsActivity
import com.talbetra.states.version1.activity.followers.FollowersActivity
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.activity.settings.SettingsActivity
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.version1.fragment.tab1.Tab1FragmentHome
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One's own profile, another user's, and the lists of a user's posts and words. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Converts the CharSequence to String so that assertEquals compares plain text.
     */
    private fun ProfileActivity.text(id: Int) = at<TextView>(id).text.toString()

    /**
     * Each call takes the next started intent off the shadow's queue, so two calls in a row report
     * two different starts; the !! fails the test when the intent names no explicit component.
     */
    private fun started(from: android.app.Activity) = shadowOf(from).nextStartedActivity.component!!.className

    /**
     * The clip hide is seeded before the profile opens, yet the grid must still list both clips,
     * and the player's feed must begin with "one".
     */
    @Test
    fun allPostsAndAllWordsOfAUser() {
        val me = Seed.signIn(Seed.user("Me"))
        val ann = Seed.user("Ann")
        val clips = listOf(Seed.post(ann, "one", "video"), Seed.post(ann, "two", "video"))
        Seed.post(ann, "first words")
        Seed.post(ann, "last words")
        synchronized(Backend) { Backend.hidden += me.id to clips[0].id }
        val profile = open<ProfileActivity>(Intent().putExtra("user_id", "${ann.id}"))

        profile.at<View>(R.id.text_view_see_all).performClick()
        val posts = nextScreen(profile) as AllPostActivity
        val grid = posts.at<RecyclerView>(R.id.recycler_view_my_posts)
        // rows() idles and lays the list out on each poll, so waitFor sees rows that were bound
        // after a load finished.
        waitFor { grid.rows().size == 2 }
        grid.rows()[1].findViewById<View>(R.id.card_view_my_post_item).performClick()
        val player = nextScreen(posts) as VideoActivity
        // Row index 1 is passed on as the "position" extra, so the player learns which cell was
        // tapped.
        assertEquals(1, player.intent.getIntExtra("position", -1))
        val feed = player.supportFragmentManager.find<Tab1FragmentHome>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerViewVideo)
        waitFor { feed.texts(R.id.description).firstOrNull() == "one" }

        // After the words tab is selected, the same see-all button opens AllWordsActivity instead
        // of AllPostActivity.
        profile.at<View>(R.id.text_view_words).performClick()
        profile.at<View>(R.id.text_view_see_all).performClick()
        val words = (nextScreen(profile) as AllWordsActivity).at<RecyclerView>(R.id.recycler_view_my_words)
        // Newest first: "last words" was seeded after "first words", so it comes first.
        waitFor { words.texts(R.id.text_view_words_list_item) == listOf("last words", "first words") }
    }

    @Test
    fun hidingAPostFromTheAllPostsGridOrTheAllWordsListHidesItOnTheServer() {
        val me = Seed.signIn(Seed.user("Me"))
        val ann = Seed.user("Ann")
        val clip = Seed.post(ann, "clip", "video")
        val words = Seed.post(ann, "some words")
        val profile = open<ProfileActivity>(Intent().putExtra("user_id", "${ann.id}"))
        fun hide(list: RecyclerView, more: Int, post: Backend.Post) {
            // Runs the flow one step at a time: wait for the single row, open its more menu, pick
            // hide, confirm the alert, then poll the server-side set.
            waitFor { list.rows().size == 1 }
            list.rows()[0].findViewById<View>(more).performClick()
            pick(R.id.action_hide_post)
            okay()
            waitFor { synchronized(Backend) { me.id to post.id in Backend.hidden } }
        }
        profile.at<View>(R.id.text_view_see_all).performClick()
        // The video grid and the words list use different ids for their row menu button, so each
        // call passes its own.
        hide((nextScreen(profile) as AllPostActivity).at(R.id.recycler_view_my_posts), R.id.image_button_more_my_post_item, clip)
        profile.at<View>(R.id.text_view_words).performClick()
        profile.at<View>(R.id.text_view_see_all).performClick()
        hide((nextScreen(profile) as AllWordsActivity).at(R.id.recycler_view_my_words), R.id.moreOption, words)
    }

    /**
     * Walks another user's profile: follow, then message, then block, in that order, since
     * blocking finishes the screen.
     */
    @Test
    fun anotherUsersProfileFollowChatAndBlock() {
        val me = Seed.signIn(Seed.user("Me"))
        val bo = Seed.user("Bo")
        // The follower is seeded before the profile opens, so the count starts at "1" and the
        // follow below must raise it to "2".
        Seed.follow(Seed.user("Fan"), bo)
        // OtherUserProfileActivity is only a way in: the test expects it to start ProfileActivity
        // at once and then works on that screen.
        val profile = nextScreen(open<OtherUserProfileActivity>(Intent().putExtra("user_id", "${bo.id}"))) as ProfileActivity
        waitFor { profile.text(R.id.text_view_name) == "Bo" }
        assertEquals("1", profile.text(R.id.text_view_followers_count))
        assertEquals("Follow", profile.text(R.id.text_view_user_status))

        profile.at<View>(R.id.text_view_user_status).performClick()
        waitFor { profile.text(R.id.text_view_user_status) == "Unfollow" }
        // The follow is stored as "accepted" right away, and the viewer's own followings count on
        // this screen stays "0".
        assertEquals("accepted", synchronized(Backend) { Backend.follows[me.id to bo.id] })
        assertEquals("2" to "0", profile.text(R.id.text_view_followers_count) to profile.text(R.id.text_view_followings_count))

        profile.at<View>(R.id.text_view_message).performClick()
        // Lets the click's posted work run before the started intent is read.
        idle()
        val chat = shadowOf(profile).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, chat.component!!.className)
        val room = MethodMaster.getUniqueChatId("${bo.id}")
        assertEquals(room, chat.getStringExtra("chat_room_id"))
        // The room id must match MethodMaster.getUniqueChatId for Bo, and the tap must already
        // have created a record at chathistory/<Bo>/<room> in the chat store.
        assertTrue(chatStore("chathistory", "${bo.id}", room).exists())

        profile.at<View>(R.id.text_view_block).performClick()
        // The first alert confirms the block; waitFor then holds until Backend.blocks has the
        // pair, and a second alert must be acknowledged before the profile finishes.
        okay()
        waitFor { synchronized(Backend) { me.id to bo.id in Backend.blocks } }
        idle()
        okay()
        assertTrue(profile.isFinishing)
    }

    @Test
    fun aPrivateUsersProfileLeavesOnesOwnSettingsAsTheyAre() {
        Seed.signIn(Seed.user("Me"))
        val own = open<ProfileActivity>()
        waitFor { own.text(R.id.text_view_name) == "Me" }
        // Cy's profile is opened while the viewer's own profile is still alive, and the settings
        // read later come from that older screen.
        val cy = open<ProfileActivity>(Intent().putExtra("user_id", "${Seed.user("Cy", private = true).id}"))
        waitFor { cy.text(R.id.text_view_name) == "Cy" }
        own.at<View>(R.id.image_button_setting).performClick()
        val settings = nextScreen(own) as SettingsActivity
        assertFalse(settings.at<SwitchCompat>(R.id.switch_private_account_settings).isChecked)
    }

    @Test
    fun onesOwnProfileItsListsShareChatAndWhereItLeads() {
        val me = Seed.signIn(Seed.user("Me"))
        Seed.follow(Seed.user("Fan"), me)
        Seed.post(me, "clip", "video")
        val words = Seed.post(me, "my words")
        val home = open<HomeScreenActivity>()
        // The profile is reached from the home feed's profile button inside Tab1FragmentHome,
        // which find() looks up through nested fragment managers.
        home.supportFragmentManager.find<Tab1FragmentHome>()!!.requireView().findViewById<View>(R.id.profile).performClick()
        val profile = nextScreen(home) as ProfileActivity
        waitFor { profile.text(R.id.text_view_name) == "Me" }
        // The posts count is "2" because it counts the clip and the words post together; the
        // single follower is Fan.
        assertEquals("2" to "1", profile.text(R.id.text_view_posts_count) to profile.text(R.id.text_view_followers_count))
        // On one's own profile the row holding follow, message and block is gone.
        assertEquals(View.GONE, profile.at<View>(R.id.linear_user_actions).visibility)
        waitFor { profile.at<RecyclerView>(R.id.recycler_view_videos).rows().size == 1 }

        profile.at<View>(R.id.image_button_share).performClick()
        idle()
        // The share goes through a chooser: the real intent sits in EXTRA_INTENT, and its text is
        // a URI whose "link" parameter carries the user's id.
        val shared = shadowOf(profile).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://links.example/?ref=${me.id}", Uri.parse(shared).getQueryParameter("link"))

        profile.at<View>(R.id.text_view_words).performClick()
        val list = profile.at<RecyclerView>(R.id.recycler_view_words)
        waitFor { list.texts(R.id.text_view_words_list_item) == listOf("my words") }
        list.rows()[0].findViewById<View>(R.id.shareLayout).performClick()
        pick(R.id.action_dm_share)
        val pickUser = nextScreen(profile) as NewChatActivity
        val people = pickUser.at<RecyclerView>(R.id.recycler_view_new_chat)
        // Only Fan is offered, because Fan is the one user linked to the viewer.
        waitFor { people.texts(R.id.userName) == listOf("Fan") }
        people.rows()[0].performClick()
        // Robolectric does not hand back activity results by itself, so the picker's result is
        // delivered to the profile here.
        shadowOf(profile).receiveResult(pickUser.intent, shadowOf(pickUser).resultCode, shadowOf(pickUser).resultIntent)
        idle()
        val chat = shadowOf(profile).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, chat.component!!.className)
        assertEquals(words.id.toString(), chat.getStringExtra("post_id"))

        // Each click is checked at once through started, which takes that start off the queue, so
        // the checks never read each other's starts; see-all still opens words because the words
        // tab was chosen above.
        listOf(R.id.image_button_setting to SettingsActivity::class, R.id.linear_followings to FollowersActivity::class,
            R.id.text_view_see_all to AllWordsActivity::class).forEach { (button, screen) ->
            profile.at<View>(button).performClick()
            assertEquals(screen.java.name, started(profile))
        }
        profile.at<View>(R.id.text_view_videos).performClick()
        profile.at<View>(R.id.text_view_see_all).performClick()
        assertEquals(AllPostActivity::class.java.name, started(profile))
    }
}
