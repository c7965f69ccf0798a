/*
 * Shows the signed-in user's hidden posts as a three-column, page-by-page grid, with a second tab
 * that hosts a words list fragment. preset wires the adapter, scroll paging, pull-to-refresh and
 * tabs, then starts the first load. callGetHidePostList is the single loader: it either restarts
 * from page 1 or appends the next page, parses each JSON item into a PostModel and updates the
 * shared listVideos, pageIndex, isDataEmpty and isLoading fields. The popup's un-hide action, a
 * return from the video screen and refreshes all call that loader again with a clear. Clearing
 * bumps a generation counter, so only the latest request's response is applied.
 */
package com.talbetra.states.version1.activity.hide_posts

import android.app.Activity
import android.content.Context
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityHidePostsBinding
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.version1.fragment.savedOrHideWordsList.SavedHideWordsFragment
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster.PostModel
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import androidx.fragment.app.FragmentActivity
import okhttp3.RequestBody
import org.json.JSONObject

class HidePostsActivity : AppCompatActivity() {
    /**
     * Stays null until onCreate sets the content view, so every use goes through a null-safe let.
     */
    private var mBinding: ActivityHidePostsBinding? = null
    var mContext: Context? = null
    /**
     * Shared list backing the adapter; the loader appends or clears it, and the popup removes from
     * it.
     */
    var listVideos: ArrayList<PostModel>? = null
    var adapterVideos: MyPostListAdapter? = null
    /**
     * Next page number to request; reset to 1 on clear and advanced only after a full page.
     */
    var pageIndex = 1
    /**
     * Set once a page returns fewer than 20 items; blocks further scroll loads until a clearing
     * reload resets it.
     */
    var isDataEmpty = false
    /**
     * Guards the scroll listener so that only one append request runs at a time.
     */
    var isLoading = false
    // Bumped on each refresh so that responses of earlier requests are dropped
    private var requestGeneration = 0
    companion object {
        /**
         * Request code for the video screen; onActivityResult reloads the list when this code
         * comes back.
         */
        const val CODE_FOR_VIDEO_DETAIL_SCREEN = 16
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_hide_posts)
        mContext = this
        preset()
    }

    /**
     * Must run once after the binding exists, because the adapter, listeners and first load all
     * need the views.
     */
    private fun preset() {
        mBinding?.let { mBinding ->
            mContext?.let { mContext ->

                mBinding.backPress.setOnClickListener { onBackPressed() }

                // One list instance is shared by the field, the adapter and the item-click intent,
                // so adding to the field updates what the adapter shows.
                val listVideos = ArrayList<PostModel>()
                this.listVideos = listVideos
                mContext?.let { mContext ->
                    val sw = MethodMaster.screenHW(this)
                    // Cell side is the second value of screenHW, minus 18dp of gaps for three
                    // columns, divided by 3; for example, 1080 px minus 54 px leaves 1026 px,
                    // giving 342 px cells.
                    val mImageWidth = (sw.second - MethodMaster.getDpToPx(6f * 3)) / 3
                    adapterVideos = MyPostListAdapter(this, listVideos, mImageWidth, object : MyPostsItemClickListener {
                        override fun onItemClick(position: Int) {
                            // Passes the whole current list and the tapped index, so the video
                            // screen can start at that post; the result is handled in
                            // onActivityResult.
                            startActivityForResult(Intent(mContext, VideoActivity::class.java)
                                .putExtra("video_list", listVideos)
                                .putExtra("position", position)
                                .putExtra("isFrom", "profile"), CODE_FOR_VIDEO_DETAIL_SCREEN)
                        }

                        override fun onMoreClick(model: PostModel, position: Int, mImageButtonMoreMyPostItem: ImageButton) {
                            showMyPostItemPopup(model, position, mImageButtonMoreMyPostItem)
                        }
                    })

                    mBinding.recyclerViewMyPosts.adapter = adapterVideos
                    mBinding.recyclerViewMyPosts.addOnScrollListener(
                            object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    // canScrollVertically(1) is false once the grid cannot move
                                    // further down, which triggers the next page unless all data
                                    // is loaded or a load is already running.
                                    if (!recyclerView.canScrollVertically(1)) if (!isDataEmpty && !isLoading) {
                                        isLoading = true
                                        callGetHidePostList(false)
                                    }
                                }
                            })
                }

                // Pull-to-refresh restarts paging from page 1 and drops any response still
                // pending.
                mBinding.swipeRefreshLayout.setOnRefreshListener {
                    callGetHidePostList(true)
                }

                callGetHidePostList(true)

                mBinding.tabHidePost.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            selectTab(it.position)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }
                })
            }
        }
    }

    /**
     * Tab 0 shows the grid and tab 1 shows the words container; any other index changes nothing.
     */
    private fun selectTab(tabPosition: Int) {
        when (tabPosition) {
            0 -> {
                // List
                mBinding?.recyclerViewMyPosts?.visibility = View.VISIBLE
                mBinding?.frameLayoutWords?.visibility = View.GONE
            }
            1 -> {
                // Hidden words
                mBinding?.recyclerViewMyPosts?.visibility = View.GONE
                mBinding?.frameLayoutWords?.visibility = View.VISIBLE

                val sfBundle = Bundle()
                sfBundle.putString("isFrom", "Hide Post")
                // Replaces the fragment on each selection of tab 1, so a fresh instance is created
                // each time, with "isFrom" set to "Hide Post".
                supportFragmentManager.beginTransaction()
                        .replace(R.id.frameLayoutWords, SavedHideWordsFragment.newInstance(sfBundle))
                        .commit()
            }
        }
    }

    /**
     * With shouldclear true, it empties the list, resets paging and shows the swipe spinner;
     * otherwise it shows the bottom loader and asks for pageIndex. Both paths hide the empty view
     * until a response arrives.
     */
    fun callGetHidePostList(shouldclear: Boolean) {
        mBinding?.let { mBinding ->
            if (shouldclear) {
                listVideos?.clear()
                pageIndex = 1
                requestGeneration++
                isDataEmpty = false
                // Notifies the adapter right after clearing, so the grid never binds positions
                // that no longer exist.
                adapterVideos?.notifyDataSetChanged()
                mBinding.swipeRefreshLayout.isRefreshing = true
            } else MethodMaster.show(mBinding.relativeBottomLoading)

            MethodMaster.hide(mBinding.relativeEmptyLayout)
            isLoading = true

            val postParam = HashMap<String, RequestBody>()
            postParam.putSmart("method", "hidden_post_list")
            postParam.putSmart("limit", "20")
            postParam.putSmart("page", pageIndex.toString())
            postParam.putSmart("user_id", Prefs.getString("user_id", ""))
            // Captures the generation of this request for comparison when its callback runs.
            val generation = requestGeneration
            masterAPI(this, "post", postParam,
                    null, null, false,
                    false,
                    object : ResponseListner {
                        override fun onFailure() {
                            // A dropped stale callback leaves isLoading and the spinners
                            // untouched, because the newer request will reset them.
                            if (generation != requestGeneration) return
                            MethodMaster.hide(mBinding.relativeBottomLoading)
                            isLoading = false
                            mBinding.swipeRefreshLayout.isRefreshing = false
                            refreshemptyView()
                        }

                        override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                            if (generation != requestGeneration) return
                            MethodMaster.hide(mBinding.relativeBottomLoading)
                            isLoading = false
                            mBinding.swipeRefreshLayout.isRefreshing = false
                            // After a clearing load, the empty view is shown first;
                            // refreshemptyView on success or FAILED then hides it if items
                            // arrived. For other statuses it stays shown.
                            if (shouldclear)
                                MethodMaster.show(mBinding.relativeEmptyLayout)
                            else
                                MethodMaster.hide(mBinding.relativeEmptyLayout)

                            when (status) {
                                EnumStatus.SUCCESS -> {
                                    val listTemp = ArrayList<PostModel>()
                                    (rootObject to "data").ubgetJSONArray { jsonArray ->
                                        println("videoflag:C=" + jsonArray.length())
                                        if (jsonArray.length() > 0) {
                                            for (index in 0 until jsonArray.length()) {
                                                val jsonObject = jsonArray.getJSONObject(index)
                                                val model = PostModel()

                                                (jsonObject to "post_id").ubgetJSONString { model.post_id = it }

                                                (jsonObject to "user_id").ubgetJSONString { model.user_id = it }

                                                (jsonObject to "title").ubgetJSONString { model.title = it }

                                                (jsonObject to "description").ubgetJSONString { model.description = it }

                                                (jsonObject to "status").ubgetJSONString { model.status = it }

                                                (jsonObject to "reg_date").ubgetJSONString { model.reg_date = it }

                                                (jsonObject to "name").ubgetJSONString { model.name = it }

                                                (jsonObject to "photo").ubgetJSONString { model.photo = it }

                                                (jsonObject to "level").ubgetJSONString { model.level = it }

                                                (jsonObject to "comments").ubgetJSONString { model.comments = it }

                                                (jsonObject to "likes").ubgetJSONString { model.likes = it }

                                                (jsonObject to "viewed").ubgetJSONString { model.viewed = it }

                                                (jsonObject to "tags").ubgetJSONString { model.tags = it }

                                                (jsonObject to "is_commented").ubgetJSONString { model.is_commented = it }

                                                (jsonObject to "is_liked").ubgetJSONString { model.is_liked = it }

                                                (jsonObject to "is_taged").ubgetJSONString { model.is_taged = it }

                                                (jsonObject to "attachment").ubgetJSONString { model.attachment = it }

                                                (jsonObject to "attachment_id").ubgetJSONString { model.attachment_id = it }

                                                (jsonObject to "att_thumb").ubgetJSONString { model.att_thumb = it }

                                                (jsonObject to "is_following").ubgetJSONString { model.is_following = it }

                                                (jsonObject to "attachment_count").ubgetJSONString { model.attachment_count = it }

                                                (jsonObject to "is_shared").ubgetJSONString { model.is_shared = it }

                                                (jsonObject to "is_bookmarked").ubgetJSONString { model.is_bookmarked = it }

                                                (jsonObject to "ideal_lifetime_ucoins").ubgetJSONString { model.ideal_lifetime_ucoins = it }

                                                (jsonObject to "lifetime_ucoins").ubgetJSONString { model.lifetime_ucoins = it }

                                                // Every field is read as a string through
                                                // ubgetJSONString, so a key that lacks a value
                                                // leaves the model's default in place.
                                                listTemp.add(model)
                                            }
                                        }
                                        listVideos?.addAll(listTemp)

                                        // A full page of 20 moves to the next page, for example
                                        // from page 1 to page 2; a short page, such as 7 items,
                                        // sets isDataEmpty so scrolling stops loading.
                                        if (listTemp.size >= 20) pageIndex++ else isDataEmpty = true

                                        adapterVideos?.notifyDataSetChanged()
                                        refreshemptyView()
                                    }
                                }
                                // A FAILED status only refreshes the empty view and keeps the
                                // items already loaded.
                                EnumStatus.FAILED -> refreshemptyView()
                                // A token error shows the server message, and on OK logs the user
                                // out fully.
                                EnumStatus.TOKENERROR -> MethodMaster.showAlert(this@HidePostsActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        MethodMaster.logoutFully(this@HidePostsActivity, true)
                                    }
                                })
                                else -> {
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Anchors a menu to the tapped item's more button; position is the holder's adapter position
     * at click time.
     */
    private fun showMyPostItemPopup(post: PostModel, position: Int, mImageButtonMoreMyPostItem: ImageButton) {
        // creating a popup menu
        val popup = PopupMenu(mContext, mImageButtonMoreMyPostItem)
        // inflating menu from xml resource
        popup.menuInflater.inflate(R.menu.menu_hide_post, popup.menu)

        // adding click listener
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_un_hide_post -> {
                    // Sends the request and removes the item locally at once; the API callback
                    // then reloads the whole list with a clear, on success and on network failure.
                    callHidePostApi(post.post_id)
                    listVideos?.removeAt(position)
                    // notifyItemRemoved animates just that cell; later clicks read fresh adapter
                    // positions, so the shifted indices stay correct.
                    adapterVideos?.notifyItemRemoved(position)
                }
            }
            // Returning true marks the menu click as handled for every item id.
            true
        }
        // displaying the popup
        popup.show()
    }

    /**
     * Posts the post_id under method "hide_post" behind a blocking loading dialog. The dialog is
     * dismissed on failure and on every response status; a network failure reloads the list.
     */
    private fun callHidePostApi(post_id: String) {
        // Keeps the loading dialog in a local value, so each callback below can dismiss the same
        // instance.
        val dialog = MethodMaster.showLoading(this)

        val postParam = HashMap<String, RequestBody>()
        postParam.putSmart("method", "hide_post")
        postParam.putSmart("post_id", post_id)

        masterAPI(this, "post",
                postParam, null, null,
                false, false, object : ResponseListner {
            override fun onFailure() {
                dialog.dismiss()
                callGetHidePostList(true)
            }

            override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                dialog.dismiss()
                when (status) {
                    EnumStatus.SUCCESS -> {
                        dialog.dismiss()
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
                        callGetHidePostList(true)
                    }
                    // FAILED shows the message only and does not reload, so the item removed
                    // locally stays out of the grid until the next refresh.
                    EnumStatus.FAILED -> MethodMaster.showAlert(this@HidePostsActivity, message, false, object : MethodMaster.ListnerAlertDialog{
                        override fun onOkayClick() {}
                    })
                    EnumStatus.TOKENERROR -> MethodMaster.showAlert(this@HidePostsActivity, message, false, object : MethodMaster.ListnerAlertDialog{
                        override fun onOkayClick() {
                            MethodMaster.logoutFully(this@HidePostsActivity, true)
                        }
                    })
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Shows the empty layout when the list is null or empty, and hides it otherwise.
     */
    fun refreshemptyView() {
        mBinding?.let { mBinding ->
            if (listVideos?.isNotEmpty() == true) {
                MethodMaster.hide(mBinding.relativeEmptyLayout)
                return
            }
            MethodMaster.show(mBinding.relativeEmptyLayout)
        }
    }

    /**
     * Inner class, so it can reach the activity; it reads the same list instance it was given in
     * preset.
     */
    inner class MyPostListAdapter(
            private var mContext: FragmentActivity,
            private var homeDummyData: ArrayList<PostModel>,
            private var imgSize: Int, private var listener: MyPostsItemClickListener?) : RecyclerView.Adapter<MyPostListAdapter.Tempo>() {


        /**
         * Views are looked up once per holder; each may be null if the layout lacks the id, hence
         * the safe calls in onBindViewHolder.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mCardViewMyPostItem = itemView.findViewById<CardView>(R.id.card_view_my_post_item)
            val mRelativeLayoutMyPostItem = itemView.findViewById<RelativeLayout>(R.id.relative_layout_my_post_item)
            val mImageViewMyPostItem = itemView.findViewById<ImageView>(R.id.image_view_my_post_item)
            val mImageButtonMoreMyPostItem = itemView.findViewById<ImageButton>(R.id.image_button_more_my_post_item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            return Tempo(LayoutInflater.from(mContext).inflate(R.layout.adapter_my_post_item, parent, false))
        }

        override fun getItemCount(): Int {
            return homeDummyData.size
        }

        override fun onBindViewHolder(holder: Tempo, position: Int) {

            val model = homeDummyData[position]
            // Forces each card to a square of imgSize pixels, which assumes the item root sits in
            // a FrameLayout.
            holder.mCardViewMyPostItem?.layoutParams = FrameLayout.LayoutParams(imgSize, imgSize)

            // A blank thumbnail after trimming clears any pending Glide load, so a recycled cell
            // does not keep showing another post's image.
            if (model.att_thumb.trim().length > 0) {
                holder.mImageViewMyPostItem?.let {
                    MethodMaster.setThisGlideImage(mContext, model.att_thumb, it, MethodMaster.requestVideo)
                }
            } else {
                holder.mImageViewMyPostItem?.let { Glide.with(it).clear(it) }
            }

            holder.mImageButtonMoreMyPostItem?.setOnClickListener {
                // Reads the position at click time, not at bind time, and skips NO_POSITION while
                // the item is being removed or laid out.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION)
                    listener?.onMoreClick(model, currentPosition, holder.mImageButtonMoreMyPostItem)
            }

            holder.mCardViewMyPostItem?.setOnClickListener {
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION)
                    listener?.onItemClick(currentPosition)
            }
        }
    }

    /**
     * Callbacks from grid cells to the activity: the more button opens the popup and the card
     * opens the video screen.
     */
    interface MyPostsItemClickListener {
        fun onMoreClick(model: PostModel, position: Int, mImageButtonMoreMyPostItem: ImageButton)
        fun onItemClick(position: Int)
    }

    /**
     * Returning from the video screen reloads from page 1 whatever the result code, so changes
     * made there appear in the grid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CODE_FOR_VIDEO_DETAIL_SCREEN -> {
                callGetHidePostList(true)
            }
        }
    }

    /**
     * Always reports RESULT_OK to the caller before closing, whether or not anything changed.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
