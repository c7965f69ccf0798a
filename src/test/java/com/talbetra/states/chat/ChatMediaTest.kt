package com.talbetra.states.chat

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.google.firebase.database.GenericTypeIndicator
import com.talbetra.states.R
import com.talbetra.states.chat.Chats.eventually
import com.talbetra.states.chat.Chats.rowsAs
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.model.MessagesModel
import com.talbetra.stubs.backend.Backend
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** The device's picker (another app): content://chat.picker/<name> is a file of its cache, with its type and path. */
class Picker : ContentProvider() {
    /**
     * The URI's last segment names a file in the provider's cache dir. A URI without a last
     * segment throws.
     */
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun onCreate() = true
    /**
     * Only names ending in .mp4 report as video; every other name reports as JPEG.
     */
    override fun getType(uri: Uri) = if (uri.toString().endsWith(".mp4")) "video/mp4" else "image/jpeg"
    /**
     * Each query returns one row with only the DATA column, whatever projection or selection is
     * passed. An app reading the file path therefore gets the cached file.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }
    /**
     * Writes change nothing: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A file the user picks, as the picker hands it over (its stream given by the host, as this JVM can't pass file descriptors). */
    private fun picked(name: String, bytes: ByteArray): Uri {
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        // The supplier is registered per URI and opens a new stream of the cached file on each
        // call.
        return Uri.parse("content://chat.picker/$name").also { shadowOf(app.contentResolver).registerInputStreamSupplier(it) { file.inputStream() } }
    }

    private fun MessageListActivity.attach(uri: Uri) {
        findViewById<View>(R.id.attachment).performClick()
        // attach checks that tapping the attachment button asked for GET_CONTENT, then answers
        // that same intent with the picked URI.
        val pick = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(this).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * The stored URLs here are file URIs, so their path is read straight from disk.
     */
    private fun bytesAt(url: String?) = File(Uri.parse(url).path!!).readBytes()

    @Test
    fun anImageAndAVideoAreSentThroughStorage() {
        Robolectric.setupContentProvider(Picker::class.java, "chat.picker")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The photo is a real 32x24 blue JPEG encoded at quality 90, so its upload can be compared
        // byte for byte.
        val photo = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val video = "a two second clip".toByteArray()
        val clip = picked("clip.mp4", video)
        // the device's decoder: what it reads from the clip
        val path = File(app.cacheDir, "clip.mp4").path
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "24")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        // The frame is registered at time 1_000_000, in the microseconds that the retriever's
        // frame lookup uses.
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, frame)

        val ann = Chats.user("Ann")
        val ben = Chats.user("Ben")
        val room = Chats.room(ann, ben)
        val chat = Chats.openChat(ann, ben)
        chat.attach(picked("photo.jpg", photo))
        // Rows are read from Ann's side, where her own messages are labelled me.
        eventually(listOf("me: <image>")) { chat.rowsAs(ann) }
        chat.attach(clip)
        // The image is waited for before the video is attached, so the two messages keep this
        // order in the room.
        eventually(listOf("me: <image>", "me: <video>")) { chat.rowsAs(ann) }

        val (image, film) = Chats.messages(room)
        assertEquals(listOf("image", "video"), listOf(image.messageType, film.messageType))
        assertArrayEquals(photo, bytesAt(image.chatImageURL))
        assertArrayEquals(video, bytesAt(film.chatVideoURL))
        val thumb = BitmapFactory.decodeFile(Uri.parse(film.chatVideoThumbnail).path)
        // A pixel counts as blue when blue minus red minus green exceeds 200. Pure blue gives 255
        // - 0 - 0 = 255.
        val blue = thumb.getPixel(5, 5).let { Color.blue(it) - Color.red(it) - Color.green(it) > 200 }
        assertEquals(listOf(32, 24, true), listOf(thumb.width, thumb.height, blue))
        // Ben gets one push per message, and its text is the message type rather than a caption.
        eventually(listOf("image", "video")) { synchronized(Backend) { Backend.pushes.filter { it["receiver"] == "${ben.id}" }.map { it["chat_message"] } } }
    }

    @Test
    fun aVideoWithNoFrameToShowIsNotSent() {
        Robolectric.setupContentProvider(Picker::class.java, "chat.picker")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val ann = Chats.user("Ann")
        val ben = Chats.user("Ben")
        val room = Chats.room(ann, ben)
        val chat = Chats.openChat(ann, ben)
        // the device's decoder finds no frame in this clip
        chat.attach(picked("broken.mp4", "not a clip".toByteArray()))
        // Idling the main looper lets the rejection of the clip finish before the checks.
        ShadowLooper.idleMainLooper()
        assertFalse(chat.isFinishing)
        assertEquals(emptyList<String>(), chat.rowsAs(ann))
        // The room's messages node reads as null, so nothing at all was written for the broken
        // clip.
        assertEquals(null, Chats.read("messages/$room", object : GenericTypeIndicator<Map<String, MessagesModel>>() {}))
    }
}
