package com.talbetra.states.version1.master

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Picks a profile image from the gallery or the camera. The camera writes into a media-store row
 * made for it when the chooser is built; that row is the result when the reply carries no Uri.
 */
object PickImageHelper {
    private var captureUri: Uri? = null

    fun getPickImageChooserIntent(activity: Activity, timeStamp: String?): Intent {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_$timeStamp.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        captureUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
        return Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
    }

    fun getPickImageResultUri(activity: Activity, data: Intent?): Uri? = data?.data ?: captureUri

    fun getRealPath(activity: Activity, uri: Uri?): String? = RealPathUtil.getPath(activity, uri)
}
