/*
 * Shows the user's bookmarked posts as a paged, square-celled grid, with a second tab that hosts a
 * saved or hidden words fragment. onCreate binds the layout and calls preset, which builds the
 * adapter, the scroll-to-bottom pager, pull-to-refresh and the tab listener, then starts the first
 * load. callGetPostList sends a bookmark-filtered request for the current page, and its callback
 * parses the response into PostModel items, appends them to listVideos, and advances pageIndex or
 * marks the end of the data. The activity and the adapter share the same listVideos instance, so
 * each notifyDataSetChanged reflects it directly. requestGeneration is bumped on every reset so
 * that late responses from an earlier list are dropped, and unbookmarking or returning from the
 * video screen both reload from page 1.
 */
package com.talbetra.states.version1.activity.save_screen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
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
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySavedBinding
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.version1.fragment.savedOrHideWordsList.SavedHideWordsFragment
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.Serializable

class SavedActivity : AppCompatActivity()
{
    /**
     * Points at this activity once onCreate has run; the null checks below guard against calls
     * made before then.
     */
    private var mContext: FragmentActivity? = null
    /**
     * Set in onCreate. Every UI update is skipped while it is still null.
     */
    private var mBinding: ActivitySavedBinding?=null
    /**
     * Renders listVideos directly, because it is given the same list instance in preset.
     */
    var adapterVideos: MyPostListAdapter? = null
    /**
     * Holds the loaded posts in server order. The same list is handed to VideoActivity when a cell
     * is tapped.
     */
    var listVideos: ArrayList<ModelMaster.PostModel>? = null
    /**
     * The 1-based page that the next request asks for. A reset puts it back to 1, and it grows
     * only after a full page arrives.
     */
    var pageIndex: Int = 1
    /**
     * Set to true once a page comes back with fewer than 20 items. It stops scroll-triggered loads
     * until the next reset.
     */
    var isDataEmpty: Boolean = false
    /**
     * True while a request is in flight, so a burst of scroll events cannot start duplicate page
     * loads.
     */
    var isLoading: Boolean = false
    /**
     * Counts list resets. Each request captures the value it was started with, and its callbacks
     * do nothing unless that value is still current.
     */
    private var requestGeneration: Int = 0

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The binding must exist before preset runs, because preset does nothing when mBinding is
        // null.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_saved)
        mContext = this
        preset()

    }

    private fun preset()
    {
        if (mBinding != null)
        {
            mBinding!!.backPress.setOnClickListener { onBackPressed() }
            // The list is created before the adapter, because the adapter keeps this exact
            // instance rather than a copy.
            this.listVideos = ArrayList()

            if (mContext != null)
            {
                val w = MethodMaster.screenHW(mContext!!).second
                // Makes three square cells per row from the width left after subtracting
                // getDpToPx(18f). For example, with w = 1080 and a return value of 54, each cell
                // is (1080 - 54) / 3 = 342 pixels.
                val imgSize: Int = (w - MethodMaster.getDpToPx(18f)) / 3
                this.adapterVideos = MyPostListAdapter(mContext!!, this.listVideos!!, imgSize, object : MyPostsItemClickListener
                {
                    override fun onMoreClick(model: ModelMaster.PostModel, position: Int, mImageButtonMoreMyPostItem: ImageButton)
                    {
                        showMyPostItemPopup(model,position,mImageButtonMoreMyPostItem)
                    }

                    override fun onItemClick(position: Int)
                    {
                        if (mContext != null)
                        {
                            // Passes the whole loaded list and the tapped index. The result under
                            // CODE_FOR_VIDEO_DETAIL_SCREEN triggers a full reload in
                            // onActivityResult, whatever the result code.
                            mContext!!.startActivityForResult(
                                Intent(mContext, VideoActivity::class.java).putExtra("video_list",
                                    this@SavedActivity.listVideos as Serializable).putExtra("position", position).putExtra("isFrom","profile"),
                                CODE_FOR_VIDEO_DETAIL_SCREEN)
                        }
                    }
                })

                val recyclerViewMyPosts = mBinding!!.recyclerViewMyPosts
                recyclerViewMyPosts.adapter = this.adapterVideos
                recyclerViewMyPosts.addOnScrollListener(object : RecyclerView.OnScrollListener()
                {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
                    {
                        // canScrollVertically(1) is false only when the list cannot scroll further
                        // down. This loads the next page only if more data may exist and no
                        // request is pending.
                        if (!recyclerView.canScrollVertically(1) && !this@SavedActivity.isDataEmpty && !this@SavedActivity.isLoading)
                        {
                            // The flag is raised before the call, so further scroll events in the
                            // same frame are ignored. callGetPostList also sets it.
                            this@SavedActivity.isLoading = true
                            this@SavedActivity.callGetPostList(false)
                        }
                    }
                })
            }

            // A pull-to-refresh always restarts from page 1.
            mBinding!!.swipeRefreshLayout.setOnRefreshListener { callGetPostList(true) }
            // The initial load is a reset, so the refresh spinner shows instead of the bottom
            // loader.
            this.callGetPostList(true)


            // Only selection is handled. Reselecting the current tab does nothing, so the words
            // fragment is not rebuilt on a second tap.
            mBinding!!.tabSavedPost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener { override fun onTabReselected(tab: TabLayout.Tab?) { }
                override fun onTabUnselected(tab: TabLayout.Tab?) { }
                override fun onTabSelected(tab: TabLayout.Tab?)
                {
                    if(tab != null) {
                        selectTab(tab.position)
                    }
                }
            })
        }
    }

    /**
     * Switches between the posts grid (tab 0) and the words container (tab 1). Any other position
     * changes nothing.
     */
    private fun selectTab(tabPosition: Int) {

        when(tabPosition){
            0 -> {
                mBinding?.recyclerViewMyPosts?.visibility =View.VISIBLE
                mBinding?.frameLayoutWords?.visibility =View.GONE
            }
            1 -> {
                mBinding?.recyclerViewMyPosts?.visibility =View.GONE
                mBinding?.frameLayoutWords?.visibility =View.VISIBLE
                var bundle = Bundle()
                bundle.putString("isFrom","Saved Post")
                // Each selection of tab 1 replaces the fragment with a new one built from the
                // "Saved Post" argument.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frameLayoutWords, SavedHideWordsFragment.newInstance(bundle))
                    .commit()
            }
                
        }
    }

    /**
     * Loads one page of bookmarked posts. With shouldclear true, it empties the grid, returns to
     * page 1, invalidates pending responses and shows the refresh spinner. With false, it shows
     * the bottom loader and keeps what is loaded. Either way it hides the empty view and sets
     * isLoading until a callback for the current generation clears it.
     */
    fun callGetPostList(shouldclear: Boolean)
    {
        if (this.mBinding != null)
        {
            if (shouldclear)
            {
                this.listVideos?.clear()
                this.pageIndex = 1
                // Bumping the generation here makes every response to a request sent before this
                // reset ignorable.
                this.requestGeneration += 1
                this.isDataEmpty = false
                // The grid is emptied on screen right away, before the new request returns.
                this.adapterVideos?.notifyDataSetChanged()
                this.mBinding!!.swipeRefreshLayout.isRefreshing = true
            }
            else
            {
                MethodMaster.show(this.mBinding!!.relativeBottomLoading)
            }
            MethodMaster.hide(this.mBinding!!.relativeEmptyLayout)
            this.isLoading = true

            val json = JsonObject()
            // The request asks for bookmarked posts only ("bookmark" = "1"), with an empty search.
            // Its limit of 20 is the same threshold used below to decide whether more pages exist.
            json.addProperty("method", "get_post_list")
            val j2 = JsonObject()
            j2.addProperty("bookmark", "1")
            json.add("filter_by", j2)
            json.addProperty("limit", "20")
            json.addProperty("search", "")
            json.addProperty("page", pageIndex.toString())
            // The generation is captured now, so the callbacks can tell whether a reset has
            // happened since this request was sent.
            val generation = this.requestGeneration

            if (mContext != null)
            {
                // The JSON object goes to masterAPI with the "post" name, and the listener below
                // receives the outcome on success, status errors or failure.
                masterAPI(mContext!!, "post", null, null, json, false, false, object : ResponseListner
                {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject)
                    {
                        // This drops a stale response. For example, if a pull-to-refresh moves the
                        // generation from 1 to 2 while page 3 is loading, the page 3 reply still
                        // carries 1 and returns here, so it cannot append to the fresh list.
                        if (generation != this@SavedActivity.requestGeneration) return
                        // The loaders are reset and isLoading cleared for every status, so paging
                        // can resume even after an error.
                        MethodMaster.hide(mBinding!!.relativeBottomLoading)
                        this@SavedActivity.isLoading = false
                        mBinding!!.swipeRefreshLayout.isRefreshing = false

                        // For a reset, the empty view is shown first. On SUCCESS and FAILED,
                        // refreshemptyView then hides it again if the list has items.
                        if (shouldclear) MethodMaster.show(mBinding!!.relativeEmptyLayout)
                        else MethodMaster.hide(mBinding!!.relativeEmptyLayout)

                        when (status)
                        {
                            EnumStatus.SUCCESS ->
                            {
                                val arrTemp = ArrayList<ModelMaster.PostModel>()
                                // The list append, the paging update and the empty-view refresh
                                // all happen inside this callback for the "data" array.
                                Pair(rootObject, "data").ubgetJSONArray { arrayData ->
                                    println(
                                        "videoflag:C=" + arrayData.length()
                                    )
                                    if (arrayData.length() > 0)
                                    {
                                        for (k in 0 until arrayData.length())
                                        {
                                            val objData = arrayData.getJSONObject(k)
                                            val model = ModelMaster.PostModel()
                                            // Each field is assigned only if its callback is
                                            // invoked. Otherwise the model keeps PostModel's
                                            // default for that field.
                                            Pair(objData, "post_id").ubgetJSONString { postId ->
                                                model.post_id = postId
                                            }
                                            Pair(objData, "user_id").ubgetJSONString { userId ->
                                                model.user_id = userId
                                            }
                                            Pair(objData, "title").ubgetJSONString { title ->
                                                model.title = title
                                            }
                                            Pair(objData, "description").ubgetJSONString { desc ->
                                                model.description = desc
                                            }
                                            Pair(objData, "status").ubgetJSONString { sta ->
                                                model.status = sta
                                            }
                                            Pair(objData, "reg_date").ubgetJSONString { regDate ->
                                                model.reg_date = regDate
                                            }
                                            Pair(objData, "name").ubgetJSONString { name ->
                                                model.name = name
                                            }
                                            Pair(objData, "photo").ubgetJSONString { photo ->
                                                model.photo = photo
                                            }
                                            Pair(objData, "level").ubgetJSONString { mLevel ->
                                                model.level = mLevel
                                            }
                                            Pair(objData, "comments").ubgetJSONString { mComment ->
                                                model.comments = mComment
                                            }
                                            Pair(objData, "viewed").ubgetJSONString { mViewed ->
                                                model.viewed = mViewed
                                            }
                                            Pair(objData, "likes").ubgetJSONString { mLike ->
                                                model.likes = mLike
                                            }


                                            Pair(objData, "tags").ubgetJSONString { mTags ->
                                                model.tags = mTags
                                            }
                                            Pair(objData, "is_commented").ubgetJSONString { mIsCommented ->
                                                model.is_commented = mIsCommented
                                            }
                                            Pair(objData, "is_liked").ubgetJSONString { mIsLiked ->
                                                model.is_liked = mIsLiked
                                            }
                                            Pair(objData, "is_taged").ubgetJSONString { mIsTaged ->
                                                model.is_taged = mIsTaged
                                            }
                                            Pair(objData, "attachment").ubgetJSONString { mAttachment ->
                                                model.attachment = mAttachment
                                            }
                                            Pair(objData, "attachment_id").ubgetJSONString { mAttachmentId ->
                                                model.attachment_id = mAttachmentId
                                            }
                                            Pair(objData, "att_thumb").ubgetJSONString { mThumb ->
                                                model.att_thumb = mThumb
                                            }
                                            Pair(objData, "is_following").ubgetJSONString { mIsFollowing ->
                                                model.is_following = mIsFollowing
                                            }
                                            Pair(objData, "attachment_count").ubgetJSONString { mAttachmentCount ->
                                                model.attachment_count = mAttachmentCount
                                            }
                                            Pair(objData, "is_shared").ubgetJSONString { mShared ->
                                                model.is_shared = mShared
                                            }
                                            Pair(objData, "is_bookmarked").ubgetJSONString { mBookmarked ->
                                                model.is_bookmarked = mBookmarked
                                            }

                                            Pair(objData, "ideal_lifetime_ucoins").ubgetJSONString { mIdealLUpeisa ->
                                                model.ideal_lifetime_ucoins = mIdealLUpeisa
                                            }

                                            Pair(objData, "lifetime_ucoins").ubgetJSONString { mLifetUpeisa ->
                                                model.lifetime_ucoins = mLifetUpeisa
                                            }


                                            // Models are collected in a separate list first, so
                                            // listVideos grows in a single addAll for the page.
                                            arrTemp.add(model)
                                        }
                                    }

                                    listVideos?.addAll(arrTemp)
                                    // A full page means more may follow. For example, 20 items
                                    // move pageIndex from 1 to 2, while 7 items set isDataEmpty
                                    // and stop further scroll loads.
                                    if (arrTemp.size >= 20) pageIndex += 1 else isDataEmpty = true
                                    adapterVideos?.notifyDataSetChanged()
                                    refreshemptyView()
                                }
                            }

                            // No items are added here. The empty view is shown only if nothing was
                            // loaded before.
                            EnumStatus.FAILED -> this@SavedActivity.refreshemptyView()
                            // For a token error, the alert's OK button logs the user out. This
                            // branch leaves the empty view as set above.
                            EnumStatus.TOKENERROR ->
                            {
                                if (mContext != null)
                                    MethodMaster.showAlert(mContext!!, message, false, object : MethodMaster.ListnerAlertDialog
                                    {
                                        override fun onOkayClick()
                                        {
                                            if (mContext != null) MethodMaster.logoutFully(mContext!!, true)
                                        }
                                    })
                            }
                            else -> {}
                        }
                    }

                    // Failure gets the same stale check and indicator reset as a response, and the
                    // empty view then follows the current list.
                    override fun onFailure()
                    {
                        if (generation != this@SavedActivity.requestGeneration) return
                        MethodMaster.hide(mBinding!!.relativeBottomLoading)
                        this@SavedActivity.isLoading = false
                        mBinding!!.swipeRefreshLayout.isRefreshing = false
                        this@SavedActivity.refreshemptyView()
                    }
                })
            }
        }
    }

    /**
     * Anchors the menu to the tapped cell's more button. Only action_bookmark is handled, and only
     * when the post is marked as bookmarked ("1").
     */
    private fun showMyPostItemPopup(model: ModelMaster.PostModel, position: Int, imageButtonMoreMyPostItem: ImageButton)
    {

        val popupMenu = PopupMenu(mContext!!, imageButtonMoreMyPostItem)
        popupMenu.menuInflater.inflate(R.menu.menu_saved, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId)
            {
                R.id.action_bookmark->{
                    //Unbookmark an already saved post
                    if(model.is_bookmarked == "1")
                    callBookMarkApi(model)
                }
            }
            // Returning true marks any item click as consumed, including items that do nothing.
            true
        })

        popupMenu.show()
    }

    /**
     * Sends method "set_bookmark_post" with the post id as RequestBody parts under "bookmark". On
     * success it reloads from page 1, so the grid shows the server's current bookmarks.
     */
    private fun callBookMarkApi(model: ModelMaster.PostModel)
    {
        val hashMap = HashMap<String, RequestBody>()
        putSmart(hashMap, "method", "set_bookmark_post")
        putSmart(hashMap, "post_id",model.post_id)
        if (mContext != null)
        {
            masterAPI(mContext!!, "bookmark", hashMap, null, null, false, false, object : ResponseListner
            {
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject)
                {
                    when (status)
                    {
                        EnumStatus.SUCCESS ->
                        {
                            // A full reset is used rather than removing one row, so pageIndex and
                            // isDataEmpty are recalculated from the fresh data.
                            callGetPostList(true)
                        }
                        EnumStatus.FAILED ->
                        {
                            MethodMaster.showAlert(mContext!!, message, false, object : MethodMaster.ListnerAlertDialog{
                                override fun onOkayClick() {
                                    //Nothing
                                }
                            })
                        }
                        EnumStatus.TOKENERROR ->
                        {
                            if (mContext != null)
                                MethodMaster.showAlert(mContext!!, message, false, object : MethodMaster.ListnerAlertDialog
                                {
                                    override fun onOkayClick()
                                    {
                                        if (mContext != null) MethodMaster.logoutFully(mContext!!, true)
                                    }
                                })
                        }
                        else -> {}
                    }
                }

                // A transport failure leaves the grid unchanged and shows nothing to the user.
                override fun onFailure()
                {
                }
            })
        }
    }
    /**
     * Shows the empty view exactly when listVideos is null or has no items, and hides it
     * otherwise.
     */
    fun refreshemptyView()
    {
        if (mBinding != null)
        {
            if (listVideos != null && listVideos!!.size > 0) MethodMaster.hide(mBinding!!.relativeEmptyLayout)
            else
                MethodMaster.show(mBinding!!.relativeEmptyLayout)
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)


        // Any return from the video screen reloads the grid, so changes made there are picked up.
        if (requestCode == CODE_FOR_VIDEO_DETAIL_SCREEN) {
            callGetPostList(true)
        }
    }

    override fun onBackPressed()
    {
        // The result must be set before super.onBackPressed finishes the activity, so the caller
        // always receives RESULT_OK on back.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Reads homeDummyData, the same list as listVideos, so it shows whatever the activity has
     * appended or cleared. It draws one square cell per post and forwards clicks to the listener.
     */
    inner class MyPostListAdapter(  private val mContext: FragmentActivity,
                                    private val homeDummyData: ArrayList<ModelMaster.PostModel>,
                                    private val imgSize: Int,
                                    private val listener: MyPostsItemClickListener?) : RecyclerView.Adapter<MyPostListAdapter.Tempo>()
    {

        /**
         * Each view lookup may return null, and every use in onBindViewHolder checks for that
         * first.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView)
        {
            val mCardViewMyPostItem: CardView?
            val mRelativeLayoutMyPostItem: RelativeLayout?
            val mImageViewMyPostItem: ImageView?
            val mImageButtonMoreMyPostItem: ImageButton?

            init
            {
                this.mCardViewMyPostItem = itemView.findViewById(R.id.card_view_my_post_item)
                this.mRelativeLayoutMyPostItem = itemView.findViewById(R.id.relative_layout_my_post_item)
                this.mImageViewMyPostItem = itemView.findViewById(R.id.image_view_my_post_item)
                this.mImageButtonMoreMyPostItem = itemView.findViewById(R.id.image_button_more_my_post_item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo
        {
            val v = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_post_item, parent, false)
            return Tempo(v)
        }

        override fun onBindViewHolder(holder: Tempo, position: Int)
        {
            val mModel = homeDummyData[position]
            // Forces each card to be imgSize by imgSize pixels, which gives the three-column
            // square grid.
            if (holder.mCardViewMyPostItem != null) holder.mCardViewMyPostItem.layoutParams = FrameLayout.LayoutParams(imgSize, imgSize)
            // The thumbnail is requested only when att_thumb is not blank after trimming;
            // otherwise the cell's previous image is cleared.
            if (!mModel.att_thumb.trim().isEmpty())
            {
                if (holder.mImageViewMyPostItem != null) MethodMaster.setThisGlideImage(mContext, mModel.att_thumb, holder.mImageViewMyPostItem, MethodMaster.requestVideo)
            }
            else
            {
                holder.mImageViewMyPostItem?.let { Glide.with(it).clear(it) }
            }
            if (holder.mImageButtonMoreMyPostItem != null)
            {
                // Listeners are set again on every bind, so a recycled cell reports the model and
                // position it was bound to last.
                holder.mImageButtonMoreMyPostItem.setOnClickListener {
                    listener?.onMoreClick(mModel, position,holder.mImageButtonMoreMyPostItem)
                }
            }
            if (holder.mCardViewMyPostItem != null)
            {
                // Only the position is passed. The receiver sends the whole list and this index to
                // VideoActivity.
                holder.mCardViewMyPostItem.setOnClickListener { listener?.onItemClick(position) }
            }
        }

        override fun getItemCount(): Int
        {
            return homeDummyData.size
        }

    }

    /**
     * Lets the adapter report taps back to the activity without knowing about popups or
     * navigation.
     */
    interface MyPostsItemClickListener
    {
        fun onItemClick(position: Int)
        fun onMoreClick(model: ModelMaster.PostModel, position: Int,mImageButtonMoreMyPostItem: ImageButton)
    }

    companion object {

        /**
         * Request code for VideoActivity. onActivityResult reloads the grid only when this code
         * comes back.
         */
        const val CODE_FOR_VIDEO_DETAIL_SCREEN = 16

    }
}
