package com.talbetra.states.version1.master

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Turns a picked Uri into a file path: a file Uri gives its path, a media document or other
 * content Uri the DATA column of its media-store row. Null when there is none.
 */
object RealPathUtil {
    fun getPath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        var contentUri: Uri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context, uri) && uri.authority == "com.android.providers.media.documents") {
            // a media document id is "<type>:<row id>"
            val (type, id) = DocumentsContract.getDocumentId(uri).split(":")
            contentUri = when (type) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            selection = "${MediaStore.MediaColumns._ID}=?"
            selectionArgs = arrayOf(id)
        }
        return context.contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
    }
}
