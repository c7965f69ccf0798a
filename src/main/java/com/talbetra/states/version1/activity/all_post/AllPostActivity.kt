/*
 * Shows a three-column grid of posts fetched page by page from the server, with a popup menu of
 * actions on each post. onCreate reads an optional "user_id" extra, then preset builds the adapter
 * over the shared listVideos, wires the scroll-to-bottom and swipe-refresh listeners, and starts
 * the first load. Each request builds a map of form parts and hands it to masterAPI with a
 * response object that is given this activity. The list, isLoading, isDataEmpty, pageIndex and
 * requestGeneration are the state shared between these calls and the response objects.
 */
package com.talbetra.states.version1.activity.all_post

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityAllPostBinding
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.version1.fragment.addPost.AddPostFragment
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster.PostModel
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody

@Suppress("PrivatePropertyName", "unused")
class AllPostActivity : AppCompatActivity() {

    /**
     * Set to this in onCreate; until then every method that checks it for null does nothing.
     */
    var mContext : Context? = null
    private var mBinding: ActivityAllPostBinding? = null
    var adapterVideos              : MyPostListAdapter? = null
    /**
     * Stays null when the extra is missing. The list request then falls back to the saved
     * "user_id" preference, and the popup menu picks its layout by comparing it with each post's
     * owner.
     */
    private var otherUserId:String? = null
    /**
     * The adapter is given this same list instance, so clearing or filling it and then notifying
     * the adapter changes the grid. The whole list is also sent to VideoActivity.
     */
    var listVideos                 : ArrayList<PostModel>? = null
    /**
     * Set before every list request; while true, reaching the bottom of the grid starts no new
     * page.
     */
    var isLoading                  : Boolean = false
    /**
     * Reset to false on refresh; while true, scrolling to the bottom asks for no more pages.
     */
    var isDataEmpty                : Boolean = false
    /**
     * Sent as "page" in each list request and reset to 1 on refresh; this class never increments
     * it.
     */
    var pageIndex                  : Int = 1
    /**
     * Bumped on each refresh so that responses of earlier requests are dropped.
     */
    var requestGeneration          : Int = 0
    /**
     * initMetadata must run before preset, because the first request made in preset sends
     * otherUserId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_all_post)
        mContext = this
        initMetadata()
        preset()
    }
    private fun initMetadata() {
        val b = intent.extras
        if (b != null) {
            // Keeps the bundle only when the key exists. A key that is present but holds null
            // still leaves otherUserId null.
            @Suppress("NAME_SHADOWING") val b  = if (b.containsKey("user_id")) b else null
            b?.let {
                otherUserId = b.getString("user_id")
            }
        }
    }
    private fun preset() {
        if(mBinding != null && mContext != null) {
            mBinding!!.backPress.setOnClickListener {
                onBackPressed()
            }
            listVideos = ArrayList()
            if(mContext != null) {
                val (_, width) = MethodMaster.screenHW(this@AllPostActivity)
                // Three square cells share the width left after an 18 dp margin. For example, if
                // the width is 1080 px and getDpToPx(18f) gives 54, each cell is (1080 - 54) / 3 =
                // 342 px.
                val gridSize = (width - MethodMaster.getDpToPx(18f)) / 3
                adapterVideos = MyPostListAdapter(this@AllPostActivity, listVideos!!, gridSize, object : MyPostsItemClickListener{
                    override fun onMoreClick(model: PostModel, position: Int, mImageButtonMoreMyPostItem: ImageButton) {
                        showMyPostItemPopup(model, position, mImageButtonMoreMyPostItem)
                    }
                    override fun onItemClick(position: Int) {
                        // VideoActivity receives the whole current list and the tapped index, with
                        // request code 16.
                        startActivityForResult(
                            Intent(
                                mContext,
                                VideoActivity::class.java
                            ).putExtra("video_list", listVideos)
                                .putExtra("position", position)
                                .putExtra("isFrom", "profile"), 16
                        )
                    }
                })

                mBinding!!.recyclerViewMyPosts.adapter = adapterVideos
                mBinding!!.recyclerViewMyPosts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(1) is false once the grid can't scroll further down.
                        // The two flags keep a second page request from starting while one is
                        // pending or after the data has run out.
                        if (!recyclerView.canScrollVertically(1) && !isDataEmpty && !isLoading) {
                            isLoading = true
                            callGetAllPostList(false)
                        }
                    }
                })
            }
            // A pull to refresh clears the grid and reloads from page 1.
            mBinding!!.swipeRefreshLayout.setOnRefreshListener {
                callGetAllPostList(true)
            }
            // The first load uses the refresh path, so the swipe spinner shows instead of the
            // bottom loader.
            callGetAllPostList(true)
        }
    }
    private fun showMyPostItemPopup(model: PostModel, position: Int, mImageButtonMoreMyPostItem:ImageButton) {
        val popupMenu = PopupMenu(mContext,mImageButtonMoreMyPostItem)
        // The menu item indexes below depend on the order of items in each menu resource. The
        // flags are compared as the strings "1" and "0".
        if(model.user_id == otherUserId) {
            popupMenu.menuInflater.inflate(R.menu.menu_report_video,popupMenu.menu)
            val menuItem = popupMenu.menu
            if(model.is_bookmarked == "1")
                menuItem.getItem(1).setTitle(R.string.remove_bookmark)
            if(model.is_hidden == "1")
                menuItem.getItem(2).setTitle(R.string.unhide_post)
            menuItem.getItem(3).isVisible = false
            menuItem.getItem(4).isVisible = false
            menuItem.getItem(5).isVisible = false
        } else {
            popupMenu.menuInflater.inflate(R.menu.menu_my_post,popupMenu.menu)
            val menuItem = popupMenu.menu
            if(model.is_hidden == "0") {
                menuItem.getItem(1).isVisible = false
            }
        }
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // Ids that are not listed do nothing, but the click is still reported as handled
                // by returning true.
                when (item?.itemId) {
                    R.id.action_edit -> {
                        gotoEditPost(model)
                    }
                    R.id.action_delete -> {
                        if(mContext != null)
                            MethodMaster.showAlertTwoButton(this@AllPostActivity,resources.getString(R.string.are_you_sure_you_want_to_delete_this_post),false,object: MethodMaster.ListnerAlertDialog2{
                                override fun onNagativeClick() {}
                                override fun onPositiveClick() {
                                    // The empty view is refreshed before the delete request, so it
                                    // reflects the list as it stands at that moment.
                                    if(mBinding != null && adapterVideos != null) {
                                        refreshemptyView()
                                        callDeletePost(model.post_id)
                                    }
                                }
                            },mContext!!.getString(R.string.delete),mContext!!.getString(R.string.no))
                    }
                    R.id.action_delete_post -> {
                        if(mContext != null)
                            MethodMaster.showAlertTwoButton(this@AllPostActivity,resources.getString(R.string.are_you_sure_you_want_to_delete_this_post),false,object: MethodMaster.ListnerAlertDialog2{
                                override fun onNagativeClick() {}
                                override fun onPositiveClick() {
                                    if(mBinding != null && adapterVideos != null) {
                                        refreshemptyView()
                                        callDeletePost(model.post_id)
                                    }
                                }
                            },mContext!!.getString(R.string.delete),mContext!!.getString(R.string.no))
                    }
                    R.id.action_hide_post -> {
                        if(mContext != null)
                            MethodMaster.showAlertTwoButton(this@AllPostActivity,resources.getString(R.string.are_you_sure_you_want_to_hide_this_post),false,object: MethodMaster.ListnerAlertDialog2{
                                override fun onNagativeClick() {}
                                override fun onPositiveClick() {
                                    if(mBinding != null && adapterVideos != null) {
                                        refreshemptyView()
                                        callHidePostApi(model.post_id)
                                    }
                                }
                            },mContext!!.getString(if(model.is_hidden=="1")R.string.unhide else R.string.hide),mContext!!.getString(R.string.no))
                    }
                    R.id.action_report -> {
                        gotoReportPost(model.post_id)
                    }
                    R.id.action_bookmark -> {
                        callBookMarkApi(model)
                    }
                    // Unlike hiding, this sends hide_post at once, with no confirmation and no
                    // empty-view refresh.
                    R.id.action_un_hide_post -> {
                        callHidePostApi(model.post_id)
                    }
                }
                return true
            }
        })
        popupMenu.show()
    }
    /**
     * The edit form opens as an AddPostFragment over the grid in frameLayoutVideo, which is made
     * visible first. It is added to the back stack, so pressing back removes it.
     */
    private fun gotoEditPost(model: PostModel) {
        if(mBinding != null){
            mBinding!!.frameLayoutVideo.visibility = View.VISIBLE
            val ft = supportFragmentManager.beginTransaction()
            val b = Bundle()
            b.putParcelable("post_model",model)
            ft.add(mBinding!!.frameLayoutVideo.id, AddPostFragment.newInstance(b) )
            ft.addToBackStack(null)
            ft.commit()
        }
    }
    /**
     * Opens the report dialog; on send, the typed text and the dialog itself go to
     * callSendReportApi.
     */
    private fun gotoReportPost(postId: String) {
        if(mContext != null)
            MethodMaster.reportPost(mContext!!,object : MethodMaster.ListenerReport{
                override fun onSendClick(report: String, dialog: Dialog) {
                    callSendReportApi(postId,report,dialog)
                }

                override fun onCancelClick() {}
            })
    }
    /**
     * Both the loading dialog and the report dialog are handed to SendReportResponse.
     */
    private fun callSendReportApi(postId: String, report: String, dialog: Dialog) {
        val mLoadingDialog = MethodMaster.showLoading(this)
        val params = HashMap<String, RequestBody>()
        params.putSmart("method","report_post")
        params.putSmart("post_id",postId)
        params.putSmart("report",report)
        masterAPI(adapterType = "post", params=params, listener = SendReportResponse(mLoadingDialog,dialog,this) )
    }
    /**
     * Shows no loading dialog and passes the whole model to BookmarkResponse, so the response is
     * tied to this post.
     */
    private fun callBookMarkApi(model: PostModel) {
        val params = HashMap<String, RequestBody>()
        params.putSmart("method","set_bookmark_post")
        params.putSmart("post_id",model.post_id)
        masterAPI(adapterType = "bookmark", params=params, listener = BookmarkResponse(model,this) )
    }
    private fun callHidePostApi(postId: String) {
        val mLoadingDialog = MethodMaster.showLoading(this)
        val params = HashMap<String, RequestBody>()
        params.putSmart("method","hide_post")
        params.putSmart("post_id",postId)
        masterAPI(adapterType = "post", params=params, listener = HidePostResponse(mLoadingDialog,this) )
    }
    /**
     * With shouldclear true the call restarts from page 1 with an empty grid. With false it asks
     * for the current pageIndex and shows the bottom loader.
     */
    fun callGetAllPostList(shouldclear: Boolean) {
        if(mBinding != null){
            if(shouldclear) {
                if(listVideos != null) listVideos!!.clear()
                pageIndex = 1
                // The new generation is captured by the response object below, so replies to
                // requests made before this refresh can be told apart.
                requestGeneration++
                isDataEmpty = false
                // The adapter is notified right after the clear so the grid never binds positions
                // past the emptied list.
                adapterVideos?.notifyDataSetChanged()
                mBinding!!.swipeRefreshLayout.isRefreshing = true
            } else {
                MethodMaster.show(mBinding!!.relativeBottomLoading)
            }
            // The empty layout is hidden while any load is running.
            MethodMaster.hide(mBinding!!.relativeEmptyLayout)
            isLoading = true
            val params = HashMap<String, RequestBody>()
            params.putSmart("method","get_post_list")
            params.putSmart("all_post","true")
            params.putSmart("limit", "20")
            params.putSmart("page", pageIndex.toString())
            // Posts are asked for otherUserId when it is set, otherwise for the saved "user_id"
            // preference, which defaults to an empty value.
            params.putSmart("user_2",otherUserId ?: Prefs.getString("user_id",""))
            // The response gets the binding, this activity, the refresh flag and the generation
            // value as it is at this moment.
            masterAPI(adapterType = "post", params=params, listener = GetAllPostListResponse(mBinding!!,this,shouldclear,requestGeneration) )
        }
    }
    fun callDeletePost(postId: String) {
        val mLoadingDialog = MethodMaster.showLoading(this)
        val params = HashMap<String, RequestBody>()
        params.putSmart("method","delete_post")
        params.putSmart("post_id",postId)
        masterAPI(adapterType = "post", params=params, listener = DeletePostResponse(mLoadingDialog,this) )
    }
    /**
     * The empty layout shows when the list is null or has no items, and hides otherwise.
     */
    fun refreshemptyView() {
        if(mBinding != null) {
            if (!listVideos.isNullOrEmpty()) {
                MethodMaster.hide(mBinding!!.relativeEmptyLayout)
            } else {
                MethodMaster.show(mBinding!!.relativeEmptyLayout)
            }
        }
    }
    /**
     * Binds one square thumbnail card per post in the given list, reading the list directly by
     * position.
     */
    inner class MyPostListAdapter(private val mContext: FragmentActivity, private val homeDummyData : ArrayList<PostModel>, private val imgSize: Int, private val listener: MyPostsItemClickListener) : RecyclerView.Adapter<MyPostListAdapter.Tempo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            val layoutView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_post_item, parent, false)
            return Tempo(layoutView)
        }
        override fun getItemCount(): Int {
            return homeDummyData.size
        }
        override fun onBindViewHolder(holder: Tempo, position: Int) {
            val model = homeDummyData[position]
            if (holder.mCardViewMyPostItem != null) {
                // Every bind resets the card to an imgSize × imgSize square using FrameLayout
                // params.
                val lp = FrameLayout.LayoutParams(imgSize, imgSize)
                holder.mCardViewMyPostItem!!.layoutParams = lp
            }
            // Image loading is skipped for blank or whitespace-only thumbnails, and the cell's
            // previous image is cleared.
            if(model.att_thumb.trim().isNotEmpty()) {
                if (holder.mImageViewMyPostItem != null) {
                    MethodMaster.setThisGlideImage(mContext, model.att_thumb, holder.mImageViewMyPostItem!!, MethodMaster.requestVideo)
                }
            } else {
                holder.mImageViewMyPostItem?.let { Glide.with(it).clear(it) }
            }
            if(holder.mImageButtonMoreMyPostItem != null) {
                // Both listeners capture the model and position from this bind.
                holder.mImageButtonMoreMyPostItem!!.setOnClickListener {
                    listener.onMoreClick(model, position, holder.mImageButtonMoreMyPostItem!!)
                }
            }
            holder.mCardViewMyPostItem?.setOnClickListener {
                listener.onItemClick(position)
            }
        }
        /**
         * Each view is looked up once per holder and can be null when the layout lacks that id,
         * which is why binding checks each one for null.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mCardViewMyPostItem         : CardView?
            val mRelativeLayoutMyPostItem   : RelativeLayout?
            val mImageViewMyPostItem        : ImageView?
            val mImageButtonMoreMyPostItem  : ImageButton?
            init {
                mCardViewMyPostItem             = itemView.findViewById(R.id.card_view_my_post_item)
                mRelativeLayoutMyPostItem       = itemView.findViewById(R.id.relative_layout_my_post_item)
                mImageViewMyPostItem            = itemView.findViewById(R.id.image_view_my_post_item)
                mImageButtonMoreMyPostItem      = itemView.findViewById(R.id.image_button_more_my_post_item)
            }
        }
    }
    /**
     * Connects grid taps to the activity: a tap on a card opens the video screen, and a tap on the
     * more button opens the popup menu.
     */
    interface MyPostsItemClickListener {
        fun onItemClick(position: Int)
        fun onMoreClick(model:PostModel, position: Int, mImageButtonMoreMyPostItem: ImageButton)
    }
}
