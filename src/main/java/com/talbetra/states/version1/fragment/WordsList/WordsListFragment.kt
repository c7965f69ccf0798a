/*
 * Shows a paged, searchable list of posts of type "words" in a RecyclerView and handles the row
 * actions the adapter reports: profile, like, like list, comments, share and a more-options menu.
 * Posts are fetched through masterAPI with method get_post_list, either as a clearing reload
 * (first load, pull-to-refresh, new search or filter) or as the next page when the list is
 * scrolled to its end. listVideos, pageIndex, isLoading, isDataEmpty and loadGeneration hold that
 * paging state between requests. Row actions send their own API calls (like, share, report,
 * bookmark, block, hide, delete) and either patch the shown row or pass the result to response
 * classes. Sharing to another user goes through NewChatActivity for a result, then finds or
 * creates a chat room in Firebase Realtime Database before opening MessageListActivity.
 */
package com.talbetra.states.version1.fragment.WordsList

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.getValue
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentWordsListBinding
import com.talbetra.states.version1.activity.comment.CommentActivity
import com.talbetra.states.version1.activity.like.LikeActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.adapter.WordsListAdapter
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.ChatRoom
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Instances are made through newInstance. onAttach runs before onCreateView in the fragment
 * lifecycle, and preset relies on that because it only builds the adapter when mContext is already
 * set.
 */
class WordsListFragment : Fragment() {

    /**
     * Request code for the NewChatActivity launch in showShareOptionPopup; onActivityResult only
     * acts on a result that carries this code together with RESULT_OK.
     */
    private val requestCodeUser = 1100

    /**
     * Set in onCreateView; preset, callGetVideos and refreshemptyView do nothing while it is null.
     */
    private var mBinding: FragmentWordsListBinding? = null

    /**
     * Host activity, stored in onAttach and cleared in onDetach. The report, block and hide calls
     * dereference it with !!, so they require the fragment to be attached when they run.
     */
    internal var mContext: FragmentActivity? = null

    /**
     * Only set when the host implements WordsListFragmentInterface; it stays null otherwise, and
     * the edit menu item then does nothing.
     */
    private var listener: WordsListFragmentInterface? = null

    /**
     * Rows currently shown. preset hands this same list object to the adapter's constructor, and
     * every row callback looks its post up here by adapter position.
     */
    internal var listVideos: ArrayList<ModelMaster.PostModel>? = null
    internal var adapterVideos: WordsListAdapter? = null

    /**
     * True while a page request is pending; the scroll listener will not start another request
     * while it is set.
     */
    internal var isLoading = false
    /**
     * Once true, reaching the bottom of the list no longer requests pages; a clearing reload sets
     * it back to false.
     */
    internal var isDataEmpty = false
    /**
     * 1-based page number sent as "page"; a clearing reload resets it to 1.
     */
    internal var pageIndex = 1
    /**
     * Counts clearing reloads; its value at request time is passed to CallGetVideosResponse along
     * with shouldclear.
     */
    internal var loadGeneration = 0

    /**
     * Sent as filter_by only when non-null; null leaves the parameter out of the request.
     */
    private var filterKey : String? = null
    /**
     * Sent as search on every list request, including when it is the empty string.
     */
    private var searchKey : String = ""

    val database = FirebaseDatabase.getInstance(Toolbox.db_link)
    /**
     * Root reference under which the chatroom and chathistory nodes are read and written.
     */
    val dbReference: DatabaseReference = FirebaseDatabase.getInstance(Toolbox.db_link).reference


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; preset then runs before the view is returned, so the first load starts
        // during view creation.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_words_list, container, false)
        preset()
        return mBinding?.root
    }

    /**
     * Wires the adapter, infinite scroll and pull-to-refresh, then starts the first clearing load.
     * The adapter and scroll listener are only set up when mContext is present; the refresh
     * listener and the first load run regardless.
     */
    private fun preset() {
        mBinding?.let { binQuote ->

            val list = arrayListOf<ModelMaster.PostModel>()
            listVideos = list

            mContext?.let { mContext ->

                adapterVideos = WordsListAdapter(mContext = mContext, homeDummyData = list)
                // Each callback receives an adapter position and reads the post from listVideos; a
                // null list or a null post_id makes the action do nothing.
                adapterVideos?.setOnItemClickListener(object : WordsListAdapter.SetOnItemClick {
                    override fun onProfileClick(position: Int) {
                        // With no stored user_id the empty default differs from any non-empty
                        // owner id, so the profile screen opens for such posts.
                        val userId = Prefs.getString("user_id", "")
                        val model:ModelMaster.PostModel? = listVideos?.get(position)
                        val modelUserId:String? = model?.user_id
                        // Only other users' profiles are opened from the list
                        if (userId != modelUserId) {
                            context?.let {
                                it.startActivity(Intent(context, OtherUserProfileActivity::class.java)
                                    .putExtra("isFrom","words")
                                    .putExtra("user_id", listVideos?.get(position)?.user_id))
                            }
                        }
                    }

                    // The server call is the same for like and unlike; the local row is only
                    // flipped after a successful response in likePost.
                    override fun onLikeOrDislikeClick(position: Int) {
                        listVideos?.get(position)?.post_id?.let { postId ->
                            likePost(postId, position)
                        }
                    }

                    override fun onLikeClick(position: Int) {
                        listVideos?.get(position)?.post_id?.let { postId ->
                            val intent = Intent(requireContext(), LikeActivity::class.java).putExtra("post_id", postId)
                            context?.let {
                                it.startActivity(intent)
                            }
                        }
                    }
                    override fun onCommentClick(position: Int) {
                        listVideos?.get(position)?.post_id?.let { postId ->
                            val intent = Intent(requireContext(), CommentActivity::class.java).putExtra("post_id", postId)
                            context?.let {
                                it.startActivity(intent)
                            }
                        }
                    }

                    // Both popups are anchored to the view that was tapped inside the row.
                    override fun onShareClick(position: Int, view: View) {
                        listVideos?.get(position)?.let { model ->
                            showShareOptionPopup(model, view)
                        }
                    }

                    override fun onMoreOptionClick(position: Int, view: View) {
                        listVideos?.get(position)?.let { model ->
                            showMoreOptionPopup(model, view)
                        }
                    }
                })
                binQuote.recyclerViewWordsList.adapter = adapterVideos

                binQuote.recyclerViewWordsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Called on every scroll event, so the isLoading and isDataEmpty checks are
                    // what keep one arrival at the bottom from firing repeated page requests.
                    // canScrollVertically(1) is false only when the list cannot move further down.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Load the next page once the bottom of the list is reached
                        val loadMore = !recyclerView.canScrollVertically(1) && !isDataEmpty && !isLoading
                        if (loadMore) {
                            isLoading = true
                            callGetVideos(false)
                        }
                    }
                })
            }

            // Pull-to-refresh discards all rows and reloads from page 1 with the current search
            // and filter.
            binQuote.swipeRefreshLayout.setOnRefreshListener {
                callGetVideos(true)
            }

            callGetVideos(true)
        }
    }

    /**
     * Builds and sends one get_post_list request. With shouldclear true it empties the list, bumps
     * loadGeneration, restarts at page 1 and shows the refresh spinner; with false it keeps the
     * rows and shows the bottom loader for the next page. Both paths hide the empty view and mark
     * loading. Example: after searchThisKey("rose") with no filter, the request carries
     * type=words, limit=20, search=rose, page=1 and no filter_by.
     */
    fun callGetVideos(shouldclear: Boolean) {

        mBinding?.let { binQuote ->

            if (shouldclear) {
                listVideos?.clear()
                loadGeneration++
                pageIndex = 1
                isDataEmpty = false
                // Tells the adapter at once that the rows are gone, so the emptied list is drawn
                // while the reload is pending.
                adapterVideos?.notifyDataSetChanged()
                binQuote.swipeRefreshLayout.isRefreshing = true
            } else {
                MethodMaster.show(binQuote.relativeBottomLoading)
            }

            MethodMaster.hide(binQuote.relativeEmptyLayout)
            isLoading = true

            val params = HashMap<String, RequestBody>()
            params.putSmart("method", "get_post_list")
            params.putSmart("type", "words")
            params.putSmart("limit", "20")
            params.putSmart("search", searchKey)
            filterKey?.let { params.putSmart("filter_by", it) }
            params.putSmart("page", pageIndex.toString())

            // CallGetVideosResponse receives the binding, this fragment, shouldclear and the
            // generation number captured now.
            context?.let { mContext ->
                masterAPI(mContext, "post", params, null, null, false, false, CallGetVideosResponse(binQuote,this,shouldclear,loadGeneration))
            }
        }
    }

    /**
     * Shows the empty layout when listVideos is null or has no rows, otherwise hides it. The
     * message depends on the trimmed search key: "rose" gives no_search_result_found, while "" or
     * "   " gives no_words_found.
     */
    internal fun refreshemptyView() {
        mBinding?.let { binQuote ->

            val itemCount = listVideos?.let { if(it.size>0) listVideos else null }

            if (itemCount!=null) {
                MethodMaster.hide(binQuote.relativeEmptyLayout)
            } else {
                val searchKeyData = if(searchKey.trim().isNotEmpty()) searchKey else null
                if (searchKeyData!=null) {
                    binQuote.textViewNoDataMessage.text = context?.getString(R.string.no_search_result_found)
                } else {
                    binQuote.textViewNoDataMessage.text = context?.getString(R.string.no_words_found)
                }
                MethodMaster.show(binQuote.relativeEmptyLayout)
            }
        }
    }

    /**
     * Sends like_post for the post; the local row is changed from its current is_liked value only
     * when the response status is SUCCESS.
     */
    private fun likePost(postId : String, position: Int) {
        val params = HashMap<String, RequestBody>()
        params.putSmart("method", "like_post")
        params.putSmart("post_id", postId)
        params.putSmart("type", "words")

        context?.let { mContext ->
            masterAPI(mContext, "post", params, null, null, false,false, object : ResponseListner {

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    when (status) {
                        EnumStatus.SUCCESS -> {

                            // getOrNull keeps this from failing when the position no longer
                            // exists, for example when a reload cleared the list while the request
                            // was pending.
                            listVideos?.getOrNull(position)?.let { model ->
                                model.is_liked?.let {
                                    // Example: is_liked "0" with likes "4" becomes is_liked "1"
                                    // and likes "5"; is_liked "1" with likes "5" goes back to "0"
                                    // and "4". A null is_liked leaves the row values unchanged.
                                    if (it=="0") {
                                        listVideos?.getOrNull(position)?.let {
                                            it.is_liked = "1"
                                            adapterVideos?.onLike(position)
                                            it.likes = ((it.likes.toInt())+1).toString()
                                        }
                                    } else {
                                        listVideos?.getOrNull(position)?.let {
                                            it.is_liked = "0"
                                            adapterVideos?.onDisLike(position)
                                            it.likes = ((it.likes.toInt())-1).toString()
                                        }
                                    }
                                }
                            }

                            // The row is redrawn with the model as payload even when is_liked was
                            // null and nothing was flipped.
                            val model = listVideos?.getOrNull(position)
                            model?.let { adapterVideos?.notifyItemChanged(position, it) }
                        }
                        EnumStatus.FAILED -> {

                            // A failed status shows the server message in an alert; any other
                            // status and onFailure leave the row untouched.
                            this@WordsListFragment.mContext?.let { MethodMaster.showAlert(it, message, false, LikePostAlertListener()) }
                        }
                        else -> {
                        }
                    }
                }

                override fun onFailure() {

                }
            })
        }
    }
    /**
     * The click listener returns true for every item so the tap counts as handled.
     */
    private fun showShareOptionPopup(model: ModelMaster.PostModel, view: View) {

        val popup = PopupMenu(context, view, Gravity.RIGHT)
        popup.menuInflater.inflate(R.menu.menu_share_option, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {

                // onActivityResult reads post_id, thumb_url and the chosen user back from the
                // returned Intent.
                R.id.action_dm_share -> {
                    val intent = Intent(context,NewChatActivity::class.java)
                    intent.putExtra("post_id",model.post_id)
                    intent.putExtra("thumb_url",model.att_thumb)
                    startActivityForResult(intent,requestCodeUser)
                }

                // The share is reported to the server and the system chooser is opened straight
                // after; the chooser does not wait for the API response.
                R.id.action_social_media_share -> {
                    callSharePostApi(model)
                    shareIntent(model)
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Records the share with the stored user_id, which is empty when none is stored;
     * SharePostResponse handles the reply.
     */
    private fun callSharePostApi(model: ModelMaster.PostModel) {

        val params = HashMap<String, RequestBody>()
        params.putSmart("method", "post_share")
        params.putSmart("post_id", model.post_id)
        params.putSmart("user_id", Prefs.getString("user_id", ""))
        params.putSmart("type", "words")

        context?.let { mContext ->
            masterAPI(mContext, "post", params, null, null, false,false, SharePostResponse())
        }
    }

    /**
     * Builds plain-text share content from the description only. Example: description "Be kind"
     * gives the title string followed by ":- Be kind"; an empty description shares an empty text.
     */
    private fun shareIntent(model: ModelMaster.PostModel) {
        var content = ""
        val title = if (model.description.isNotEmpty()) model.description else null
        title?.let {
            val textTitle = context?.resources?.getString(R.string.title)
            content += textTitle + ":- " + model.description
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // If no app can handle ACTION_SEND, the ActivityNotFoundException is caught and a toast is
        // shown instead.
        try {
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No App is installed to share.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Shows the options menu for one post. Items are addressed by position in menu_report_video,
     * so the order of items in that menu resource must stay in step with the indexes 0 to 5 used
     * here.
     */
    private fun showMoreOptionPopup(model: ModelMaster.PostModel, view: View) {

        val popup = PopupMenu(context, view, Gravity.RIGHT)
        popup.menuInflater.inflate(R.menu.menu_report_video, popup.menu)

        val menuBuilder: Menu = popup.menu

        // A bookmarked post ("1") gets the item at index 1 retitled to remove_bookmark; any other
        // value keeps the menu's own title.
        val bookmark = model.is_bookmarked
        if (bookmark=="1") {
            menuBuilder.getItem(1).setTitle(R.string.remove_bookmark)
        }

        // Own posts only get edit/delete, other users' posts get the remaining options
        if (model.user_id==Prefs.getString("user_id",model.user_id)){
            // This branch is also taken when no user_id is stored, since the default passed to
            // getString is the post's own user_id.
            menuBuilder.getItem(0).setVisible(false)
            menuBuilder.getItem(1).setVisible(false)
            menuBuilder.getItem(2).setVisible(false)
            menuBuilder.getItem(3).setVisible(false)
        } else {
            // For other users' posts, indexes 4 and 5 are hidden and indexes 0 to 3 stay visible.
            menuBuilder.getItem(4).setVisible(false)
            menuBuilder.getItem(5).setVisible(false)
        }

        // Block, hide and delete first ask for confirmation in a two-button alert whose listener
        // gets this fragment and the post; report opens the report dialog, bookmark calls the API
        // directly and edit goes to the host.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {

                R.id.action_report -> {
                    gotoReportPost(model.post_id)
                }

                // Needs both the context for the button labels and mContext for the alert; if
                // either is null the tap does nothing.
                R.id.action_block_user -> {
                    context?.let { contextData ->
                        mContext?.let {
                            val mMessage = resources.getString(R.string.are_you_sure_you_want_to_block_this_user)
                            MethodMaster.showAlertTwoButton(it, mMessage,false, BlockUserAlertListener(this,model),contextData.getString(R.string.block),contextData.getString(R.string.no))
                        }
                    }
                }

                R.id.action_hide_post -> {
                    context?.let { contextData ->
                        mContext?.let {
                            val mMessage = resources.getString(R.string.are_you_sure_you_want_to_hide_this_post)
                            MethodMaster.showAlertTwoButton(it, mMessage,false, HidePostAlertListener(this,model),contextData.getString(R.string.hide),contextData.getString(R.string.no))
                        }
                    }
                }

                R.id.action_bookmark -> {
                    callBookMarkApi(model)
                }

                R.id.action_delete_post -> {
                    context?.let { contextData ->
                        mContext?.let {
                            val mMessage = resources.getString(R.string.are_you_sure_you_want_to_delete_this_post)
                            MethodMaster.showAlertTwoButton(it, mMessage,false, DeletePostPopupListener(this,model),contextData.getString(R.string.delete),contextData.getString(R.string.no))
                        }
                    }
                }

                R.id.action_edit_post -> {
                    gotoEditPost(model)
                }
            }

            true
        }

        popup.show()
    }

    /**
     * Opens the report dialog; pressing send passes the entered reason and that dialog on to
     * callSendReportApi, while cancel does nothing.
     */
    private fun gotoReportPost(postId: String?) {

        context?.let {
            MethodMaster.reportPost(it, object : MethodMaster.ListenerReport {

                override fun onSendClick(reason: String, dialog: Dialog) {
                    callSendReportApi(postId, reason, dialog)
                }

                override fun onCancelClick() {
                }
            })
        }
    }

    /**
     * Shows a loading dialog before sending report_post; SendReportResponse receives this loading
     * dialog, the report dialog and the fragment.
     */
    private fun callSendReportApi(post_id: String?, report: String, dialog: Dialog) {
        val dialogSmall = MethodMaster.showLoading(mContext!!)
        val params = HashMap<String, RequestBody>()
        params.putSmart("method", "report_post")
        params.putSmart("post_id", post_id)
        params.putSmart("report", report)
        params.putSmart("type", "words")

        context?.let { mContext ->
            masterAPI(mContext, "post", params, null, null, false,false, SendReportResponse(dialogSmall, dialog,this))
        }
    }

    /**
     * Sends set_bookmark_post to the bookmark endpoint without changing the row here;
     * BookMarkResponse receives the model and the fragment.
     */
    private fun callBookMarkApi(model: ModelMaster.PostModel) {

        val params = HashMap<String, RequestBody>()
        params.putSmart("method", "set_bookmark_post")
        params.putSmart("post_id", model.post_id)
        params.putSmart("type", "words")

        context?.let { mContext ->
            masterAPI(mContext, "bookmark", params, null, null, false,false, BookMarkResponse(model,this))
        }
    }

    /**
     * Sends block_user to the user endpoint with the given id as blocked_user; the loading dialog
     * is handed to BlockUserResponse.
     */
    internal fun callBlockUserApi(userId: String?) {
        val dialog = MethodMaster.showLoading(mContext!!)
        val params = HashMap<String, RequestBody>()
        params.putSmart("method", "block_user")
        params.putSmart("blocked_user", userId)
        params.putSmart("type", "words")

        context?.let { mContext ->
            masterAPI(mContext, "user", params, null, null, false,false, BlockUserResponse(dialog,this))
        }
    }

    /**
     * Handles the result of the direct-message share. Only a RESULT_OK for requestCodeUser that
     * carries a "model" extra continues; the chosen user is read back as a Serializable
     * UserListModelItem.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeUser && resultCode == Activity.RESULT_OK) {
            if (data!=null) {
                var postId = data.extras?.getString("post_id")
                var thumbUrl = data.extras?.getString("thumb_url")
                var otherUser : NewChatActivity.UserListModelItem? = null
                if (data.hasExtra("model")) {
                    otherUser = data.extras?.getSerializable("model") as NewChatActivity.UserListModelItem?
                }
                otherUser?.let { userItem ->
                    try {
                        // The whole chatroom node is read once and searched in memory for a room
                        // whose channel_id equals the id MethodMaster.getUniqueChatId returns for
                        // the chosen user.
                        val chatRoomRef: DatabaseReference = dbReference.child("chatroom")
                        chatRoomRef.addListenerForSingleValueEvent(object : ValueEventListener {
                            override fun onDataChange(dataSnapshot: DataSnapshot) {
                                val value: HashMap<String?, ChatRoom>? = dataSnapshot.getValue<HashMap<String?, ChatRoom>>()
                                value?.let { chatList ->
                                    if (chatList.size>0) {
                                        var roomKey : String? = null
                                        // The first matching key is kept and the loop stops there.
                                        for ((key, chat) in chatList) {
                                            if (chat.channel_id==userItem.user_id?.let { MethodMaster.getUniqueChatId(it) }) {
                                                roomKey = key
                                                break
                                            }
                                        }
                                        // A missing node, an empty map or no matching room all
                                        // lead to createChatRoom; an existing room is opened with
                                        // its key plus the shared post's id and thumbnail.
                                        if (roomKey==null) {
                                            createChatRoom(chatRoomRef,userItem,postId,thumbUrl)
                                        } else {
                                            context?.let { MethodMaster.openChatRoom(it, userItem, roomKey, postId, thumbUrl) }
                                        }
                                    } else {
                                        createChatRoom(chatRoomRef,userItem,postId,thumbUrl)
                                    }
                                }?: run {
                                    createChatRoom(chatRoomRef,userItem,postId,thumbUrl)
                                }
                            }

                            // Read errors are only logged; no room is created or opened.
                            override fun onCancelled(error: DatabaseError) {
                                Log.e(" Failed to read chatRoom data ", error.toException().toString())
                            }
                        })
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Creates the chat room and both users' chat history entries under the id from
     * MethodMaster.getUniqueChatId, then opens MessageListActivity. A null user_id or a blank id
     * means nothing is written or opened.
     */
    private fun createChatRoom(chatRoomRef : DatabaseReference, otherUserModel : NewChatActivity.UserListModelItem, postId: String?, thumbUrl: String?) {

        val roomId = otherUserModel.user_id?.let { MethodMaster.getUniqueChatId(it) }
        val chatId = if (roomId!=null && roomId.trim().isNotEmpty()) roomId else null
        chatId?.let {
            val userId = Prefs.getString("user_id", "")
            val chatRoom = ChatRoom(it, otherUserModel.user_id, userId)
            val roomRef: DatabaseReference = chatRoomRef.child(it)
            // The completion callback of the room write ignores both the error and the reference.
            roomRef.setValue(chatRoom) { _, _ -> }

            val chatHistoryRef: DatabaseReference = dbReference.child("chathistory")
            userId?.let { myUserId ->
                // Chat history entry of the current user, opens the chat once written
                val ref = chatHistoryRef.child(myUserId).child(chatId)
                // The same millisecond timestamp is stored in both history entries.
                val dateTime = System.currentTimeMillis().toString()
                // The current user's entry stores the other user's id, name and photo, so each
                // side's history shows its chat partner.
                val chatHistory = ChatHistory(chatId,chatId,dateTime,"", "",otherUserModel.user_id,otherUserModel.name,otherUserModel.photo)
                ref.setValue(chatHistory)
                // Registered after setValue; the chat is opened only if this one-time read finds
                // the entry, and an exception while starting the activity is swallowed.
                ref.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        if (snapshot.exists()) {
                            try {
                                val intent = Intent(context, MessageListActivity::class.java)
                                intent.putExtra("chat_room_id", chatId)
                                intent.putExtra("model", chatHistory)
                                postId?.let {
                                    intent.putExtra("post_id", it)
                                }
                                thumbUrl?.let {
                                    intent.putExtra("thumb_url", it)
                                }
                                context?.startActivity(intent)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    override fun onCancelled(error: DatabaseError) {
                    }
                })

                // Matching chat history entry of the other user
                if (otherUserModel.user_id != null) {
                    val otherRef = chatHistoryRef.child(otherUserModel.user_id ?: "").child(chatId)
                    // The other user's entry points back at the current user, using the name and
                    // photo stored in Prefs, which are empty when missing.
                    val otherChatHistory = ChatHistory(chatId,chatId,dateTime,"", "",userId,Prefs.getString("name", ""),Prefs.getString("photo", ""))
                    otherRef.setValue(otherChatHistory)
                }
            }
        }
    }

    /**
     * Sends hide_post for the post; the loading dialog and the fragment go to HidePostResponse.
     */
    internal fun callHidePostApi(postId: String?) {
        val dialog = MethodMaster.showLoading(mContext!!)
        val params = HashMap<String, RequestBody>()
        params.putSmart("method", "hide_post")
        params.putSmart("post_id", postId)
        params.putSmart("type", "words")

        context?.let { mContext ->
            masterAPI(mContext, "post", params, null, null, false,false, HidePostResponse(dialog,this))
        }
    }

    /**
     * Editing is handed to the host activity; without a listener the menu item has no effect.
     */
    private fun gotoEditPost(model: ModelMaster.PostModel) {
        listener?.let {
            it.goToEditPostWords(model = model)
        }
    }

    internal fun goToDeletePost(postId: String?) {
        // The loading dialog is only created when mContext is set, so it may reach
        // DeletePostResponse as null.
        val dialog = mContext?.let { MethodMaster.showLoading(it) }
        val params = HashMap<String, RequestBody>()
        params.putSmart("method", "delete_post")
        params.putSmart("post_id",postId)
        params.putSmart("type", "words")

        context?.let { mContext ->
            masterAPI(mContext, "post", params, null, null, false,false, DeletePostResponse(dialog,this))
        }
    }

    /**
     * Stores the key and starts a clearing reload, so results start again from page 1.
     */
    fun searchThisKey(search:String) {
        searchKey = search
        callGetVideos(true)
    }

    /**
     * Null removes filter_by from the following requests; either way the list is reloaded from
     * page 1.
     */
    fun filterByThisKey(filter:String?) {
        filterKey = filter
        callGetVideos(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a FragmentActivity.
        mContext = context as FragmentActivity
        if (context is WordsListFragmentInterface) {
            listener = context
        }
    }

    /**
     * Only mContext is cleared here; calls that use mContext!! must not run after this.
     */
    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Implemented by the host activity to receive the post chosen for editing from the options
     * menu.
     */
    interface WordsListFragmentInterface {
        fun goToEditPostWords(model: ModelMaster.PostModel)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle:Bundle) = WordsListFragment().apply {
            // Copies the given bundle's entries into a fresh Bundle set as arguments, so keys
            // added to or removed from the caller's bundle later do not reach the fragment.
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }
}
