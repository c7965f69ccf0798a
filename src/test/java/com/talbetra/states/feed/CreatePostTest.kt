/*
 * Checks posts made from home's "+" menu: both tests open that menu through addPost and finish
 * through send, which fills in the description, taps send and lets the app settle. The words test
 * picks the second tab and checks the trimmed text and type stored in Backend, the upload dialog
 * and the profile screen started after it. The video test registers a file with the shadow media
 * retriever, walks the create and preview screens and hands each result back to the screen before
 * it. It then checks that the uploaded bytes match the file and that the thumbnail is a jpg.
 */
package com.talbetra.states.feed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.create_post.CreateVideoActivity
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.activity.video_preview.VideoPreviewActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.stubs.backend.Backend
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** New posts from the home "+" menu (AddPostFragment), words or a video. */
@RunWith(RobolectricTestRunner::class)
class CreatePostTest {

    private fun addPost(): Activity = home().also {
        it.findViewById<View>(R.id.fab_plus_home_screen).performClick()
        menuItem(R.id.action_create_post)
    }

    private fun send(home: Activity, text: String) {
        home.findViewById<EditText>(R.id.edit_text_description_add_new_post).setText(text)
        home.findViewById<View>(R.id.text_view_button_send_post_add_new_post).performClick()
        calm()
    }

    @Test
    fun aWordsPostIsWrittenAndSent() {
        val me = Seed.signIn()
        val home = addPost()
        home.findViewById<TabLayout>(R.id.tab_add_video_or_words).getTabAt(1)!!.view.performClick()
        send(home, "  hello world ")
        // single fails on zero or on several posts by this user, so the send must store exactly
        // one.
        val post = Backend.posts.values.single { it.user == me.id }
        assertEquals("words" to "hello world", post.type to post.description)
        // The dialog's message must read "Post uploaded" before its button is pressed.
        assertEquals("Post uploaded", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textview_message).text.toString())
        dialogButton()
        // Pressing the dialog button must lead to the profile screen.
        assertEquals(ProfileActivity::class.java.name, started(home))
    }

    @Test
    fun aVideoPostIsMadeFromAPickedFileThroughTheFilterScreenAndThePreview() {
        val me = Seed.signIn()
        // The storage permissions the app asks for, plus audio recording, are granted up front, so
        // no permission prompt stands in the way.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(*(MethodMaster.getStoragePermissionList() + Manifest.permission.RECORD_AUDIO).toTypedArray())
        // The file holds 300 bytes counting up from 0 and wrapping after 255. Because it is not
        // real video, the shadow retriever is told its width, height and duration, plus a frame at
        // 1 second (1_000_000 microseconds).
        val clip = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        ShadowMediaMetadataRetriever.addFrame(clip.path, 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888))
        val home = addPost()
        home.findViewById<View>(R.id.image_view_button_play_add_new_post).performClick()
        val create = nextScreen(home) as CreateVideoActivity
        // A filter, the one at row 2, is chosen before the file is picked.
        create.findViewById<RecyclerView>(R.id.filter_list).row(2).findViewById<View>(R.id.label).performClick()
        create.findViewById<View>(R.id.button_image_picker).performClick()
        // The picker's intent is taken from the started queue and answered with RESULT_OK and the
        // file's URI, as a file picker would answer it.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        val preview = nextScreen(create) as VideoPreviewActivity
        preview.findViewById<View>(R.id.image_button_done).performClick()
        // Results go back innermost first: preview to create, then create to home.
        answer(create, preview)
        answer(home, create)
        send(home, "my clip")
        val post = Backend.posts.values.single { it.user == me.id }
        assertEquals("video" to "my clip", post.type to post.description)
        // The upload is found by the last path segment of the attachment URL, and it must hold the
        // same bytes as the file.
        assertArrayEquals(clip.readBytes(), Backend.uploads[post.att!!.url.substringAfterLast('/')])
        assertTrue(post.att!!.thumb.endsWith(".jpg"))
    }
}
