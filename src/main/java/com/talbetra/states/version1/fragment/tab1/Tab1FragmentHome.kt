/*
 * Shows a vertically paged feed of video posts fetched from the server, plays the post in view
 * with one ExoPlayer, and offers like, comment, share, download, report, bookmark, hide, block,
 * delete and direct-message sharing on each post. getPost picks callGetPost (one post by postId)
 * or callGetVideos (paged list). Either one appends into listVideos, the same list VideoAdapter
 * draws from, and then starts a player for item 0. Scrolling works out the visible index, and
 * releasePreviousPlayer followed by setPlayer swaps to a new player; previousPlayer is the only
 * player reference kept. Every clearing load increments loadGeneration, and callbacks from older
 * loads return early. mContext is set in onAttach and cleared in onDetach, while the "is_silent"
 * preference links the sound icons and the tap-to-mute handler.
 */
package com.talbetra.states.version1.fragment.tab1

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentTab1HomeBinding
import com.talbetra.states.version1.activity.comment.CommentActivity
import com.talbetra.states.version1.activity.like.LikeActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.activity.notification.NotificationActivity
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.adapter.VideoAdapter
import com.talbetra.states.version1.fragment.addPost.AddPostFragment
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.TikTikApplication
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.ChatRoom
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlin.jvm.JvmStatic

import okhttp3.RequestBody

import org.json.JSONObject

/**
 * The fragment is its own Player.Listener. Each player built in setPlayer registers it, so
 * buffering shows the progress bar through onPlayerStateChanged, and releasePreviousPlayer
 * unregisters it before releasing.
 */
class Tab1FragmentHome : Fragment(), Player.Listener {

    /**
     * When the arguments set this, the list came from the caller. Both loaders then only stop the
     * refresh spinner and return, and preset scrolls to the passed position. gotoEditPost compares
     * it with "profile".
     */
    var isFrom: String? = null
    /**
     * A non-null value makes getPost load this single post through callGetPost instead of the
     * paged list.
     */
    private var postId: String? = null

    /**
     * This is the host activity, stored in onAttach and nulled in onDetach. Most callbacks reach
     * it through ?.let, so their UI work is skipped once the fragment is detached; the block, hide
     * and report calls use !! and need it attached.
     */
    internal var mContext: FragmentActivity? = null
    var mLayoutManager: LinearLayoutManager? = null
    private var listener: Tab1FragmentInterface? = null
    /**
     * This is the one live player. setPlayer assigns it; releasePreviousPlayer, onPause, onStop,
     * onRefreshFragment and onDetach act on it. The reference stays set after release.
     */
    var previousPlayer: ExoPlayer? = null
    private var exoDatabaseProvider: ExoDatabaseProvider? = null
    private var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor? = null
    /**
     * setPlayer fills this from TikTikApplication.getSimpleCache() each time it builds a player.
     */
    var simpleCache: SimpleCache? = null
    private var cacheDataSourceFactory: CacheDataSource.Factory? = null
    /**
     * setPlayer captures the new player's volume here. A single tap restores this value when it
     * turns the sound back on.
     */
    var currentVolume: Float = 0.0f
    internal var mBinding: FragmentTab1HomeBinding? = null
    /**
     * VideoAdapter receives this same list instance in preset, so every add, clear or field change
     * here has to be followed by a notify call to reach the screen.
     */
    internal var listVideos: ArrayList<ModelMaster.PostModel>? = null
    internal var adapterVideos: VideoAdapter? = null

    /**
     * The next page number sent as "page". A clearing load resets it to 1, and each non-empty
     * result increments it.
     */
    internal var pageIndex = 1
    private var searchKey = ""

    /**
     * Set before any list request and cleared on its result. It keeps the scroll listener from
     * starting a second request while one is pending.
     */
    internal var isLoading: Boolean = false
    /**
     * Set when the server marks the last page ("endless" is "1"), which stops scroll-driven paging
     * until a clearing load resets it.
     */
    internal var isDataEmpty: Boolean = false
    /**
     * Each request captures this value, and its callbacks return when the value has changed.
     * Example: a page request runs under generation 2, the user refreshes, and the value becomes
     * 3; the generation-2 reply is then dropped, so its posts never enter the fresh list.
     */
    private var loadGeneration = 0

    /**
     * Sent as "count" with the notification request. Nothing in this class changes it.
     */
    private var nCount = 1

    var position: Int = 0

    /**
     * 90 × 1024 × 1024 = 94,371,840 bytes, multiplied as Int and then held as Long.
     */
    private val EXO_PLAYER_CACHE_SIZE = (90 * 1024 * 1024).toLong()
    /**
     * The page index last worked out by the scroll listener. It starts at NO_POSITION (-1), so the
     * first onScrolled always counts as a page change and builds a player.
     */
    var currentVideoPosition = RecyclerView.NO_POSITION

    /**
     * fileCreateAndDownload sets both paths. DownloadTask reads fileName when it runs and does not
     * keep a copy of its own.
     */
    private var imageDir: File?=null
    private var fileName: File? = null

    /**
     * createShareDialog builds this dialog once as non-cancelable; DownloadTask shows it before
     * the transfer and dismisses it after.
     */
    private var downloadDialog: Dialog? = null

    private var downloadDialogTitle: TextView? = null

    internal var audioManager: AudioManager? = null

    /**
     * The realtime database comes from Toolbox.db_link; dbReference is its root, under which the
     * chatroom and chathistory nodes are read and written.
     */
    val database: FirebaseDatabase = FirebaseDatabase.getInstance(Toolbox.db_link)
    val dbReference: DatabaseReference = database.reference

    /**
     * Marks the NewChatActivity result that onActivityResult turns into a chat room.
     */
    private val requestCodeUser = 1100
    private var isReconnected = false
    private var progressbar: ProgressBar? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): Tab1FragmentHome {
            // The caller's bundle is copied into a new Bundle, so putting or removing keys in the
            // caller's bundle afterwards does not change this fragment's arguments.
            val fragment = Tab1FragmentHome()
            val arguments = Bundle()
            arguments.putAll(bundle)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * A host activity that implements this receives edit requests for posts when isFrom is not
     * "profile"; onAttach picks it up.
     */
    interface Tab1FragmentInterface {
        fun goToEditPost(postModel: ModelMaster.PostModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with an empty list so the feed loaders have something to fill. A supplied
        // "video_list" replaces it, and if that key holds null, listVideos becomes null and preset
        // skips the adapter setup.
        listVideos = ArrayList()
        arguments?.let {

            if (it.containsKey("isFrom"))
                isFrom = it.getString("isFrom")

            if (it.containsKey("video_list"))
                listVideos = it.getParcelableArrayList("video_list")

            if (it.containsKey("position"))
                // Only used by preset to scroll when a list was supplied, by the delete action,
                // and by the permission retry.
                position = it.getInt("position")

            if (it.containsKey("post_id"))
                postId = it.getString("post_id")
        }
    }

    /**
     * preset runs here because it needs the inflated binding. onAttach has already run by this
     * point, so mContext is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_tab1_home,container,false)
        preset()
        return mBinding?.root
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun preset() {
        // Local non-null copies shadow the fields for the rest of preset; if either field is null,
        // nothing is set up.
        val mBinding = mBinding ?: return
        val mContext = mContext ?: return

        audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // This local shadows the currentVolume field, which stays unchanged. A music-stream volume
        // of 0 marks the app as silent, so the sound icons start out matching the device.
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)

        if (currentVolume == 0) {
            Prefs.putBoolean("is_silent", true)
        } else {
            Prefs.putBoolean("is_silent", false)
        }

        // The adapter, layout manager, scroll listener and snap helper are attached only when a
        // list exists.
        listVideos?.let { videos ->
            adapterVideos = VideoAdapter(mContext, videos)
            mLayoutManager = LinearLayoutManager(mContext)
            // Jumps to the caller's position only for a caller-supplied list; a feed loaded from
            // the server starts at the top.
            if (isFrom != null) {
                mLayoutManager?.scrollToPosition(position)
            }
            mBinding.recyclerViewVideo.setLayoutManager(mLayoutManager)
            mBinding.recyclerViewVideo.adapter = adapterVideos

            mBinding.recyclerViewVideo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // canScrollVertically(1) is false at the bottom. isLoading is set before
                    // getPost so further onScrolled calls in the same gesture do not start a
                    // duplicate request, and isDataEmpty stops paging after the last page.
                    if(!recyclerView.canScrollVertically(1) && !isDataEmpty && !isLoading){
                        isLoading=true
                        getPost(false)
                    }

                    // Integer division turns the scroll offset into a page index, assuming each
                    // page is one view tall. Example: height 2000 and offset 4100 give 2; any
                    // offset mid-swipe rounds down to the page above.
                    val scrollY = recyclerView.computeVerticalScrollOffset()
                    val playerViewHeight = recyclerView.height
                    val calculatedPosition = scrollY / playerViewHeight

                    // A player is rebuilt only when the index changes, so small scrolls inside one
                    // page keep the current player running.
                    if (calculatedPosition != currentVideoPosition) {
                        currentVideoPosition = calculatedPosition
                        Log.e("onScrolled", "currentVideoPosition===>$currentVideoPosition")
                        releasePreviousPlayer()
                        if (!listVideos.isNullOrEmpty() && listVideos!!.size >= 1) {

                            // A post with a blank attachment gets no new player, so after the
                            // release above nothing plays on that page.
                            if (listVideos?.get(currentVideoPosition)?.attachment?.trim()?.isNotEmpty() == true) {
                                setPlayer(currentVideoPosition)
                            }
                        }
                    }
                }
            })

            // Makes a fling settle on exactly one item, which the offset-to-index division above
            // relies on.
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(mBinding.recyclerViewVideo)
        }


        // Each handler indexes listVideos with the adapter position it receives.
        adapterVideos?.setOnItemClickListener(object : VideoAdapter.SetOnItemClick{
            override fun onProfileClick(position: Int) {
                val result = listVideos?.get(position)?.user_id
                result?.let {
                    val intent = Intent(requireContext(), ProfileActivity::class.java)
                    intent.putExtra("user_id",it)
                    // Request codes 79, 300, 301 and 78 are matched in onActivityResult, which
                    // resumes playback when these screens return.
                    requireActivity().startActivityFromFragment(this@Tab1FragmentHome, intent,79)
                }
            }

            override fun onLikeClick(position: Int) {
                val result = listVideos?.get(position)?.post_id
                result?.let {
                    val intent = Intent(requireContext(), LikeActivity::class.java)
                    intent.putExtra("post_id", it)
                    requireActivity().startActivityFromFragment(this@Tab1FragmentHome, intent,300)
                }
            }

            override fun onCommentClick(position: Int) {
                val result = listVideos?.get(position)?.post_id
                result?.let {
                    val intent = Intent(requireContext(), CommentActivity::class.java)
                    intent.putExtra("post_id", it)
                    requireActivity().startActivityFromFragment(this@Tab1FragmentHome, intent,301)
                }
            }

            // This callback has an empty body, so tapping the music control does nothing here.
            override fun onMusicClick(position: Int) {
            }

            override fun onShareClick(position: Int, view: View) {
                listVideos?.get(position)?.let {
                    showShareOptionPopup(it, view)
                }
            }

            override fun onMoreOptionClick(position: Int, view: View) {
                listVideos?.get(position)?.let {
                    showMoreOptionPopup(it, view)
                }
            }

        })


        mBinding.imgNotification.setOnClickListener {
            val intent = Intent(requireContext(), NotificationActivity::class.java)
            requireActivity().startActivityFromFragment(this@Tab1FragmentHome,intent,78)
        }

        mBinding.profile.setOnClickListener {
            val intent = Intent(requireContext(), ProfileActivity::class.java)
            requireActivity().startActivityFromFragment(this@Tab1FragmentHome, intent,79)
        }


        // Sets the sound icons from the stored preference, which the volume check above has just
        // written.
        if (Prefs.getBoolean("is_silent", false)) {
            mBinding.soundIcon.setImageResource(R.drawable.ic_silent)
            mBinding.playSilentBtn.setImageResource(R.drawable.ic_silent)
        } else {
            mBinding.soundIcon.setImageResource(R.drawable.ic_volume)
            mBinding.playSilentBtn.setImageResource(R.drawable.ic_volume)
        }


        // A refresh releases the current player before reloading from page 1, so the old video
        // stops before the list is cleared.
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            previousPlayer?.release()
            getPost(true)
            callGetNotifications()
        }

        // First load and notification count when the view is created.
        getPost(true)
        callGetNotifications()

        // The download dialog must exist before any DownloadTask is built, because the task's init
        // and onPreExecute use it.
        createShareDialog()
    }

    /**
     * Picks the single-post request when a postId was passed and the paged feed otherwise; the
     * scroll listener and refresh both come through here.
     */
    internal fun getPost(clear: Boolean) {
        if(postId!=null){
            callGetPost(clear)
        }else{
            callGetVideos(clear)
        }
    }

    /**
     * A clearing call empties the list, bumps loadGeneration and resets paging. The reply adds the
     * post only if its post_id is not already in the list. After a clearing call, getPost(false)
     * runs once more and fetches the same post, which the duplicate check then skips, so the chain
     * stops. Example: clear adds post A and pageIndex becomes 2; the follow-up finds A and adds
     * nothing.
     */
    private fun callGetPost(clear: Boolean) {
        // With a caller-supplied list there is nothing to fetch, so only the refresh spinner is
        // stopped.
        if (isFrom != null) {
            mBinding?.swipeRefreshLayout?.isRefreshing = false
            return
        }
        val mBinding = mBinding ?: return

        if (clear) {
            listVideos?.clear()
            // Invalidates every request still in flight from before this reset.
            loadGeneration++
            pageIndex = 1
            isDataEmpty = false
            adapterVideos?.notifyDataSetChanged()

            mBinding.swipeRefreshLayout.isRefreshing = true
        } else {
            // A non-clearing load shows the bottom loader instead of the pull-to-refresh spinner.
            MethodMaster.show(mBinding.relativeBottomLoading)
        }

        MethodMaster.hide(mBinding.relativeEmptyLayout)
        isLoading=true
        // Captured for the callbacks to compare against loadGeneration.
        val generation = loadGeneration

        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "get_post")
        postId?.let {
            putSmart(paramsMap, "post_id", it)
        }

        mContext?.let {
            masterAPI(it, "post", paramsMap, null, null, false, false, object : ResponseListner {
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    // Drops replies that belong to a load started before the latest reset.
                    if (generation != loadGeneration) return
                    if (status == EnumStatus.SUCCESS) {

                        val post_model = rootObject.optJSONObject("post_model")

                        isLoading = false
                        if (post_model != null) {
                            // Gson maps the "post_model" object onto PostModel by field name.
                            val listVideosNew = GsonBuilder().create().fromJson(post_model.toString(), ModelMaster.PostModel::class.java)

                            // Skips a post whose post_id is already listed; a null parse result
                            // adds nothing.
                            if (listVideosNew!=null && listVideos?.any { it.post_id == listVideosNew.post_id } != true) {
                                listVideos?.add(listVideosNew)
                                isDataEmpty = false
                                pageIndex++
                                adapterVideos?.notifyDataSetChanged()
                            }

                            // Starts the follow-up request described for this method; it passes
                            // false, so it cannot chain again.
                            if (clear) {
                                getPost(false)
                            }
                        }
                        if (!listVideos.isNullOrEmpty()) {
                            mBinding.swipeRefreshLayout.isRefreshing = false
                            MethodMaster.hide(mBinding.relativeBottomLoading)
                        }

                        // Shows the empty layout when the list is still empty, and hides it
                        // otherwise.
                        refreshemptyView()

                        // Restarts playback from the first item whenever it has an attachment.
                        if (!listVideos.isNullOrEmpty() && listVideos!!.size >= 1) {
                            if (listVideos?.get(0)?.attachment?.trim()?.isNotEmpty() == true) {
                                releasePreviousPlayer()
                                setPlayer(0)
                            }
                        }

                    } else if (status == EnumStatus.FAILED) {
                        MethodMaster.hide(mBinding.relativeBottomLoading)
                        mBinding.swipeRefreshLayout.isRefreshing = false
                        refreshemptyView()
                    }
                }

                override fun onFailure() {
                    if (generation != loadGeneration) return
                    MethodMaster.hide(mBinding.relativeBottomLoading)
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    refreshemptyView()
                }
            })
        }
    }

    /**
     * Requests pages of 20 posts filtered by searchKey. A clearing call resets the state and, when
     * its page arrives, immediately fetches the next page with a non-clearing call. Example: on
     * refresh, page 1 brings 20 posts and pageIndex becomes 2; callGetVideos(false) then loads
     * page 2 and does not chain further.
     */
    fun callGetVideos(shouldclear: Boolean) {

        // A caller-supplied list is never reloaded from the server.
        if (isFrom != null) {
            mBinding?.swipeRefreshLayout?.isRefreshing = false
            return
        }
        val mBinding = mBinding ?: return

        if (shouldclear) {
            listVideos?.clear()
            // Any reply from before this increment is ignored.
            loadGeneration++
            pageIndex = 1
            isDataEmpty = false
            adapterVideos?.notifyDataSetChanged()

            mBinding.swipeRefreshLayout.isRefreshing = true
        } else {
            MethodMaster.show(mBinding.relativeBottomLoading)
        }

        MethodMaster.hide(mBinding.relativeEmptyLayout)
        isLoading=true
        val generation = loadGeneration

        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "get_post_list")
        putSmart(paramsMap, "limit", "20")
        putSmart(paramsMap, "search", searchKey)
        putSmart(paramsMap, "page", pageIndex.toString())

        mContext?.let {
            masterAPI(
                it, "post", paramsMap, null, null, false, false,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus, message: String, rootObject: JSONObject
                    ) {
                        // Replies from an older generation change nothing, not even the loaders.
                        if (generation != loadGeneration) return

                        if (status == EnumStatus.SUCCESS) {

                            // When "post_list_found" is false, nothing is added, but the spinners
                            // are still hidden and the empty view is refreshed below.
                            val post_list_found = rootObject.optBoolean("post_list_found")
                            val endLess = rootObject.optString("endless")
                            val postList = rootObject.optJSONArray("post_list")
                            if (post_list_found) {

                                // TypeToken carries the generic type ArrayList<PostModel> for
                                // Gson, which class literals can't express.
                                val listVideosNew = GsonBuilder().create()
                                    .fromJson<ArrayList<ModelMaster.PostModel>>(
                                        postList.toString(),
                                        object : TypeToken<ArrayList<ModelMaster.PostModel>>() {}.type
                                    )

                                isLoading = false

                                if (postList != null) {
                                    // Paging advances only when the page actually contained posts.
                                    if (listVideosNew.isNotEmpty()) {
                                        listVideos?.addAll(listVideosNew)
                                        // "endless" equal to "1" marks the final page; any other
                                        // value, including a missing one, keeps paging open.
                                        isDataEmpty = endLess == "1"
                                        pageIndex++
                                        adapterVideos?.notifyDataSetChanged()
                                    }

                                    // Prefetches the next page right after a clearing load, so the
                                    // first screen has more than one page loaded.
                                    if (shouldclear) {
                                        callGetVideos(false)
                                    }
                                }
                            }

                            mBinding.swipeRefreshLayout.isRefreshing = false
                            MethodMaster.hide(mBinding.relativeBottomLoading)

                            refreshemptyView()

                            if (!listVideos.isNullOrEmpty() && listVideos!!.size >= 1) {
                                if (listVideos?.get(0)?.attachment?.trim()?.isNotEmpty() == true) {
                                    releasePreviousPlayer()
                                    setPlayer(0)
                                }
                            }

                        } else if (status == EnumStatus.FAILED) {
                            // Clearing isLoading here lets the next scroll to the bottom try the
                            // request again.
                            isLoading = false
                            MethodMaster.hide(mBinding.relativeBottomLoading)
                            mBinding.swipeRefreshLayout.isRefreshing = false
                            refreshemptyView()
                        }
                    }

                    override fun onFailure() {
                        if (generation != loadGeneration) return
                        // Transport failures also clear isLoading, so paging can retry.
                        isLoading = false
                        MethodMaster.hide(mBinding.relativeBottomLoading)
                        mBinding.swipeRefreshLayout.isRefreshing = false
                        refreshemptyView()
                    }
                }
            )
        }
    }

    /**
     * Builds a fresh player for the given index. It reads from the app's SimpleCache, with an HTTP
     * source behind it for data not in the cache. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read
     * error fall back to the network. If the cache is null, no media source is made, and the
     * player is created and started with no media.
     */
    fun setPlayer(currentVideoPosition: Int) {

        val model: ModelMaster.PostModel? = listVideos?.get(currentVideoPosition)
        // Without a context no player is built, and nothing from the null check onward runs.
        val player = context?.let { ExoPlayer.Builder(it).build() }

        mContext?.let {
            simpleCache = TikTikApplication.getSimpleCache()
            cacheDataSourceFactory = TikTikApplication.getSimpleCache()?.let { cache ->
                CacheDataSource.Factory().setCache(cache)
                    .setUpstreamDataSourceFactory(
                        DefaultHttpDataSource.Factory().setUserAgent(
                            Util.getUserAgent(it, it.resources.getString(R.string.app_name))
                        )
                    )
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
        }

        // The attachment URL of the post becomes a progressive MediaItem.
        val mediaSource = this.cacheDataSourceFactory?.let {
            ProgressiveMediaSource.Factory(it)
                .createMediaSource(MediaItem.fromUri(Uri.parse(model?.attachment)))
        }

        if (player != null) {


            if (model != null) {
                // Every player build reports a view, so returning to a post through scrolling or
                // refresh reports it again.
                callViewPostApi(model)
            }

            model?.attachment?.let { Log.d("resp", it) }

            if (mediaSource != null) {
                player.setMediaSource(mediaSource)
                player.prepare()
            }
            // REPEAT_MODE_ALL loops the single item endlessly.
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.addListener(this)

            // findViewByPosition returns null for an item that is not laid out; the safe calls
            // then leave the player without a view while it still starts playing.
            val viewHolder = mLayoutManager?.findViewByPosition(currentVideoPosition)
            val playerView = viewHolder?.findViewById<PlayerView>(R.id.playerView)
            playerView?.player = player
            player.playWhenReady = true
            // Kept so the next swap, pause or release finds this player.
            previousPlayer = player
            currentVolume = player.volume
            val mainLayout = viewHolder?.findViewById<RelativeLayout>(R.id.mainLayout)

            // Returning true from onTouch consumes every touch on the player view, so it reaches
            // only the gesture detector.
            playerView?.setOnTouchListener(object : View.OnTouchListener {

                // onSingleTapConfirmed fires only once the double-tap timeout has passed, so a
                // double tap likes the post without also toggling the sound.
                private val gestureDetector = GestureDetector(mContext, object : GestureDetector.SimpleOnGestureListener() {
                    // a single tap toggles the sound
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        previousPlayer?.let {
                            // Sound is toggled on whichever player is current, and the new state
                            // is saved to the preference that the icons read.
                            if (Prefs.getBoolean("is_silent", false)) {
                                it.volume = currentVolume
                                Prefs.putBoolean("is_silent", false)
                            } else {
                                it.volume = 0f
                                Prefs.putBoolean("is_silent", true)
                            }
                        }
                        setPlaySilentIcon()
                        return true
                    }

                    // a double tap likes or unlikes the post
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        // Here currentVideoPosition is setPlayer's parameter, captured when the
                        // player was built, not the fragment field; the like goes to the post this
                        // player was made for.
                        listVideos?.get(currentVideoPosition)?.post_id?.let {
                            likePost(it, currentVideoPosition)
                        }
                        return true
                    }
                })

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    gestureDetector.onTouchEvent(event)
                    return true
                }
            })

        }
    }


    /**
     * Hides the empty layout whenever the list has items. Otherwise it picks the search message
     * when searchKey holds non-blank text (a key of spaces counts as no search) and the generic
     * message for all other cases.
     */
    internal fun refreshemptyView() {
        val mBinding = mBinding ?: return

        if ((listVideos?.size ?: 0) > 0) {
            MethodMaster.hide(mBinding.relativeEmptyLayout)
            return
        }

        val strSearch = if (searchKey.trim().isNotEmpty()) searchKey else null

        if (strSearch != null) {
            mBinding.textViewNoDataMessage.setText(mContext?.getString(R.string.no_search_result_found))
        } else {
            mBinding.textViewNoDataMessage.setText(mContext?.getString(R.string.no_video_found))
        }
        MethodMaster.show(mBinding.relativeEmptyLayout)
    }


    /**
     * The listener is removed before release so a player being torn down no longer reports
     * buffering.
     */
    fun releasePreviousPlayer() {
        previousPlayer?.let {
            it.removeListener(this)
            it.release()
        }
    }


    /**
     * The progress bar is shown only while the state is STATE_BUFFERING, and hidden for every
     * other state.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val mBinding = mBinding ?: return
        if (playbackState == Player.STATE_BUFFERING) {
            mBinding.progressBar.visibility = View.VISIBLE
        } else {
            mBinding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Shows the center button with the icon for the current silent state, then hides it after 1500
     * ms. The posted runnable holds the binding captured at call time.
     */
    internal fun setPlaySilentIcon() {
        val mBinding = mBinding ?: return

        mBinding.playSilentBtn.visibility = View.VISIBLE
        if (Prefs.getBoolean("is_silent", false)) {
            mBinding.soundIcon.setImageResource(R.drawable.ic_silent)
            mBinding.playSilentBtn.setImageResource(R.drawable.ic_silent)
        } else {
            mBinding.soundIcon.setImageResource(R.drawable.ic_volume)
            mBinding.playSilentBtn.setImageResource(R.drawable.ic_volume)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            mBinding.playSilentBtn.visibility = View.GONE
        }, 1500)
    }

    /**
     * Sends the like toggle to the server. On success it flips the local flag and count and
     * redraws that row with a payload. Example: is_liked "0" with likes "12" becomes "1" with
     * "13"; the reverse subtracts one.
     */
    internal fun likePost(post_id: String, position: Int) {

        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "like_post")
        putSmart(paramsMap, "post_id", post_id)

        mContext?.let {
            masterAPI(
                it, "post", paramsMap, null, null, false, false,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus, message: String, rootObject: JSONObject
                    ) {
                        if (status == EnumStatus.SUCCESS) {
                            // Stops when the row at this position is no longer the same post, for
                            // example after a refresh replaced the list while the request was
                            // pending.
                            if (listVideos?.getOrNull(position)?.post_id != post_id) return

                            val is_liked = listVideos?.get(position)?.is_liked

                            if (is_liked != null) {
                                if (is_liked == "0") {
                                    listVideos?.get(position)?.let { video ->
                                        video.is_liked = "1"
                                        // The adapter is told before the count string is updated;
                                        // the notifyItemChanged below redraws the row with the new
                                        // values.
                                        adapterVideos?.onLike(position)
                                        video.likes = (video.likes.toInt() + 1).toString()
                                    }
                                } else {
                                    listVideos?.get(position)?.let { video ->
                                        video.is_liked = "0"
                                        adapterVideos?.onDisLike(position)
                                        video.likes = (video.likes.toInt() - 1).toString()
                                    }
                                }
                            }

                            val payload = listVideos?.get(position)
                            // Passing the model as payload lets the adapter do a partial bind for
                            // this row.
                            adapterVideos?.notifyItemChanged(position, payload)

                        } else if (status == EnumStatus.FAILED) {
                            mContext?.let { activity ->
                                MethodMaster.showAlert(activity, message, true, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }
                                })
                            }
                        }
                    }

                    // Transport failures are ignored, and the post keeps its previous like state.
                    override fun onFailure() {

                    }
                }
            )
        }
    }

    /**
     * MethodMaster.reportPost collects the report text and passes its dialog along, so the dialog
     * closes only when the server accepts the report.
     */
    private fun gotoReportPost(post_id: String) {
        mContext?.let {
            MethodMaster.reportPost(it, object : MethodMaster.ListenerReport {
                override fun onSendClick(report: String, dialog: Dialog) {
                    callSendReportApi(post_id, report, dialog)
                }

                override fun onCancelClick() {
                }
            })
        }
    }

    /**
     * A blocking loading dialog covers the request and is dismissed on every reply and on failure.
     * The report dialog stays open on FAILED, so the user can edit and send again.
     */
    private fun callSendReportApi(post_id: String, report: String, dialog: Dialog) {


        val showLoading: Dialog = MethodMaster.showLoading(mContext!!)
        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "report_post")
        putSmart(paramsMap, "post_id", post_id)
        putSmart(paramsMap, "report", report)

        mContext?.let {
            masterAPI(
                it, "post", paramsMap, null, null, false, false,
                object : ResponseListner {
                    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                        showLoading.dismiss()
                        if (status == EnumStatus.SUCCESS) {
                            dialog.dismiss()
                            mContext?.let { activity -> MethodMaster.showToast(activity, message) }
                        } else if (status == EnumStatus.FAILED) {
                            mContext?.let { activity -> MethodMaster.showToast(activity, message) }
                        }
                    }

                    override fun onFailure() {
                        showLoading.dismiss()
                    }
                }
            )
        }
    }

    /**
     * Menu items are changed by index in menu_report_video. Index 1 is retitled when the post is
     * bookmarked. For the user's own post index 3 is hidden; otherwise indices 4 and 5 are hidden.
     * The stored user_id defaults to the post's own user_id, so with no stored id every post
     * counts as the user's own.
     */
    private fun showMoreOptionPopup(model: ModelMaster.PostModel, view: View) {
        val popupMenu = PopupMenu(mContext, view, Gravity.RIGHT)
        popupMenu.menuInflater.inflate(R.menu.menu_report_video, popupMenu.menu)

        val menu = popupMenu.menu

        val is_bookmarked = model.is_bookmarked
        if (is_bookmarked == "1") {
            menu.getItem(1).setTitle(R.string.remove_bookmark)
        }

        if (model.user_id == Prefs.getString("user_id", model.user_id)) {
            menu.getItem(3).isVisible = false
        } else {
            menu.getItem(4).isVisible = false
            menu.getItem(5).isVisible = false
        }

        popupMenu.setOnMenuItemClickListener {

            when (it.itemId) {

                R.id.action_report -> {
                    gotoReportPost(model.post_id)
                }
                R.id.action_edit_post -> {
                    gotoEditPost(model)
                }
                R.id.action_delete_post -> {
                    mContext?.let {
                        val message: String = resources.getString(R.string.are_you_sure_you_want_to_delete_this_post)
                        val alertListener = object : MethodMaster.ListnerAlertDialog2 {
                            override fun onPositiveClick() {
                                // This passes the fragment's position field, not the index of the
                                // tapped post.
                                goToDeletePost(model.post_id, position)
                            }

                            override fun onNagativeClick() {}
                        }
                        val positiveButton: String = it.getString(R.string.delete)
                        val negativeButton: String = it.getString(R.string.no)

                        MethodMaster.showAlertTwoButton(
                            it, message, true, alertListener, positiveButton, negativeButton
                        )
                    }
                }
                R.id.action_hide_post -> {

                    mContext?.let {
                        val message: String = resources.getString(R.string.are_you_sure_you_want_to_hide_this_post)
                        val alertListener = object : MethodMaster.ListnerAlertDialog2 {
                            override fun onPositiveClick() {
                                callHidePostApi(model.post_id)
                            }

                            override fun onNagativeClick() {}
                        }
                        val positiveButton: String = it.getString(R.string.hide)
                        val negativeButton: String = it.getString(R.string.no)

                        MethodMaster.showAlertTwoButton(
                            it, message, true, alertListener, positiveButton, negativeButton
                        )
                    }
                }
                R.id.action_block_user -> {
                    mContext?.let {
                        val message: String = resources.getString(R.string.are_you_sure_you_want_to_block_this_user)
                        val alertListener = object : MethodMaster.ListnerAlertDialog2 {
                            override fun onPositiveClick() {
                                callBlockUserApi(model.user_id)
                            }

                            override fun onNagativeClick() {}
                        }
                        val positiveButton: String = it.getString(R.string.block)
                        val negativeButton: String = it.getString(R.string.no)

                        MethodMaster.showAlertTwoButton(
                            it, message, true, alertListener, positiveButton, negativeButton
                        )
                    }
                }
                R.id.action_bookmark -> {

                    callBookMarkApi(model)
                }
                else -> {
                }
            }
            // Returning true marks every menu click as handled.
            true
        }
        popupMenu.show()
    }

    /**
     * Opened from a profile, the editor is stacked over this feed in frameLayoutVideo through the
     * fragment's own manager, with a back-stack entry so Back closes it. Otherwise the host
     * listener gets the request, and nothing happens if the host does not implement the interface.
     */
    private fun gotoEditPost(model: ModelMaster.PostModel) {
        if (isFrom == "profile") {
            mBinding?.let { binding ->
                binding.frameLayoutVideo.visibility = View.VISIBLE
                val fragment = AddPostFragment.newInstance(Bundle().apply {
                    putParcelable("post_model", model)
                })
                val childFragmentManager = fragmentManager
                val transaction = childFragmentManager?.beginTransaction()
                transaction?.apply {
                    add(binding.frameLayoutVideo.id, fragment)
                    addToBackStack(null)
                    commit()
                }
            }
        } else {
            listener?.goToEditPost(model)
        }
    }

    /**
     * A successful block reloads the feed from page 1 through onRefreshFragment; a FAILED reply
     * shows the server message as a toast.
     */
    internal fun callBlockUserApi(user_id: String) {
        val showLoading = MethodMaster.showLoading(mContext!!)
        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "block_user")
        putSmart(paramsMap, "blocked_user", user_id)

        mContext?.let {
            masterAPI(it, "user", paramsMap, null, null, false, false, object : ResponseListner {
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    showLoading.dismiss()
                    if (status == EnumStatus.SUCCESS) {
                        onRefreshFragment()
                    } else if (status == EnumStatus.FAILED) {
                        mContext?.let { activity -> MethodMaster.showToast(activity, message) }
                    }
                }

                override fun onFailure() {
                    showLoading.dismiss()
                }
            })
        }
    }

    /**
     * A hidden post disappears from the feed through the same full reload on success.
     */
    internal fun callHidePostApi(post_id: String) {
        val showLoading = MethodMaster.showLoading(mContext!!)
        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "hide_post")
        putSmart(paramsMap, "post_id", post_id)

        mContext?.let {
            masterAPI(it, "post", paramsMap, null, null, false, false, object : ResponseListner {
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    showLoading.dismiss()
                    if (status == EnumStatus.SUCCESS) {
                        onRefreshFragment()
                    } else if (status == EnumStatus.FAILED) {
                        mContext?.let { activity -> MethodMaster.showToast(activity, message) }
                    }
                }

                override fun onFailure() {
                    showLoading.dismiss()
                }
            })
        }
    }

    /**
     * Deletion also reloads the whole feed on success. The loading dialog is only shown while
     * attached, hence the nullable handle.
     */
    internal fun goToDeletePost(post_id: String, position: Int) {
        val showLoading = mContext?.let { MethodMaster.showLoading(it) }
        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "delete_post")
        putSmart(paramsMap, "post_id", post_id)

        mContext?.let {
            masterAPI(it, "post", paramsMap, null, null, false, false, object : ResponseListner {
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    showLoading?.dismiss()
                    if (status == EnumStatus.SUCCESS) {
                        onRefreshFragment()
                    } else if (status == EnumStatus.FAILED) {
                        mContext?.let { activity -> MethodMaster.showToast(activity, message) }
                    }
                }

                override fun onFailure() {
                    showLoading?.dismiss()
                }
            })
        }
    }


    /**
     * The DM option opens NewChatActivity for a result carrying the post id and thumbnail, which
     * onActivityResult turns into a chat room. The social option records the share on the server
     * and opens the share chooser without waiting for that reply.
     */
    private fun showShareOptionPopup(model: ModelMaster.PostModel, view: View) {
        val popupMenu = PopupMenu(mContext, view, Gravity.RIGHT)
        popupMenu.menuInflater.inflate(R.menu.menu_share_option, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_dm_share -> {
                    val intent = Intent(mContext, NewChatActivity::class.java)
                    intent.putExtra("post_id", model.post_id)
                    intent.putExtra("thumb_url", model.att_thumb)
                    startActivityForResult(intent, requestCodeUser)
                }

                R.id.action_social_media_share -> {
                    callSharePostApi(model)
                    shareIntent(model)
                }
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Builds the non-cancelable, full-width, centered download dialog and keeps its title and
     * progress bar for DownloadTask to update.
     */
    private fun createShareDialog() {
        mContext?.let {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dialog_download_layout, null)
            downloadDialog = Dialog(it)
            downloadDialog?.setCancelable(false)
            downloadDialog?.setContentView(view)
            downloadDialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            downloadDialog?.window?.attributes?.gravity = Gravity.CENTER
            downloadDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

            downloadDialogTitle = view.findViewById(R.id.title)
            progressbar = view.findViewById(R.id.progressbar)
        }


    }

    /**
     * The request is made only when both storage permissions are denied; if either one is granted,
     * the download starts at once. The answer comes back in onRequestPermissionsResult.
     */
    private fun checkPermissionAndDownload(model: ModelMaster.PostModel, isShare: Boolean) {

        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Toolbox.PERMISSION_REQUEST_CODE
            )
        } else {
            fileCreateAndDownload(model, isShare)
        }
    }

    /**
     * The target file is Downloads/<app name>/<post_id>.mp4, with the post_id trimmed and its
     * spaces removed; for example " 12 34 " gives "1234.mp4". An existing file is shared or
     * reported as already downloaded instead of being fetched again. Any exception, including a
     * failed mkdirs or file access, is only printed.
     */
    private fun fileCreateAndDownload(model: ModelMaster.PostModel, isShare: Boolean) {
        try {
            val root: String = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                    + File.separator + context?.resources?.getString(R.string.app_name))

            imageDir = File(root)
            if (!imageDir!!.exists()) {
                imageDir!!.mkdirs()
            }
            fileName = File(imageDir, model.post_id.trim().replace(" ", "") + ".mp4")

            if (fileName!!.exists()) {
                if (isShare) {
                    shareIntent(model)
                } else {
                    context?.resources?.let {
                        mContext?.let { it1 ->
                            MethodMaster.showAlert(
                                it1, it.getString(R.string.already_downloaded), true, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }
                                }
                            )
                        }
                    }
                }

            } else {
                DownloadTask(isShare, model).execute(model.attachment)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the transfer off the main thread. The init block sets the dialog title when the task is
     * constructed, onPreExecute shows the dialog, doInBackground streams the file, and
     * onPostExecute dismisses the dialog and shares or confirms. doInBackground returns null on
     * success and an error text otherwise.
     */
    inner class DownloadTask(private val isShare: Boolean, val model: ModelMaster.PostModel) : AsyncTask<String, Int, String>() {

        init {
            if (isShare) {
                downloadDialogTitle?.text = mContext?.resources?.getString(R.string.sharing)
            } else {
                downloadDialogTitle?.text = mContext?.resources?.getString(R.string.downloading)
            }
        }
        override fun onPreExecute() {
            downloadDialog?.show()
        }

        @SuppressLint("WrongThread")
        override fun doInBackground(vararg sUrl: String?): String? {
            var output: FileOutputStream? = null

            var connection: HttpURLConnection? = null
            try {
                val url = URL(sUrl[0])
                connection = url.openConnection() as HttpURLConnection
                connection.connect()

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    // Non-200 replies become an error text, so an error page is never saved as the
                    // video.
                    return "Server returned HTTP " + connection.responseCode
                        .toString() + " " + connection.responseMessage
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                val fileLength = connection.contentLength

                // download the file
                val file = fileName ?: return null
                // Any partial file from before is deleted, so the file is written from scratch.
                if (file.exists()) file.delete()
                val input = BufferedInputStream(connection.inputStream)
                output = FileOutputStream(file)
                // Reads 1 KiB at a time. Progress is total × 100 / length, computed in Long to
                // avoid Int overflow; for example 512,000 of 2,048,000 bytes gives 25.
                val data = ByteArray(1024)
                var total: Long = 0
                var count: Int
                while (input.read(data).also { count = it } != -1) {
                    // stop when the task was cancelled
                    if (isCancelled) {
                        input.close()
                        return null
                    }
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((total * 100 / fileLength).toInt())
                    output.write(data, 0, count)
                }
            } catch (e: Exception) {
                // Every exception is turned into its string, which onPostExecute shows as a
                // download error toast.
                return e.toString()
            } finally {
                // Runs on every return path: it closes the output stream, ignoring close errors,
                // and disconnects.
                try {
                    output?.close()
                } catch (ignored: IOException) {
                }
                if (connection != null) connection.disconnect()
            }
            return null
        }

        override fun onProgressUpdate(vararg progress: Int?) {
            super.onProgressUpdate(*progress)
            // The first published value switches the bar from indeterminate to a 0–100 scale.
            progressbar?.isIndeterminate = false
            progressbar?.max = 100
            progress[0]?.let {
                progressbar?.progress = it
            }
        }


        /**
         * Any non-null result is treated as an error and shown as a toast; null leads to the share
         * chooser or the downloaded alert.
         */
        override fun onPostExecute(result: String?) {
            downloadDialog?.dismiss()
            if (result != null) {
                mContext?.let { MethodMaster.showToast(it, "Download error: $result") }
            } else {
                if (isShare) {
                    shareIntent(model)
                } else {
                    mContext?.let {
                        MethodMaster.showAlert(
                            it, getString(R.string.file_downloaded), true, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                }
                            }
                        )
                    }
                }
            }
        }
    }


    /**
     * Shares text only: the description line when it is non-empty, then the attachment URL. No
     * file is attached.
     */
    private fun shareIntent(model: ModelMaster.PostModel) {
        val message = StringBuilder()
        if (model.description.isNotEmpty()) {
            message.append(context?.resources?.getString(R.string.title) + ":- " + model.description)
            message.append("\n\n")
        }
        message.append(context?.resources?.getString(R.string.video_link) + ":- " + model.attachment)

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, message.toString())
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // createChooser always shows the picker. An ActivityNotFoundException becomes a toast
            // instead of a crash.
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No App is installed to share.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * True on API 30 (Android 11) and above.
     */
    private fun isAndroid11(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private fun isAndroid11PermissionEnable(): Boolean {
        // Below API 30 this is always false, because all-files access only exists from that level.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else false
    }

    /**
     * Returns true only on API 30+ with all-files access granted; on API 30+ without it, a toast
     * asks for the permission.
     */
    fun isAndroid11PermissionEnableOnResult(activity: Activity?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) return true else {
                activity?.let {
                    Toast.makeText(
                        activity, "Allow permission for storage access!", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        return false
    }

    /**
     * Asks for write access only, under Toolbox.PERMISSION_REQUEST_CODE.
     */
    fun FragmentActivity.requestWritePermissionFragment() {
        requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), Toolbox.PERMISSION_REQUEST_CODE
        )
    }


    /**
     * True when every listed permission is granted; with no permissions passed, all() on the empty
     * list also returns true.
     */
    fun hasStoragePermissions(context: Context, vararg permissions: String): Boolean = permissions.all { permission ->
        ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Opens the all-files-access page for this package, and falls back to the general all-files
     * settings list if that intent cannot be started. Both are started with
     * PERMISSION_REQUEST_CODE. Below API 30 nothing happens.
     */
    private fun requestandroid11Permission(activity: Activity?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse(
                    String.format(
                        "package:%s",
                        activity?.applicationContext?.packageName
                    )
                )
                startActivityForResult(intent, Toolbox.PERMISSION_REQUEST_CODE)
            } catch (unused: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                startActivityForResult(intent, Toolbox.PERMISSION_REQUEST_CODE)
            }
        }
    }


    /**
     * Reports a view with the post and the stored user_id (empty string when none is stored). The
     * reply and any failure are ignored.
     */
    private fun callViewPostApi(model: ModelMaster.PostModel) {

        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "post_view")
        putSmart(paramsMap, "post_id", model.post_id)
        val user_id = Prefs.getString("user_id", "")
        putSmart(paramsMap, "user_id", user_id)

        mContext?.let {
            masterAPI(
                it,
                "post",
                paramsMap,
                null,
                null,
                false,
                false,
                object : ResponseListner {
                    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    }

                    override fun onFailure() {
                    }
                }
            )
        }
    }

    /**
     * Records a share in the same way, without waiting for or reading the reply.
     */
    private fun callSharePostApi(model: ModelMaster.PostModel) {

        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "post_share")
        putSmart(paramsMap, "post_id", model.post_id)
        val user_id = Prefs.getString("user_id", "")
        putSmart(paramsMap, "user_id", user_id)

        mContext?.let {
            masterAPI(
                it,
                "post",
                paramsMap,
                null,
                null,
                false,
                false,
                object : ResponseListner {
                    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    }

                    override fun onFailure() {
                    }
                }
            )
        }
    }

    /**
     * On success this flips is_bookmarked on the model from the list, so the next More popup shows
     * the matching title. A FAILED reply or a failure leaves the flag as it was.
     */
    private fun callBookMarkApi(model: ModelMaster.PostModel) {

        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "set_bookmark_post")
        putSmart(paramsMap, "post_id", model.post_id)

        mContext?.let {
            masterAPI(
                it, "bookmark", paramsMap, null, null, false, false,
                object : ResponseListner {
                    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                        if (status == EnumStatus.SUCCESS) {
                            // Any value other than "1", including the empty default, becomes "1".
                            model.is_bookmarked = if (model.is_bookmarked == "1") "0" else "1"
                        }
                    }

                    override fun onFailure() {
                    }
                }
            )
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host is a FragmentActivity. The edit
        // listener is set only when the host implements the interface.
        mContext = context as FragmentActivity
        if (context is Tab1FragmentInterface) {
            listener = context as Tab1FragmentInterface
        }
    }

    /**
     * Resumes the current player, if there is one; called when screens opened from this feed
     * return.
     */
    fun onResumeFragment() {
        previousPlayer?.playWhenReady = true
    }

    /**
     * Shared by refresh-style actions: stops playback, reloads from page 1, and refreshes the
     * notification count.
     */
    fun onRefreshFragment() {
        previousPlayer?.release()
        getPost(true)
        callGetNotifications()
    }


    override fun onPause() {
        super.onPause()
        // onPause and onStop both pause the player without releasing it, so onResumeFragment can
        // continue it.
        previousPlayer?.playWhenReady = false
    }

    /**
     * The silent state may have changed elsewhere, so the icons are set again from the preference
     * and the notification count is reloaded.
     */
    override fun onResume() {
        super.onResume()

        val mBinding = mBinding
        if (mBinding != null) {
            if (Prefs.getBoolean("is_silent", false)) {
                mBinding.soundIcon.setImageResource(R.drawable.ic_silent)
                mBinding.playSilentBtn.setImageResource(R.drawable.ic_silent)
            } else {
                mBinding.soundIcon.setImageResource(R.drawable.ic_volume)
                mBinding.playSilentBtn.setImageResource(R.drawable.ic_volume)
            }
        }
        callGetNotifications()
    }


    override fun onStop() {
        super.onStop()
        previousPlayer?.playWhenReady = false
    }


    override fun onDetach() {
        super.onDetach()
        // Clearing mContext makes later network callbacks skip their UI work; the player is
        // released because the host is gone.
        mContext = null
        listener = null
        previousPlayer?.release()
    }

    /**
     * Stores the key and reloads from page 1. callGetPost does not send the key, so a single-post
     * fragment ignores it.
     */
    fun searchThisKey(search: String) {
        searchKey = search
        getPost(true)
    }

    /**
     * Needs the binding because the response listener,
     * Tab1FragmentHomeCallGetNotificationsListener, receives it together with this fragment.
     */
    private fun callGetNotifications() {
        if (mBinding == null) {
            return
        }
        val paramsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(paramsMap, "method", "get_notifications")
        putSmart(paramsMap, "count", nCount.toString())

        mContext?.let {
            masterAPI(
                it,
                "profile",
                paramsMap, null, null, false, false,
                Tab1FragmentHomeCallGetNotificationsListener(mBinding!!, this)
            )
        }
    }



    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Index 1 is READ_EXTERNAL_STORAGE in the array checkPermissionAndDownload requests. The
        // retried download uses the item at the fragment's position field, not necessarily the
        // post the user picked.
        if (requestCode == Toolbox.PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            listVideos?.get(position)?.let { fileCreateAndDownload(it, false) }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Offers to open this app's system settings page so a denied permission can be granted by
     * hand.
     */
    private fun permissionDialog() {
        mContext?.run {
            val activity = this
            val strMessage = resources.getString(R.string.permission_message)
            MethodMaster.showAlertTwoButton(activity, strMessage, true, object : MethodMaster.ListnerAlertDialog2 {
                override fun onPositiveClick() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                }

                override fun onNagativeClick() {}
            })
        }
    }

    /**
     * The requestCodeUser result either finds or creates a chat room with the chosen user, then
     * opens the chat with the post attached. Codes 78, 79, 300 and 301 resume playback, and code
     * 78 with result code 2 also reloads notifications.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == requestCodeUser) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val postId = data.extras?.getString("post_id")
                val thumbUrl = data.extras?.getString("thumb_url")

                if (data.hasExtra("model")) {
                    val userListModel = data.extras?.getSerializable("model") as NewChatActivity.UserListModelItem?
                    if (userListModel != null) {
                        try {

                            // The whole chatroom node is read once to look for an existing room.
                            val chatRoomRef = dbReference.child("chatroom")
                            chatRoomRef.addListenerForSingleValueEvent(object :
                                ValueEventListener {
                                override fun onDataChange(dataSnapshot: DataSnapshot) {
                                    val chatRoomList: HashMap<String, ChatRoom>? =
                                        dataSnapshot.getValue(object : GenericTypeIndicator<HashMap<String, ChatRoom>>() {})

                                    if (chatRoomList != null && chatRoomList.size > 0) {
                                        var isExist = false
                                        var roomKey = ""
                                        // A room is written only when no room of the current and
                                        // the chosen user exists; an existing one is just opened.
                                        for ((key, chatRoom) in chatRoomList) {
                                            // A room matches when its channel_id equals
                                            // MethodMaster.getUniqueChatId for the chosen user; if
                                            // several match, the last one in the loop wins.
                                            if (chatRoom.channel_id == userListModel.user_id?.let { MethodMaster.getUniqueChatId(it) }) {
                                                isExist = true
                                                roomKey = key
                                            }
                                        }
                                        if (!isExist) {
                                            createChatRoom(chatRoomRef, userListModel, postId, thumbUrl)
                                        } else {
                                            mContext?.let { MethodMaster.openChatRoom(it, userListModel, roomKey, postId, thumbUrl) }
                                        }
                                    } else {
                                        // An empty or missing chatroom node always leads to
                                        // creating a new room.
                                        createChatRoom(chatRoomRef, userListModel, postId, thumbUrl)
                                    }
                                }

                                // Read errors are only logged, so the chat is not opened.
                                override fun onCancelled(databaseError: DatabaseError) {
                                    Log.e(
                                        " Failed to read chatRoom data ",
                                        databaseError.toException().toString()
                                    )
                                }
                            })
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }else if(requestCode == 78){
            onResumeFragment()
            if (resultCode == 2){
                callGetNotifications()
            }
        }else if(requestCode == 79){
            onResumeFragment()
        }else if(requestCode == 300){
            onResumeFragment()
        }else if(requestCode == 301){
            onResumeFragment()
        }
    }

    /**
     * Writes the room under chatroom/<id>, then a history entry for each side: the sender's entry
     * describes the other user, and the receiver's entry describes the current user from
     * preferences. Nothing is written when the chosen user has no id or the computed room id is
     * blank.
     */
    private fun createChatRoom(
        chatRoomRef: DatabaseReference,
        otherUserModel: NewChatActivity.UserListModelItem,
        postId: String?,
        thumbUrl: String?
    ) {
        val chatroomId = otherUserModel.user_id?.let { MethodMaster.getUniqueChatId(it) }
        if (!chatroomId.isNullOrEmpty() && chatroomId.trim().isNotEmpty()) {

            // Falls back to an empty string when no user id is stored.
            var senderId = Prefs.getString("user_id", "")

            val chatRoom = ChatRoom(chatroomId, otherUserModel.user_id, senderId)
            val senderRoom: DatabaseReference = chatRoomRef.child(chatroomId)
            // The completion callback is empty, so a failed write is not reported.
            senderRoom.setValue(chatRoom) { error, ref -> }

            val chatHistoryRef: DatabaseReference = dbReference.child("chathistory")

            if (senderId != null) {
                val historySender = chatHistoryRef.child(senderId).child(chatroomId)
                val timestamp: String = System.currentTimeMillis().toString()

                // Arguments are the room id twice, the creation time in milliseconds as text, two
                // empty strings, then the other user's id, name and photo.
                val chatHistory = ChatHistory(
                    chatroomId,
                    chatroomId,
                    timestamp,
                    "",
                    "",
                    otherUserModel.user_id,
                    otherUserModel.name,
                    otherUserModel.photo
                )
                historySender.setValue(chatHistory)

                // Reads the sender's entry back once and opens MessageListActivity only if it
                // exists, passing the room id, this history model and the optional post id and
                // thumbnail.
                historySender.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        if (dataSnapshot.exists()) {
                            try {
                                val intent = Intent(mContext, MessageListActivity::class.java)
                                intent.putExtra("chat_room_id", chatroomId)
                                intent.putExtra("model", chatHistory)
                                if (postId != null)
                                    intent.putExtra("post_id", postId)

                                if (thumbUrl != null)
                                    intent.putExtra("thumb_url", thumbUrl)

                                mContext?.startActivity(intent)

                            } catch (ex: Exception) {
                            }
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {}
                })

                // The mirrored entry for the other user is written only when that user has an id.
                if (otherUserModel.user_id != null) {

                    val historyReceiver =
                        chatHistoryRef.child(otherUserModel.user_id ?: "").child(chatroomId)
                    historyReceiver.setValue(
                        ChatHistory(
                            chatroomId,
                            chatroomId,
                            timestamp,
                            "",
                            "",
                            senderId,
                            Prefs.getString("name", ""),
                            Prefs.getString("photo", "")
                        )
                    )
                }
            }
        }
    }

    /**
     * A flat post record in which every field is a String. Counts default to "0", and flags hold
     * "0" or "1", which callers compare as strings.
     */
    data class PostModel(
        var post_id: String = "",
        var user_id: String = "",
        var title: String = "",
        var description: String = "",
        var status: String = "",
        var reg_date: String = "",
        var name: String = "",
        var photo: String = "",
        var level: String = "0",
        var comments: String = "0",
        var likes: String = "0",
        var tags: String = "0",
        var is_commented: String = "0",
        var is_liked: String = "0",
        var is_taged: String = "0",
        var attachment: String = "",
        var att_thumb: String = "",
        var attachment_count: String = "0",
        var is_shared: String = "0",
        var is_bookmarked: String = "",
        var lifetime_ucoins: String = "0",
        var ideal_lifetime_ucoins: String = "0",
        var attachment_type: String = "",
        var is_following: String = "0"
    )

}
