/*
 * Shows the comments on one post, loaded from the server in pages, and lets the user add a new
 * comment. The post id comes from the launching intent, and both the list request and the post
 * request send it to masterAPI. A swipe refresh or the first load clears the list and starts again
 * at page 1. Scrolling to the bottom asks for the next page, with the loading and no-more-data
 * flags stopping repeat requests. A successful new comment is added to the end of the same list,
 * and the empty message is shown or hidden from that list's size.
 */
package com.talbetra.states.version1.activity.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityCommentBinding
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.getTextTrimed
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import com.vanniktech.emoji.EmojiPopup
import java.io.Serializable
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * The screen state lives in nullable fields that onCreate fills, so each method reads them through
 * let blocks and does nothing if one is still null.
 */
class CommentActivity : AppCompatActivity() {

    var mBinding: ActivityCommentBinding? = null
    var mContext: Context? = null
    /**
     * Stays null when the intent has no post_id extra, and is then sent to the server as an empty
     * string.
     */
    private var postId: String? = null

    /**
     * The same list object is handed to CommentAdapter, so changes to it show only after the
     * adapter is notified.
     */
    var listNotification: ArrayList<CommentsModel>? = null
    var adapterNotification: CommentAdapter? = null

    private var isDataEmpty = false // to check if there is no more data to load
    private var isloading = true // to check if data is already loading
    private var pageCount = 0 // get the current page to call in API
    private var requestGeneration = 0 // bumped on each fresh load so that earlier responses are dropped

    /**
     * Tracks which icon the emoji button shows: false means the emoji icon, true means the
     * keyboard icon.
     */
    var isclick = false

    /**
     * initMetaData must run before preset, because preset ends by requesting the first page, and
     * that request reads postId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment)
        mContext = this

        initMetaData()
        preset()
    }

    /**
     * Reads post_id only when the key exists in the extras; otherwise postId keeps its old value.
     */
    private fun initMetaData() {
        val intent = intent
        intent?.extras?.let {
            if (it.containsKey("post_id"))
                it
            else
                null
        }?.let {
            postId = it.getString("post_id")
        }
    }


    private fun preset() {
        mBinding?.let { mBinding ->
            mContext?.let { mContext ->

                // header
                mBinding.backPress.setOnClickListener {
                    onBackPressed()
                }

                // emoji keyboard
                val popup = EmojiPopup.Builder.fromRootView(mBinding.mainLayout)
                    .setIconColor(ContextCompat.getColor(mContext, R.color.color_595859))
                    .setBackgroundColor(mContext.getColor(R.color.colorWhite))
                    .setOnSoftKeyboardCloseListener {
                        // When the soft keyboard closes, the flag and the icon go back to the
                        // emoji state, so the next popup starts from a known state.
                        isclick = false
                        mBinding.emojiIcon.setImageDrawable(
                            ContextCompat.getDrawable(mContext, R.drawable.emoji_icon)
                        )
                    }
                    .setOnEmojiPopupShownListener {
                        setEmojiKeyboardIcon()
                    }.build(mBinding.editTextComment)

                // The icon is swapped here only when the popup was open before toggling, meaning
                // it is closing; opening swaps it through the shown listener instead.
                mBinding.emojiIcon.setOnClickListener {
                    val wasShowing = popup.isShowing
                    popup.toggle()
                    if (wasShowing) {
                        setEmojiKeyboardIcon()
                    }
                }

                // Input that is empty after trimming sends nothing; otherwise the trimmed text is
                // posted.
                mBinding.sendMessage.setOnClickListener {
                    if (mBinding.editTextComment.getTextTrimed().isNotEmpty()) {
                        commentPost(mBinding.editTextComment.text.toString().trim())
                    }
                }

                //*******Initiate Recycler Adapter*********
                listNotification = ArrayList()
                // Must be created before the scroll and refresh listeners are added and before the
                // first load, since callGetComment clears and fills this list.
                adapterNotification = CommentAdapter(mContext, listNotification!!)
                val recyclermessage = mBinding.recyclerViewComment
                // Turns off nested scrolling for the list.
                recyclermessage.setNestedScrollingEnabled(false)
                recyclermessage.adapter = adapterNotification

                // notification list item click listner
                adapterNotification?.setOnItemClickListener(object : CommentAdapter.SetOnItemClick {
                    override fun onItemClick(friendPosition: Int) {

                    }

                    // The position comes from the adapter and indexes listNotification directly;
                    // an item with a null user_id opens nothing.
                    override fun onProfilePicClick(friendPosition: Int) {
                        listNotification?.get(friendPosition)?.user_id?.let { friendUid ->
                            goToProfileScreen(friendUid)
                        }
                    }

                    override fun onNameClick(friendPosition: Int) {
                        listNotification?.get(friendPosition)?.user_id?.let { friendUid ->
                            goToProfileScreen(friendUid)
                        }
                    }

                })


                // swipe refresh listner
                mBinding.swipeRefreshLayout.setOnRefreshListener {
                    // A refresh clears the list and reloads from page 1.
                    callGetComment(true)
                }

                // for loadmore pagination
                mBinding.recyclerViewComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                        // to load more data when recycler view reached to bottom
                        if (!recyclerView.canScrollVertically(1)) {
                            if (!isloading && !isDataEmpty) {
                                isloading = true
                                callGetComment(false)
                            }
                        }
                    }
                })

                // get first page of data itself
                callGetComment(true)
            }
        }
    }

    /**
     * Flips the icon between keyboard and emoji and then flips isclick. Starting from false, the
     * first call shows the keyboard icon and sets isclick to true.
     */
    private fun setEmojiKeyboardIcon() {
        mBinding?.let { mBinding ->
            mContext?.let { mContext ->
                if (isclick) {
                    mBinding.emojiIcon.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.emoji_icon)
                    )
                } else {
                    mBinding.emojiIcon.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.keyboard_icon)
                    )
                }
                isclick = !isclick
            }
        }
    }

    /**
     * Opens the other user's profile, passing the id under the user_id extra.
     */
    private fun goToProfileScreen(friendUid: String) {
        startActivity(
            Intent(mContext, OtherUserProfileActivity::class.java)
                .putExtra("user_id", friendUid)
        )
    }

    /**
     * A fresh load (isFresh true) resets paging and shows the swipe spinner. A follow-up load
     * keeps the list and shows the bottom loader. Both send the current pageCount with a limit of
     * 20.
     */
    private fun callGetComment(isFresh: Boolean) {
        mBinding?.let { mBinding ->
            // to make initial value of loading
            isloading = true

            if (isFresh) {
                // Clearing the list and bumping requestGeneration together means responses still
                // in flight from before the refresh are ignored, not added to the new list.
                listNotification!!.clear()
                pageCount = 1
                requestGeneration++
                isDataEmpty = false
                adapterNotification?.notifyDataSetChanged()
                mBinding.swipeRefreshLayout.isRefreshing = true
            } else {
                MethodMaster.show(mBinding.relativeBottomLoading)
            }


            val params = hashMapOf<String, RequestBody>()
            params.putSmart("method", "get_post_comments")
            params.putSmart("post_id", postId ?: "")
            params.putSmart("limit", "20")
            params.putSmart("page", "$pageCount")
            // Captures the generation for this request so its callbacks can tell whether a newer
            // fresh load has begun since.
            val generation = requestGeneration

            masterAPI("post", params, null, null, false, false, object : ResponseListner {
                override fun onFailure() {
                    // A stale failure must not clear the loading state or spinners that belong to
                    // the newer request.
                    if (generation != requestGeneration) return
                    isloading = false
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(mBinding.relativeBottomLoading)
                    hideShowEmptyMessage()
                }

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    // A stale response returns before touching the list, so old pages cannot mix
                    // into a refreshed list.
                    if (generation != requestGeneration) return
                    isloading = false
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(mBinding.relativeBottomLoading)
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // Each item in the data array becomes a CommentsModel. Any field that
                            // ubgetJSONString does not set stays null.
                            val friendList = ArrayList<CommentsModel>()

                            (rootObject to "data").ubgetJSONArray { jdata ->
                                for (item in jdata.iterator()) {
                                    val obj = CommentsModel().apply {
                                        (item to "comment_id").ubgetJSONString { this.comment_id = it }
                                        (item to "user_id").ubgetJSONString { this.user_id = it }
                                        (item to "comment").ubgetJSONString { this.comment = it }
                                        (item to "reg_date").ubgetJSONString { this.reg_date = it }
                                        (item to "name").ubgetJSONString { this.name = it }
                                        (item to "photo").ubgetJSONString { this.photo = it }
                                    }
                                    friendList.add(obj)
                                }
                            }


                            // The page count moves on only when at least 15 items come back. For
                            // example, page 1 returns 20 items, so pageCount becomes 2. If page 2
                            // then returns 12, isDataEmpty is set and scrolling loads nothing more
                            // until a refresh.
                            if (friendList.size >= 15) {
                                pageCount++
                            } else {
                                isDataEmpty = true
                            }

                            // add all the data to recycler array
                            listNotification?.addAll(friendList)
                            // Shown pages are never removed here, so the new page is simply
                            // appended after them.
                            adapterNotification?.notifyDataSetChanged()
                        }
                        EnumStatus.FAILED -> {
                            with(MethodMaster) {
                                // A server-reported failure shows the message, and the alert's
                                // okay button does nothing more.
                                this@CommentActivity.showAlert(message, false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {

                                    }
                                })
                            }
                        }
                        EnumStatus.TOKENERROR -> {
                            with(MethodMaster) {
                                this@CommentActivity.showAlert(message, false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        // For a token error, pressing okay logs the user out
                                        // through MethodMaster.logoutFully.
                                        MethodMaster.logoutFully(this@CommentActivity, true)
                                    }
                                })
                            }
                        }
                        else -> {
                        }
                    }

                    // Runs for every status in the current generation, so a failed first load with
                    // an empty list still shows the no-comments layout.
                    hideShowEmptyMessage()
                }
            })
        }
    }

    //to hide empty message when data is available
    fun hideShowEmptyMessage() {
        // Shows the list when it has at least one comment; a null or empty list shows the
        // no-comments layout instead.
        mBinding?.let { mBinding ->
            if (listNotification?.isNotEmpty() == true) {
                MethodMaster.show(mBinding.recyclerViewComment)
                MethodMaster.hide(mBinding.noCommentLayout)
            } else {
                MethodMaster.hide(mBinding.recyclerViewComment)
                MethodMaster.show(mBinding.noCommentLayout)
            }
        }
    }

    /**
     * Posts the comment for the current post while a loading dialog blocks the screen. Unlike
     * callGetComment, it does not check requestGeneration.
     */
    private fun commentPost(comment: String) {
        val dialog = MethodMaster.showLoading(this)

        val params = hashMapOf<String, RequestBody>()
        params.putSmart("method", "comment_post")
        params.putSmart("post_id", postId ?: "")
        params.putSmart("comment", comment)

        masterAPI("post", params, null, null, false, false, object : ResponseListner {
            override fun onFailure() {
                // On failure only the dialog is closed, and the typed text stays in the input.
                dialog.dismiss()
            }

            override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                dialog.dismiss()
                when (status) {
                    EnumStatus.SUCCESS -> {
                        // mContext was set to this activity in onCreate, so the cast holds.
                        MethodMaster.hideSoftKeyboard(mContext as Activity)

                        // Built from the single data object in the response. If that object is
                        // absent, every field stays null and the model is still added.
                        val model = CommentsModel().apply {
                            (rootObject to "data").ubgetJSONObject { jdata ->
                                (jdata to "comment_id").ubgetJSONString { this.comment_id = it }
                                (jdata to "user_id").ubgetJSONString { this.user_id = it }
                                (jdata to "comment").ubgetJSONString { this.comment = it }
                                (jdata to "reg_date").ubgetJSONString { this.reg_date = it }
                                (jdata to "name").ubgetJSONString { this.name = it }
                                (jdata to "photo").ubgetJSONString { this.photo = it }
                            }
                        }

                        adapterNotification?.let { adapterNotification ->
                            listNotification?.let { listNotification ->
                                listNotification.add(model)
                                // The new comment goes at the end. With 5 comments shown, it is
                                // inserted at index 5.
                                adapterNotification.notifyItemInserted(listNotification.size - 1)
                            }
                        }

                        mBinding?.let { mBinding ->
                            mBinding.editTextComment.setText("")
                            // Clears the input only after a successful post, then hides the empty
                            // message, since the list now has at least one item.
                            hideShowEmptyMessage()
                        }

                    }
                    EnumStatus.FAILED -> {
                        with(MethodMaster) {
                            this@CommentActivity.showAlert(message, false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {

                                }
                            })
                        }
                    }
                    EnumStatus.TOKENERROR -> {
                        with(MethodMaster) {
                            this@CommentActivity.showAlert(message, false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                    MethodMaster.logoutFully(this@CommentActivity, true)
                                }
                            })
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Holds one comment as strings read straight from the JSON, and each field may be null. It is
     * Serializable so it can be stored in a Bundle or passed in an Intent.
     */
    data class CommentsModel(
        var comment_id: String? = null,
        var user_id: String? = null,
        var comment: String? = null,
        var reg_date: String? = null,
        var name: String? = null,
        var photo: String? = null,
    ) : Serializable


    /**
     * Changes margins only when the view's layout params are MarginLayoutParams, and then asks for
     * a new layout; other params are left as they are.
     */
    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }


}
