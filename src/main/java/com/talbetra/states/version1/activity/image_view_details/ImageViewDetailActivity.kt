package com.talbetra.states.version1.activity.image_view_details

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.bumptech.glide.Glide
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityImageViewDetailBinding
import com.talbetra.states.version1.master.TikTikApplication

//Purpose:
//This Activity is used to show an image or play a video passed in by the calling screen
//Methods:
//onCreate
//initMetaData
//preset
//onPause
//onDestroy
class ImageViewDetailActivity : AppCompatActivity()
{
    private var mContext: Context? = null
    private var mBinding: ActivityImageViewDetailBinding? = null
    private var imageUrl: String? = null
    private var videoUrl: String? = null

    private var cacheDataSourceFactory: CacheDataSource.Factory? = null
    private var exoPlayer: ExoPlayer? = null



    //onCreate:
      //Purpose-This is called when user open this screen,and perform various start operations like,
      // initialize xml file to bindview, etc allocations and enable operations
      //Paramater
      //savedInstanceState-store instance state of app at the time onCreate called
    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_image_view_detail)
        mContext = this
        initMetaData()
        preset()


    }



    //initMetaData:
      //Purpose-This GET data came from another activity on successfully redirection
    private fun initMetaData() {
        intent?.let {
            it.extras?.let { extras ->
                if (extras.containsKey("image_url")) imageUrl = extras.getString("image_url")
                if (extras.containsKey("video_url")) videoUrl = extras.getString("video_url")
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    //preset:
      //Purpose-This we SET data to view and on click operations, and show the image or start the video
    private fun preset() {
        mBinding?.let {
            mContext?.let { context ->
                it.imageButtonBack.setOnClickListener {
                    finish()
                }
                // image_url wins when both extras are present. If neither is present, both views
                // keep their layout visibility and nothing loads.
                if(imageUrl!=null)
                {

                    it.imageViewMessageDetail.visibility=View.VISIBLE


                    Glide.with(this)
                        .load(imageUrl)
                        .into(it.imageViewMessageDetail!!)
                }
                else if(videoUrl!=null)
                {
                    it.playerViewImageDetails.visibility=View.VISIBLE
                    // Frees any earlier player before a new one is built, so a repeated call never
                    // leaves two players holding decoders.
                    exoPlayer?.release()
                    // Reads go through the app-wide simpleCache and fall back to HTTP on a miss.
                    // FLAG_IGNORE_CACHE_ON_ERROR sends the read to the network when the cache
                    // fails, instead of failing playback.
                    cacheDataSourceFactory = TikTikApplication.getSimpleCache()?.let { cache ->
                        CacheDataSource.Factory()
                            .setCache(cache)
                            .setUpstreamDataSourceFactory(
                                DefaultHttpDataSource.Factory()
                                    .setUserAgent(
                                        Util.getUserAgent(this, resources.getString(R.string.app_name))
                                    )
                            )
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    }

                    exoPlayer = ExoPlayer.Builder(applicationContext)
                        .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory!!))
                        .build()
                    // The URL is played as one progressive file, not as an adaptive manifest.
                    val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                    val mediaSource =
                        ProgressiveMediaSource.Factory(cacheDataSourceFactory!!)
                            .createMediaSource(mediaItem)
                    exoPlayer.let {

                        it?.seekTo(0, 0L)

                        // The true flag resets the position to the item's default start, on top of
                        // the seek above.
                        it?.setMediaSource(mediaSource, true)

                        it?.prepare()
                    }
                        // Playback starts by itself once enough has buffered after prepare.
                        exoPlayer?.playWhenReady = true

                    it.playerViewImageDetails?.player = exoPlayer
                }
            }
        }

    }

    override  fun onPause() {
        super.onPause()
        // Releasing here frees the decoders and network as soon as the screen leaves the
        // foreground.
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onResume() {
        super.onResume()
        // The player released in onPause is built again when the screen returns.
        if (exoPlayer == null && imageUrl == null && videoUrl != null) preset()
    }

    //onDestroy:
      //Purpose-This is called when use destroy this activity or screen
    @SuppressLint("UnsafeOptInUsageError")
    override fun onDestroy() {

        // The player is freed before super.onDestroy, while the activity is still intact.
        exoPlayer?.release()
        super.onDestroy()

    }


}
