/*
 * Shows the users who liked one post as a paged list with pull-to-refresh, and opens a user's
 * profile when their name or picture is tapped. The post id comes from the launching intent. Setup
 * then loads page 1, and each time the list is scrolled to the bottom the next page is fetched and
 * added to the shared listLikes that the adapter displays. The loading flag, the page counter and
 * the end-of-data flag decide when another page may be requested. A generation counter makes
 * responses from requests sent before the latest refresh get ignored.
 */
package com.talbetra.states.version1.activity.like

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityLikeBinding
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import java.io.Serializable
import okhttp3.RequestBody
import org.json.JSONObject

class LikeActivity : AppCompatActivity() {

    private var mBinding: ActivityLikeBinding? = null

    private var mContext: Context? = null

    // Adapter variable
    private var adapterLikes: LikeAdapter? = null

    //Loading Flag
    private var isloading: Boolean = true

    //Likes Model Array
    private var listLikes: ArrayList<LikesModel>? = null

    //Current Page Save
    private var pageCount = 0

    //Bumped on each refresh so that responses of earlier requests are dropped
    private var requestGeneration = 0

    //Holds if Data is empty or not
    private var isDataEmpty = false

    //Getting Intent data
    private var postId: String? = null


    /**
     * The binding must be set before preset() reads it, and initMetaData() must run first so
     * postId is known before the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_like)
        mContext = this
        initMetaData()
        preset()
    }

    private fun initMetaData() {
        // Without a post_id extra, postId stays null and the request sends an empty string for it.
        intent?.extras?.takeIf { it.containsKey("post_id") }?.apply {
            // Intent Values Data
            postId = getString("post_id")
        }
    }

    private fun preset() {
        mBinding?.apply {
            mContext?.apply {

                backPress.setOnClickListener { onBackPressed() }

                //Model Array
                listLikes = arrayListOf()

                //Initializing Adapter & Pass Data
                adapterLikes = LikeAdapter(this, listLikes!!)
                recyclerViewLikes.isNestedScrollingEnabled = false
                recyclerViewLikes.adapter = adapterLikes
                adapterLikes?.setOnItemClickListener(object : LikeAdapter.SetOnItemClick {
                    override fun onNameClick(position: Int) {
                        // Both the name tap and the picture tap open the same profile; a row with
                        // a null user_id does nothing.
                        listLikes?.get(position)?.user_id?.let { goToProfileScreen(it) }
                    }

                    override fun onItemClick(position: Int) {
                    }

                    override fun onProfilePicClick(position: Int) {
                        listLikes?.get(position)?.user_id?.let { goToProfileScreen(it) }
                    }
                })
                // Pull-to-refresh throws away the loaded pages and starts again from page 1.
                swipeRefreshLayout.setOnRefreshListener {
                    callGetLikes(true)
                }

                //scroll listener for RecyclerView
                recyclerViewLikes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // canScrollVertically(1) is false once the list cannot move further down,
                        // that is, at its bottom.
                        if (!recyclerView.canScrollVertically(1)) {
                            // This allows only one page request at a time and none after the last
                            // page, until a refresh clears isDataEmpty.
                            if (!isloading && !isDataEmpty) {
                                isloading = true
                                callGetLikes(false)
                            }
                        }
                    }
                })
                // The first load is treated as a refresh, so it sets pageCount to 1 and shows the
                // top spinner.
                callGetLikes(true)
            }
        }
    }

    //Moves to Other User Profile
    private fun goToProfileScreen(userId: String) {
        startActivity(Intent(mContext, OtherUserProfileActivity::class.java).putExtra("user_id", userId))
    }

    // Get likes list
    private fun callGetLikes(refreshing: Boolean) {
        // If the binding is null, no request is made.
        mBinding?.apply {
            //Default Value
            isloading = true

            if (refreshing) {
                // Callbacks from requests started before this point carry the old number and
                // return early, so they cannot add stale rows to the list cleared below.
                ++requestGeneration
                MethodMaster.hide(relativeBottomLoading)
                listLikes!!.clear()
                // Pages start at 1, and pageCount always holds the next page to ask for.
                pageCount = 1
                isDataEmpty = false
                adapterLikes?.notifyDataSetChanged()
                // A refresh shows the swipe spinner, while paging shows the bottom loader instead.
                swipeRefreshLayout.isRefreshing = true
            } else {
                MethodMaster.show(relativeBottomLoading)
            }

            // The generation is captured now so the callbacks can compare it with the current
            // value when they run.
            val generation = requestGeneration
            val mHashMap = HashMap<String, RequestBody>()
            mHashMap.putSmart("method", "get_post_likes")
            mHashMap.putSmart("post_id", postId ?: "")
            mHashMap.putSmart("limit", "20")
            mHashMap.putSmart("page", pageCount.toString())

            masterAPI(this@LikeActivity, "post", mHashMap, null, null, false, false, object : ResponseListner {
                override fun onFailure() {
                    // A failure shows no alert; it only clears the loading state and updates the
                    // empty view.
                    if (generation != requestGeneration) return
                    // CallBack Results
                    isloading = false
                    swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(relativeBottomLoading)
                    hideShowEmptyMessage()
                }

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    if (generation != requestGeneration) return
                    // Loading flags are cleared before the status is handled, so further scrolls
                    // can request again whatever the outcome.
                    isloading = false
                    swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(relativeBottomLoading)
                    when (status) {
                        EnumStatus.SUCCESS -> {

                            val arrayData = arrayListOf<LikesModel>()
                            Pair(rootObject, "data").ubgetJSONArray { jdata ->
                                jdata.iterator().forEach {
                                    arrayData.add(LikesModel().apply {
                                        Pair(it, "user_id").ubgetJSONString { s -> user_id = s }
                                        Pair(it, "reg_date").ubgetJSONString { s -> reg_date = s }
                                        Pair(it, "name").ubgetJSONString { s -> name = s }
                                        Pair(it, "photo").ubgetJSONString { s -> photo = s }
                                    })
                                }
                            }
                            // The request asks for 20 rows. A page of 20 moves pageCount from 1 to
                            // 2; a page of 8 sets isDataEmpty and stops loading on scroll.
                            if (arrayData.size >= 15) {
                                //Increase Page Count
                                ++pageCount
                            } else {
                                //Less likes left
                                isDataEmpty = true
                            }
                            // Rows are appended, because a refresh has already cleared the list
                            // before its request.
                            listLikes?.addAll(arrayData)
                            adapterLikes?.notifyDataSetChanged()
                        }
                        EnumStatus.FAILED -> {
                            MethodMaster.showAlert(this@LikeActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {

                                }
                            })
                        }
                        // A token error logs the user out once the alert is confirmed.
                        EnumStatus.TOKENERROR -> {
                            MethodMaster.showAlert(this@LikeActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                    MethodMaster.logoutFully(this@LikeActivity, true)
                                }
                            })
                        }
                        else -> {
                        }
                    }
                    // This runs for every status, so a failed first load with no rows still shows
                    // the empty message.
                    hideShowEmptyMessage()
                }
            })
        }
    }

    private fun hideShowEmptyMessage() {
        mBinding?.let {
            // apply returns the list, so the run block after ?: executes only when the list is
            // null or empty, swapping the list view for noCommentLayout.
            listLikes?.takeIf { it.isNotEmpty() }?.apply {
                MethodMaster.show(it.recyclerViewLikes)
                MethodMaster.hide(it.noCommentLayout)
            } ?: kotlin.run<Unit> {
                MethodMaster.hide(it.recyclerViewLikes)
                MethodMaster.show(it.noCommentLayout)
            }
        }
    }

    /**
     * One liker row; every field is a nullable string filled from the matching key of a data item.
     */
    data class LikesModel(
            var user_id: String? = null,
            var reg_date: String? = null,
            var name: String? = null,
            var photo: String? = null
    ) : Serializable
}
