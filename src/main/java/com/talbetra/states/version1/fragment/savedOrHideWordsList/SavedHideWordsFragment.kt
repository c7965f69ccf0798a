/*
 * Shows one paged list of word posts, either the user's bookmarked posts or their hidden ones,
 * chosen once in onCreate from the "isFrom" argument. preset builds the adapter over listVideos,
 * wires row clicks to like, share, profile and menu actions, and starts the first load. Later
 * pages come from the scroll listener, and page 1 comes again from pull-to-refresh. callGetSaved
 * and callGetHidePostList share pageIndex, isLoading, isDataEmpty and loadGeneration, so a refresh
 * discards replies to loads started before it. Sharing to a chat goes out to NewChatActivity and
 * comes back in onActivityResult, which finds or creates a Firebase chat room before opening it.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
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
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentSavedHideWordsBinding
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
import com.talbetra.states.version1.model.ModelMaster.PostModel
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import java.util.ArrayList
import java.util.HashMap
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Fragment for either the saved list or the hidden list. Build it through newInstance so the
 * "isFrom" argument is in place before onCreate reads it.
 */
class SavedHideWordsFragment : Fragment() {

    /**
     * Only read by refreshemptyView to pick the empty message: a non-blank key selects the "no
     * search result" text, otherwise the "no words" text.
     */
    private var searchKey: String = ""

    // Pagination
    var isDataEmpty: Boolean = false
    /**
     * Set before each request and cleared when its reply or failure arrives, so the scroll
     * listener cannot start a second page load while one is in flight.
     */
    var isLoading: Boolean = false
    /**
     * Next page to request, starting at 1. It grows by one only after a page returns at least one
     * row, and a refresh sets it back to 1.
     */
    var pageIndex: Int = 1
    /**
     * Bumped on every refresh. Each request captures the value it started with, and callbacks
     * whose captured value no longer matches return at once. Example: page 2 leaves with
     * generation 3, the user pulls to refresh (generation 4), and the late page 2 reply sees 3 !=
     * 4 and is dropped, so old rows never join the new list.
     */
    private var loadGeneration = 0
    /**
     * Rows shown by adapterVideos. Every change here is followed by a notify call on the adapter
     * so the RecyclerView matches it.
     */
    var listVideos: ArrayList<PostModel>? = null
    var adapterVideos: WordsListAdapter? = null
    /**
     * Non-null only after onCreateView. The load methods and refreshemptyView do nothing while it
     * is null.
     */
    private var mBinding: FragmentSavedHideWordsBinding? = null
    /**
     * True only when the "isFrom" argument is exactly "Hide Post". It picks the hidden-post
     * endpoint, the hide menu and the hidden-list refresh; in every other case the saved list is
     * used.
     */
    private var isFromHide = false
    /**
     * Preferred over requireActivity when building the adapter. The alert and loading dialogs are
     * shown only when it is non-null.
     */
    var mContext: FragmentActivity? = null

    /**
     * Tags the NewChatActivity launch so onActivityResult can tell its result apart.
     */
    private val requestCodeUser = 1100
    val database: FirebaseDatabase = FirebaseDatabase.getInstance(DB_LINK)
    /**
     * Root of the Realtime Database. The chatroom and chathistory nodes used for direct-message
     * sharing hang below it.
     */
    val dbReference: DatabaseReference = FirebaseDatabase.getInstance(DB_LINK).reference

    companion object {
        private const val DB_LINK = Toolbox.db_link

        @JvmStatic
        fun newInstance(bundle: Bundle) = SavedHideWordsFragment().apply {
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, a missing key or a null value all leave isFromHide false, so the
        // fragment falls back to the saved list.
        arguments?.let {
            if (it.containsKey("isFrom")) {
                if (it.getString("isFrom") != null) {
                    isFromHide = it.getString("isFrom").equals("Hide Post")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates the data-binding layout without attaching it. preset runs right away, because
        // it needs mBinding for the RecyclerView and refresh views.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_saved_hide_words,
            container, false
        )

        preset()
        return mBinding?.root
    }

    /**
     * Creates a new empty list and adapter, attaches click, scroll and refresh listeners, then
     * starts the first page-1 load for the current mode. It runs on each onCreateView, so a
     * recreated view starts again from an empty list.
     */
    private fun preset() {
        mBinding?.let {
            listVideos = arrayListOf()
            // The adapter is given listVideos itself. Later code changes listVideos and then calls
            // notify methods on this adapter rather than handing it a new list.
            adapterVideos = WordsListAdapter(
                mContext ?: requireActivity(),
                listVideos!!
            )

            adapterVideos?.apply {
                setOnItemClickListener(object : WordsListAdapter.SetOnItemClick {
                    override fun onProfileClick(position: Int) {
                        // The stored user id is compared with the row's author. Tapping your own
                        // post does nothing; any other author opens their profile, tagged as
                        // coming from "words".
                        val myUserId = Prefs.getString("user_id", "")
                        val userId = listVideos?.get(position)?.user_id
                        if (myUserId != userId) {
                            context?.let {
                                it.startActivity(
                                    Intent(
                                        context,
                                        OtherUserProfileActivity::class.java
                                    ).putExtra("user_id", listVideos?.get(position)?.user_id)
                                        .putExtra(
                                            "isFrom",
                                            "words"
                                        )
                                )
                            }
                        }
                    }

                    override fun onLikeOrDislikeClick(position: Int) {
                        // Only rows with a post_id send a like request. The row's position goes
                        // along so the reply can update that same row.
                        listVideos?.get(position)?.post_id?.let { it1 -> likePost(it1, position) }
                    }

                    override fun onLikeClick(position: Int) {
                        listVideos?.get(position)?.post_id?.let {
                            //like list open
                            val intent = Intent(requireContext(), LikeActivity::class.java)
                            intent.putExtra("post_id", it)
                            context?.startActivity(intent)
                        }
                    }

                    override fun onCommentClick(position: Int) {
                        listVideos?.get(position)?.post_id?.let {
                            //comment list open
                            val intent = Intent(requireContext(), CommentActivity::class.java)
                            intent.putExtra("post_id", it)
                            context?.startActivity(intent)
                        }
                    }

                    override fun onShareClick(position: Int, view: View) {
                        listVideos?.get(position)?.let { showShareOptionPopup(it, view) }
                    }

                    override fun onMoreOptionClick(position: Int, view: View) {
                        // The same more-option button opens different menus: un-hide in hidden
                        // mode, remove-bookmark in saved mode.
                        listVideos?.get(position)?.let {
                            if (isFromHide) {
                                showMorePopupHide(it, position, view)
                            } else
                                showMoreOptionPopupSaved(it, view)
                        }
                    }
                })
            }
            it.recyclerViewWordsList.adapter = adapterVideos

            it.recyclerViewWordsList.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false only when the list cannot scroll further
                    // down, which is the point where the next page is requested.
                    if (!recyclerView.canScrollVertically(1)) {
                        // Three gates in order: the server has not yet returned an empty page, no
                        // load is running, and then isLoading is set before the call so later
                        // scroll events are ignored.
                        if (!isDataEmpty) {
                            if (!isLoading) {
                                isLoading = true
                                if (isFromHide)
                                    callGetHidePostList(false)
                                else
                                    callGetSaved(false)
                            }
                        }
                    }
                }
            })

            // Pull-to-refresh reloads page 1 of the same list that the first load used.
            it.swipeRefreshLayout.setOnRefreshListener {
                if (isFromHide)
                    callGetHidePostList(true)
                else
                    callGetSaved(true)
            }

            if (isFromHide)
                callGetHidePostList(true)
            else
                callGetSaved(true)
        }
    }

    /**
     * Hides the empty layout when rows exist. Otherwise it sets the message from searchKey and
     * shows it. It is called after every load reply or failure and after un-hiding a row.
     */
    internal fun refreshemptyView() {
        mBinding?.let {
            if (!listVideos.isNullOrEmpty()) {
                MethodMaster.hide(it.relativeEmptyLayout)
                return
            }

            // if search any key & list is empty
            if (searchKey.trim().isNotEmpty()) {
                it.textViewNoDataMessage.text = context?.getString(R.string.no_search_result_found)
            } else {
                it.textViewNoDataMessage.text = context?.getString(R.string.no_words_found)
            }
            MethodMaster.show(it.relativeEmptyLayout)
        }
    }

    /**
     * Sends a like request for one post. The server reply decides nothing about direction: on
     * success the local row simply flips its is_liked flag and moves its likes count by one.
     */
    private fun likePost(postId: String, position: Int) {
        val multipart = HashMap<String, RequestBody>()
        multipart.putSmart("method", "like_post")
        multipart.putSmart("post_id", postId)
        multipart.putSmart("type", "words")

        context?.let {
            it.masterAPI(
                "post",
                multipart,
                null,
                null,
                false,
                false,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {

                        when (status) {
                            EnumStatus.SUCCESS -> {
                                // Drops the reply if the row at this position is gone or now holds
                                // another post, for example after a refresh or an un-hide moved
                                // the rows.
                                if (listVideos?.getOrNull(position)?.post_id != postId) return
                                val like = listVideos?.get(position)?.is_liked
                                // Worked case: is_liked "0" and likes "7" become is_liked "1" and
                                // likes "8". Any other is_liked value is treated as liked, so it
                                // becomes "0" and likes drops by one. A null is_liked leaves the
                                // row as it was.
                                like?.let { li ->
                                    if (li == "0") {
                                        listVideos?.get(position)?.is_liked = "1"
                                        adapterVideos?.onLike(position)
                                        val like = listVideos?.get(position)?.likes
                                        listVideos?.get(position)?.likes =
                                            like?.toInt()?.plus(1).toString()
                                    } else {
                                        listVideos?.get(position)?.is_liked = "0"
                                        adapterVideos?.onDisLike(position)
                                        val like = listVideos?.get(position)?.likes
                                        listVideos?.get(position)?.likes =
                                            like?.toInt()?.minus(1).toString()
                                    }
                                }
                                val model = listVideos?.get(position)
                                // The model is passed as the change payload, so the adapter can
                                // redraw just this row.
                                adapterVideos?.notifyItemChanged(position, model)
                            }
                            EnumStatus.FAILED -> {
                                // Failures show the server message only when mContext is set.
                                // Other statuses and transport failures change nothing.
                                mContext?.let {
                                    with(MethodMaster) {
                                        it.showAlert(
                                            message,
                                            false,
                                            object : MethodMaster.ListnerAlertDialog {
                                                override fun onOkayClick() {
                                                }
                                            }
                                        )
                                    }

                                }
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onFailure() {

                    }
                }
            )
        }
    }

    /**
     * Anchored right of the tapped view. "DM" sends the post to a chosen user through
     * NewChatActivity, and the result comes back in onActivityResult. "Social media" records the
     * share on the server and opens the system share sheet.
     */
    private fun showShareOptionPopup(model: PostModel, view: View) {
        val popup = PopupMenu(context, view, Gravity.RIGHT)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_share_option, popup.menu)

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_dm_share -> {

                    val intent = Intent(context, NewChatActivity::class.java)
                    intent.putExtra("post_id", model.post_id)
                    intent.putExtra("thumb_url", model.att_thumb)
                    // Uses the fragment's startActivityForResult so the result reaches this
                    // fragment's onActivityResult with requestCodeUser.
                    startActivityForResult(intent, requestCodeUser)
                }
                R.id.action_social_media_share -> {
                    // The API call is only sent; its reply is ignored. The share sheet opens right
                    // away, without waiting for the reply.
                    callSharePostApi(model)
                    shareIntent(model)
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Reports a share of this post with the stored user id and type "words". Both callbacks are
     * empty, so neither the outcome nor a failure changes the screen.
     */
    private fun callSharePostApi(model: PostModel) {
        val multipart = HashMap<String, RequestBody>()
        multipart.putSmart("method", "post_share")
        multipart.putSmart("post_id", model.post_id)
        multipart.putSmart("user_id", Prefs.getString("user_id", ""))
        multipart.putSmart("type", "words")

        context?.let {
            it.masterAPI(
                "post",
                multipart,
                null,
                null,
                false,
                false,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                    }

                    override fun onFailure() {
                    }
                }
            )
        }
    }

    /**
     * The shared text is the localized title, ":- " and the description. With an empty description
     * the text is empty. Example: description "Hello" gives "<title>:- Hello".
     */
    private fun shareIntent(model: PostModel) {
        val shareText = StringBuilder()

        if (model.description.isNotEmpty()) {
            shareText.append("${context?.resources?.getString(R.string.title)}:- ${model.description}")
        }

        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, shareText.toString())
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // createChooser wraps the send intent. If no activity can take it, a short toast replaces
        // the crash.
        try {
            startActivity(Intent.createChooser(share, "Share"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "No App is installed to share.",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Acts only on the DM-share request with RESULT_OK. post_id and thumb_url come back as they
     * went out, and "model" is the chosen user. It reads every chat room once and either opens the
     * room that matches the chosen user or creates one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeUser && resultCode == Activity.RESULT_OK) {
            val extraData = data?.extras
            val postId = extraData?.getString("post_id")
            val thumbUrl = extraData?.getString("thumb_url")
            if (data != null) {
                if (data.hasExtra("model")) {
                    val model: NewChatActivity.UserListModelItem? =
                        extraData?.getSerializable("model") as NewChatActivity.UserListModelItem?
                    if (model != null) {
                        try {
                            val chatRoomRef = dbReference.child("chatroom")

                            chatRoomRef.addListenerForSingleValueEvent(object : ValueEventListener {
                                override fun onDataChange(snapshot: DataSnapshot) {
                                    // The whole chatroom node is read once as a map from room key
                                    // to ChatRoom. A null or empty map means no rooms yet, so a
                                    // new one is created.
                                    val map: HashMap<String, ChatRoom>? =
                                        snapshot.getValue<HashMap<String, ChatRoom>>()
                                    // A room is written only when no room of the current and
                                    // the chosen user exists; an existing one is just opened.
                                    if (map != null && map.size > 0) {
                                        var isChatExists = false
                                        var roomKey = ""
                                        // A room matches when its channel_id equals
                                        // getUniqueChatId of the chosen user. The loop does not
                                        // stop early, so if several rooms match, the last one seen
                                        // supplies roomKey.
                                        for (item in map.entries) {
                                            val channelId = (item.value as ChatRoom).channel_id
                                            if (channelId == model.user_id?.let { MethodMaster.getUniqueChatId(it) }) {
                                                isChatExists = true
                                                roomKey = item.key
                                            }
                                        }

                                        if (!isChatExists) {
                                            createChatRoom(
                                                chatRoomRef,
                                                model,
                                                postId,
                                                thumbUrl
                                            )
                                        } else {
                                            // open existing chat room
                                            context?.let { MethodMaster.openChatRoom(it, model, roomKey, postId, thumbUrl) }
                                        }
                                    } else {
                                        // No user found... open new chat room
                                        createChatRoom(
                                            chatRoomRef,
                                            model,
                                            postId,
                                            thumbUrl
                                        )
                                    }
                                }

                                override fun onCancelled(databaseError: DatabaseError) {
                                    // A cancelled read only logs. The user stays on this screen
                                    // and no chat opens.
                                    Log.e(
                                        " Failed to read chatRoom data ",
                                        databaseError.toException().toString()
                                    )
                                }
                            })
                        } catch (e: Exception) {
                            // Any exception thrown while setting up the read is printed, and
                            // nothing opens.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a room for the current and chosen user, then opens it. The room goes to
     * chatroom/<id>, a history entry goes under the current user and a mirrored entry under the
     * other user, all keyed by the same id from getUniqueChatId. A null or blank id writes
     * nothing.
     */
    private fun createChatRoom(
        chatRoomRef: DatabaseReference?,
        otherUserModel: NewChatActivity.UserListModelItem,
        postId: String?,
        thumbUrl: String?
    ) {
        val chatRoomId = otherUserModel.user_id?.let { MethodMaster.getUniqueChatId(it) }
        if (chatRoomId != null && chatRoomId.trim().isNotEmpty()) {
            val msgId = chatRoomId
            // create new chat room
            if (msgId != null) {
                val userId = Prefs.getString("user_id", "")
                val room = ChatRoom(msgId, otherUserModel.user_id, userId)
                chatRoomRef?.let {
                    val rChatRoomID = it.child(msgId)
                    // The write's completion callback is empty, so a failed room write is not
                    // reported.
                    rChatRoomID.setValue(room) { _, _ ->
                    }

                    val userHistoryRef = dbReference.child("chathistory")
                    // With no stored user id, only the room is written: no history entries exist
                    // and no chat opens.
                    val currentUser = userId?.trim() ?: ""

                    if (currentUser.isNotEmpty()) {
                        val userRef = userHistoryRef.child(userId)
                        // For Current User
                        val roomRef = userRef.child(msgId)
                        // One timestamp serves both history entries, so both sides show the same
                        // creation time.
                        val time = System.currentTimeMillis().toString()
                        val history = ChatHistory(
                            chatHistoryId = msgId,
                            chatRoomId = msgId,
                            createdAt = time,
                            last_message = "",
                            opp_userChatHistoryId = "",
                            opp_userId = otherUserModel.user_id,
                            opp_username = otherUserModel.name,
                            opp_userprofile = otherUserModel.photo
                        )
                        // The current user's entry describes the other user as the opposite party,
                        // with their id, name and photo, and an empty last message.
                        roomRef.setValue(history)

                        // Registered after the write is issued. The chat opens only if this
                        // history node exists when read, and a failed read or exception opens
                        // nothing.
                        roomRef.addListenerForSingleValueEvent(object : ValueEventListener {
                            override fun onDataChange(snapshot: DataSnapshot) {
                                if (snapshot.exists()) {
                                    try {
                                        val intent =
                                            Intent(context, MessageListActivity::class.java)
                                        intent.putExtra("chat_room_id", msgId)
                                        // MessageListActivity gets the room id and history, plus
                                        // the shared post and thumbnail when present, so the post
                                        // can be sent into the chat.
                                        intent.putExtra("model", history)
                                        if (postId != null) {
                                            intent.putExtra("post_id", postId)
                                        }
                                        if (thumbUrl != null) {
                                            intent.putExtra("thumb_url", thumbUrl)
                                        }

                                        context?.startActivity(intent)
                                    } catch (e: Exception) {

                                    }
                                }
                            }

                            override fun onCancelled(error: DatabaseError) {
                            }
                        })

                        // other User
                        if (otherUserModel.user_id?.trim()?.isNotEmpty() == true) {
                            val userRef = userHistoryRef.child(otherUserModel.user_id ?: "")
                            val roomRef = userRef.child(msgId)
                            val history = ChatHistory(
                                chatHistoryId = msgId,
                                chatRoomId = msgId,
                                createdAt = time,
                                last_message = "",
                                opp_userChatHistoryId = "",
                                opp_userId = userId,
                                opp_username = Prefs.getString("name", ""),
                                opp_userprofile = Prefs.getString("photo", "")
                            )
                            roomRef.setValue(history)
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads one page of bookmarked word posts. With shouldclear it starts a new generation from
     * page 1 and shows the refresh spinner; without it, it appends the next page and shows the
     * bottom loader. The reply updates flags, list and empty view in that order.
     */
    fun callGetSaved(shouldclear: Boolean) {

        mBinding?.let {
            if (shouldclear) {
                listVideos?.clear()
                // Bumped together with the clear, so any page still in flight from before is
                // dropped when it answers.
                loadGeneration++
                pageIndex = 1
                isDataEmpty = false

                // The adapter is told about the cleared list at once, before the reply arrives, so
                // no stale rows remain on screen.
                adapterVideos?.notifyDataSetChanged()

                it.swipeRefreshLayout.isRefreshing = true

            } else {
                MethodMaster.show(it.relativeBottomLoading)
            }

            MethodMaster.hide(it.relativeEmptyLayout)

            isLoading = true

            // Unlike the other calls, this request goes as a JSON body in masterAPI's fourth
            // argument: method get_post_list, filter_by {"bookmark":"1"}, a page size of 20, an
            // empty search, type "words" and the current page.
            val requestBody = JsonObject()
            requestBody.addProperty("method", "get_post_list")

            val viewed = JsonObject()
            viewed.addProperty("bookmark", "1")
            viewed.toString()
            requestBody.add("filter_by", viewed)


            val perLimit = "20"
            requestBody.addProperty("limit", perLimit)
            requestBody.addProperty("search", "")
            requestBody.addProperty("type", "words")
            requestBody.addProperty("page", pageIndex.toString())
            // Captured now; the callbacks compare it with loadGeneration to detect a refresh that
            // happened meanwhile.
            val generation = loadGeneration

            context?.let { cnx ->
                cnx.masterAPI(
                    "post",
                    null,
                    null,
                    requestBody,
                    false,
                    false,
                    object : ResponseListner {
                        override fun onResponse(
                            status: EnumStatus,
                            message: String,
                            rootObject: JSONObject
                        ) {
                            if (generation != loadGeneration) return
                            it.swipeRefreshLayout.isRefreshing = false
                            MethodMaster.hide(it.relativeBottomLoading)
                            isLoading = false
                            // A refresh empties the list again before adding rows, so the list
                            // holds only the page-1 rows of this reply.
                            if (shouldclear) {
                                listVideos?.clear()
                            }
                            when (status) {
                                EnumStatus.SUCCESS -> {
                                    val data = rootObject.optJSONArray("data")
                                    // A page with rows appends them and moves to the next page. An
                                    // empty or missing "data" array marks the end, and scrolling
                                    // stops asking until the next refresh. Example: page 1 returns
                                    // 20 rows, so pageIndex becomes 2; page 2 returns [], so
                                    // isDataEmpty becomes true.
                                    if (data != null && data.length() > 0) {
                                        val posts = Gson().fromJson(
                                            data.toString(),
                                            Array<PostModel>::class.java
                                        )
                                        listVideos?.addAll(posts)
                                        pageIndex++
                                    } else {
                                        isDataEmpty = true
                                    }
                                    adapterVideos?.notifyDataSetChanged()
                                }
                                else -> {
                                    // Any status other than SUCCESS also ends paging until the
                                    // next refresh, though rows already shown stay.
                                    isDataEmpty = true
                                }
                            }
                            refreshemptyView()
                        }

                        // A transport failure leaves isDataEmpty and pageIndex as they were, so
                        // the next scroll to the bottom asks for the same page again.
                        override fun onFailure() {
                            if (generation != loadGeneration) return
                            it.swipeRefreshLayout.isRefreshing = false
                            MethodMaster.hide(it.relativeBottomLoading)
                            isLoading = false
                            refreshemptyView()
                        }
                    }
                )
            }
        }
    }

    /**
     * Shows the saved-list menu. Choosing remove-bookmark sends the request only when the post is
     * currently bookmarked ("1"); for any other value the choice does nothing.
     */
    private fun showMoreOptionPopupSaved(model: PostModel, view: View) {
        val popup = PopupMenu(context, view)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_saved, popup.menu)

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_bookmark -> {
                    if (model.is_bookmarked == "1") {
                        callBookMarkApi(model)
                    }
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Sends set_bookmark_post for this post to the "bookmark" endpoint. The post's state is not
     * changed locally; on success the whole saved list reloads from page 1, and the post then
     * drops out if the server no longer lists it.
     */
    private fun callBookMarkApi(model: PostModel) {

        val multipart = HashMap<String, RequestBody>()
        multipart.putSmart("method", "set_bookmark_post")
        multipart.putSmart("post_id", model.post_id)
        multipart.putSmart("type", "words")

        context?.let {
            it.masterAPI(
                "bookmark",
                multipart,
                null,
                null,
                false,
                false,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {

                        when (status) {
                            EnumStatus.SUCCESS -> {
                                callGetSaved(true)
                            }
                            // FAILED and TOKENERROR both show the server message in an alert when
                            // mContext is set, and the list is left as it is.
                            EnumStatus.FAILED -> {
                                mContext?.let {
                                    with(MethodMaster) {
                                        it.showAlert(
                                            message,
                                            false,
                                            object : MethodMaster.ListnerAlertDialog {
                                                override fun onOkayClick() {
                                                }
                                            }
                                        )
                                    }

                                }
                            }
                            EnumStatus.TOKENERROR -> {
                                mContext?.let {
                                    with(MethodMaster) {
                                        it.showAlert(
                                            message,
                                            false,
                                            object : MethodMaster.ListnerAlertDialog {
                                                override fun onOkayClick() {
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }

                    // A transport failure is silent, and the saved list keeps the row.
                    override fun onFailure() {

                    }
                }
            )
        }
    }

    /**
     * Loads one page of hidden word posts for the stored user. Clearing, paging, generation checks
     * and empty-view handling follow callGetSaved step for step, but this request goes as a
     * multipart form with method hidden_post_list and the user id.
     */
    fun callGetHidePostList(shouldclear: Boolean) {
        mBinding?.let {
            if (shouldclear) {
                listVideos?.clear()
                loadGeneration++
                pageIndex = 1
                isDataEmpty = false

                adapterVideos?.notifyDataSetChanged()

                it.swipeRefreshLayout.isRefreshing = true

            } else {
                MethodMaster.show(it.relativeBottomLoading)
            }

            MethodMaster.hide(it.relativeEmptyLayout)

            isLoading = true

            val multipart = HashMap<String, RequestBody>()
            multipart.putSmart("method", "hidden_post_list")
            multipart.putSmart("type", "words")
            multipart.putSmart("limit", "20")
            multipart.putSmart("page", pageIndex.toString())
            val generation = loadGeneration

            val userId = Prefs.getString("user_id", "")
            multipart.putSmart("user_id", userId)


            context?.let { cnx ->
                cnx.masterAPI(
                    "post",
                    multipart,
                    null,
                    null,
                    false,
                    false,
                    object : ResponseListner {
                        override fun onResponse(
                            status: EnumStatus,
                            message: String,
                            rootObject: JSONObject
                        ) {
                            // Replies to requests made before the latest refresh are ignored, as
                            // in callGetSaved.
                            if (generation != loadGeneration) return
                            it.swipeRefreshLayout.isRefreshing = false
                            MethodMaster.hide(it.relativeBottomLoading)
                            isLoading = false
                            if (shouldclear) {
                                listVideos?.clear()
                            }
                            when (status) {
                                EnumStatus.SUCCESS -> {
                                    val data = rootObject.optJSONArray("data")
                                    // Rows extend the list and advance the page; an empty page or
                                    // a non-success status stops further paging until a refresh.
                                    if (data != null && data.length() > 0) {
                                        val posts = Gson().fromJson(
                                            data.toString(),
                                            Array<PostModel>::class.java
                                        )
                                        listVideos?.addAll(posts)
                                        pageIndex++
                                    } else {
                                        isDataEmpty = true
                                    }
                                    adapterVideos?.notifyDataSetChanged()
                                }
                                else -> {
                                    isDataEmpty = true
                                }
                            }
                            refreshemptyView()
                        }

                        // A failure only resets the loaders and empty view; the same page is
                        // requested again on the next scroll to the bottom.
                        override fun onFailure() {
                            if (generation != loadGeneration) return
                            it.swipeRefreshLayout.isRefreshing = false
                            MethodMaster.hide(it.relativeBottomLoading)
                            isLoading = false
                            refreshemptyView()
                        }
                    }
                )
            }
        }
    }

    /**
     * Shows the hidden-list menu for one row. position is the row's index when the menu was opened
     * and is used as is when the item is chosen.
     */
    private fun showMorePopupHide(model: PostModel, position: Int, mImageButtonMoreMyPostItem: View) {
        val popup = PopupMenu(context, mImageButtonMoreMyPostItem)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_hide_post, popup.menu)

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_un_hide_post -> {
                    // The row is removed at once, without waiting for the response. The response
                    // only dismisses the dialog and refreshes the empty view. A network failure
                    // reloads the list instead.
                    callHidePostApi(model.post_id)
                    listVideos?.removeAt(position)
                    adapterVideos?.notifyItemRemoved(position)
                    // The rows below are bound again, so their clicks report their new positions.
                    adapterVideos?.notifyItemRangeChanged(position, (listVideos?.size ?: 0) - position)
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Sends the hide_post request for one post while a loading dialog from mContext is shown. Both
     * callbacks close the dialog. On a reply, the empty layout appears once the last row is gone;
     * on a transport failure, the hidden list reloads from page 1 so it matches the server again.
     */
    private fun callHidePostApi(postId: String?) {
        val dialog = mContext?.let { MethodMaster.showLoading(it) }
        val multipart = HashMap<String, RequestBody>()
        multipart.putSmart("method", "hide_post")
        multipart.putSmart("type", "words")
        multipart.putSmart("post_id", postId)

        context?.let {
            it.masterAPI(
                "post",
                multipart,
                null,
                null,
                false,
                false,
                object : ResponseListner {
                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                        // Runs for every status, not only SUCCESS, so a rejected request still
                        // leaves the row removed until the next refresh.
                        dialog?.dismiss()
                        refreshemptyView()
                    }

                    override fun onFailure() {
                        dialog?.dismiss()
                        callGetHidePostList(true)
                    }
                }
            )
        }
    }
}
