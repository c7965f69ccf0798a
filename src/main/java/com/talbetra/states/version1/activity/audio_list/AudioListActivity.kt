/*
 * Shows a paged list of audio files fetched from the "file" endpoint, lets the user preview one
 * track at a time with a MediaPlayer, and returns the chosen file's URL to the caller as an
 * activity result. onCreate binds the layout and calls preset, which wires the adapter,
 * swipe-to-refresh and an end-of-list scroll listener, then loads the first page. callAudioListApi
 * shares listAudio, pageCount, isLoading, isDataEmpty and requestGeneration with those listeners.
 * A refresh clears the list and restarts at page 1, a scroll fetches the next page, and responses
 * from an older generation are ignored. previousPlayer holds the single active player and is
 * released on refresh, on onPause, on onDestroy, or when another track starts.
 */
package com.talbetra.states.version1.activity.audio_list

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityAudioListBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.MethodMaster.hide
import com.talbetra.states.version1.master.MethodMaster.show
import com.talbetra.states.version1.master.MethodMaster.showAlert
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.Serializable

class AudioListActivity : AppCompatActivity() {
    private var mBinding: ActivityAudioListBinding? = null
    private var mContext: Context? = null
    private var listAudio: ArrayList<AudioModel>? = null
    private var adapterAudio: AudioAdapter? = null
    /**
     * Starts true so the scroll listener cannot request a page before the first response clears
     * it.
     */
    private var isLoading: Boolean = true
    /**
     * The page number sent with the next request. A refresh sets it to 1, and it grows only after
     * a page that is full enough.
     */
    private var pageCount: Int = 0
    // Bumped on each refresh so that responses of earlier requests are dropped
    private var requestGeneration: Int = 0
    /**
     * Set when a page returns fewer than 15 items. It stops further scroll paging until a refresh
     * resets it.
     */
    private var isDataEmpty: Boolean = false
    private var previousPlayer: MediaPlayer? = null
    /**
     * The row that previousPlayer belongs to. onPlayPauseClick compares it with the tapped row to
     * choose between play and pause.
     */
    private var previousPlayPosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_audio_list)
        mContext = this@AudioListActivity
        preset()
    }

    private fun preset() {
        mBinding?.let { mBinding ->
            mContext?.let { mContext ->

                mBinding.backPress.setOnClickListener {
                    onBackPressed()
                }
                listAudio = ArrayList()
                // listAudio is created before the adapter, and later clear and addAll calls on it,
                // followed by notifyDataSetChanged, are how rows change.
                adapterAudio = AudioAdapter(mContext, listAudio!!)
                mBinding.recyclerViewAudio.apply {
                    isNestedScrollingEnabled = false
                    adapter = adapterAudio
                }
                adapterAudio?.setOnItemClickListener(object : AudioAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // Only a row with a non-null file does anything. Its URL is returned under
                        // "audio_url" with RESULT_OK and the screen closes.
                        listAudio?.get(position)?.file?.let {
                            Intent().let { gintent ->
                                gintent.putExtra("audio_url", it)
                                this@AudioListActivity.setResult(RESULT_OK, gintent)
                                finish()
                            }
                        }
                    }

                    override fun onPlayPauseClick(position: Int, view: ImageView) {
                        // The pause branch runs for a tap on the row whose track is playing.
                        if (previousPlayPosition != position || previousPlayer?.isPlaying != true) {
                            // The old player is always released first, so at most one track plays.
                            // Tapping a paused row also lands here, so it restarts from the
                            // beginning with a new player instead of resuming: tap row 2 to play,
                            // tap it again to pause, and a third tap plays it from the start.
                            if (previousPlayer != null) {
                                previousPlayer?.release()
                                previousPlayer = null
                            }
                            // The icon switches to pause at once, before the asynchronous
                            // preparation has finished.
                            view.setImageResource(R.drawable.ic_pause)
                            previousPlayPosition = position
                            listAudio?.get(position)?.file?.let { loc_url ->
                                playAudio(loc_url, view)
                            }
                        } else {
                            pauseAudio()
                            view.setImageResource(R.drawable.ic_play)
                        }
                    }
                })
                mBinding.swipeRefreshLayout.setOnRefreshListener {
                    // The player is released before reloading, so no track keeps playing while the
                    // list is cleared and refilled.
                    if (previousPlayer != null) {
                        previousPlayer?.release()
                        previousPlayer = null
                    }
                    callAudioListApi(true)
                }
                mBinding.recyclerViewAudio.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(1) is false once the bottom is reached. isLoading
                        // allows one request at a time, and isDataEmpty blocks requests after the
                        // last page.
                        if (!recyclerView.canScrollVertically(1) && !isLoading && !isDataEmpty) {
                            isLoading = true
                            callAudioListApi(false)
                        }
                    }
                })
                callAudioListApi(true)
            }
        }
    }

    private fun pauseAudio() {
        if (previousPlayer != null) {
            previousPlayer?.pause()
        }
    }

    private fun playAudio(url: String, view: ImageView) {
        try {
            var mediaPlayer = MediaPlayer().apply {
                setDataSource(url)
                // The file is prepared off the UI thread and starts once ready. A failure to set
                // the source is caught and printed, and previousPlayer stays null because it was
                // cleared before this call.
                setOnPreparedListener { it.start() }
                prepareAsync()
                // Resets only the icon passed in for this row when the track finishes.
                // previousPlayer and previousPlayPosition are left as they are.
                setOnCompletionListener {
                    view.setImageResource(R.drawable.ic_play)
                }
            }
            // Stored right after prepareAsync, so pauseAudio and onPause can reach the player even
            // while it is still preparing.
            previousPlayer = mediaPlayer
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Leaving the screen stops playback and clears the field, so a later tap starts a fresh
        // player.
        if (previousPlayer != null) {
            previousPlayer?.pause()
            previousPlayer?.release()
            previousPlayer = null
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Releases without clearing the field, since the activity is ending.
        if (previousPlayer != null) {
            previousPlayer?.release()
        }
        super.onDestroy()
    }


    /**
     * With isFirst the list is cleared, the page resets to 1, the generation rises and the top
     * spinner shows. Otherwise the bottom loader shows and the current pageCount is requested.
     */
    private fun callAudioListApi(isFirst: Boolean) {
        mBinding?.let { mBinding ->
            isLoading = true
            if (isFirst) {
                listAudio!!.clear()
                pageCount = 1
                // A request still in flight keeps its old captured generation. For example, if
                // page 4 is loading under generation 3 and a refresh raises it to 4, the page-4
                // response sees 3 != 4 and returns.
                requestGeneration++
                isDataEmpty = false
                adapterAudio?.notifyDataSetChanged()
                mBinding.swipeRefreshLayout.isRefreshing = true
            } else {
                mBinding.relativeBottomLoading.show()
            }
            val map = HashMap<String, RequestBody>()
            map.putSmart("method", "get_files")
            map.putSmart("limit", "20")
            map.putSmart("page", "$pageCount")
            // Captured per request so that both callbacks can tell whether a refresh has happened
            // since this request was sent.
            val generation = requestGeneration
            masterAPI(
                "file", map,
                null, null, false, false, object : ResponseListner {
                    override fun onFailure() {
                        // A stale failure returns before touching isLoading or the spinners, so
                        // the state of the newer request is left intact.
                        if (generation != requestGeneration) return
                        isLoading = false
                        mBinding.swipeRefreshLayout.isRefreshing = false
                        mBinding.relativeBottomLoading.hide()
                        hideShowEmptyMessage()
                    }

                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                        if (generation != requestGeneration) return
                        isLoading = false
                        mBinding.swipeRefreshLayout.isRefreshing = false
                        mBinding.relativeBottomLoading.hide()
                        when (status) {
                            EnumStatus.SUCCESS -> {
                                val listResponse = ArrayList<AudioModel>()
                                (rootObject to "data").ubgetJSONArray {
                                    it.iterator().forEach { jsonObject ->
                                        AudioModel().apply {
                                            (jsonObject to "id").ubgetJSONString {
                                                this.id = it
                                            }
                                            (jsonObject to "name").ubgetJSONString {
                                                this.name = it
                                            }
                                            (jsonObject to "file").ubgetJSONString {
                                                this.file = it
                                            }
                                            (jsonObject to "upload_date").ubgetJSONString {
                                                this.upload_date = it
                                            }
                                        }.let { model ->
                                            listResponse.add(model)
                                        }
                                    }
                                }
                                // Twenty items are requested, but 15 or more counts as a full
                                // page. A response of 20 moves pageCount from 2 to 3, while a
                                // response of 12 sets isDataEmpty and ends paging. For a FAILED
                                // status pageCount is unchanged, so the next scroll asks for the
                                // same page again.
                                if (listResponse.size >= 15)
                                    pageCount++
                                else
                                    isDataEmpty = true
                                listAudio?.addAll(listResponse)
                                adapterAudio?.notifyDataSetChanged()
                            }
                            // Only an alert is shown, and pressing OK does nothing further.
                            EnumStatus.FAILED ->
                                this@AudioListActivity.showAlert(
                                    message,
                                    listner = object : MethodMaster.ListnerAlertDialog {
                                        override fun onOkayClick() {
                                        }
                                    })
                            EnumStatus.TOKENERROR ->
                                this@AudioListActivity.showAlert(
                                    message,
                                    listner = object : MethodMaster.ListnerAlertDialog {
                                        // Pressing OK on a token error logs the user out fully.
                                        override fun onOkayClick() {
                                            MethodMaster.logoutFully(this@AudioListActivity, true)
                                        }
                                    })
                            else -> {
                            }
                        }
                        // Runs after every non-stale response, whatever the status. onFailure
                        // calls it too.
                        hideShowEmptyMessage()
                    }
                })
        }
    }

    /**
     * Shows the list when it has items and noCommentLayout otherwise. A null list is treated the
     * same as an empty one.
     */
    private fun hideShowEmptyMessage() {
        mBinding?.let { mBinding ->
            listAudio?.let { listAudio ->
                if (listAudio.isNotEmpty()) {
                    mBinding.recyclerViewAudio.show()
                    mBinding.noCommentLayout.hide()
                } else {
                    mBinding.recyclerViewAudio.hide()
                    mBinding.noCommentLayout.show()
                }
            } ?: kotlin.run {
                mBinding.recyclerViewAudio.hide()
                mBinding.noCommentLayout.show()
            }
        }
    }

    /**
     * Serializable so it can be passed in a Bundle or Intent. isPlay is never set in this screen,
     * because play state is tracked through previousPlayPosition.
     */
    data class AudioModel(
        var id: String? = null,
        var name: String? = null,
        var file: String? = null,
        var upload_date: String? = null,
        var isPlay: Boolean = false
    ) : Serializable
}
