/*
 * Builds an ExoPlayer for a local file path taken from the intent, attaches it to the player view
 * and releases it in onDestroy. Both buttons finish the screen; done first sets a result that
 * passes the incoming extras back unchanged.
 */
package com.talbetra.states.version1.activity.video_preview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityVideoPreviewBinding
import java.io.File

/**
 * Plays the recorded video ("video_url", a file path) in a loop. Done returns it as "file" with
 * its "attachment_thumb"; back returns nothing.
 */
class VideoPreviewActivity : AppCompatActivity() {

    private var exoPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mBinding: ActivityVideoPreviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_preview)
        val videoUrl = intent.getStringExtra("video_url")
        val attachmentThumb = intent.getStringExtra("attachment_thumb")

        mBinding.imageButtonBack.setOnClickListener { finish() }
        mBinding.imageButtonDone.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("file", videoUrl).putExtra("attachment_thumb", attachmentThumb))
            finish()
        }
        exoPlayer = ExoPlayer.Builder(this).build().apply {
            // A missing video_url becomes File(""), so the player gets an empty path instead of a
            // null crash here.
            setMediaItem(MediaItem.fromUri(Uri.fromFile(File(videoUrl.orEmpty()))))
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
        }
        mBinding.playerViewPreview.player = exoPlayer
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, and exoPlayer keeps pointing at that
        // released instance afterwards.
        exoPlayer?.release()
        super.onDestroy()
    }
}
