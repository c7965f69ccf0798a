/*
 * Loads a paged list of "words" posts into a RecyclerView and lets the viewer like, share,
 * bookmark, report, hide, edit or delete each one. onCreate reads an optional user_id extra.
 * preset then builds the adapter, wires its item callbacks and the scroll and refresh listeners,
 * and starts the first load through callGetAllPostList. Every server call builds a map of form
 * parts with putSmart, hands it to masterAPI and gets the reply in a listener object. Sharing by
 * direct message comes back through onActivityResult, which finds or creates a Firebase chat room
 * before opening the message screen.
 */
package com.talbetra.states.version1.activity.all_words

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityAllWordsBinding
import com.talbetra.states.version1.activity.comment.CommentActivity
import com.talbetra.states.version1.activity.like.LikeActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.adapter.WordsListAdapter
import com.talbetra.states.version1.fragment.addPost.AddPostFragment
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.ChatRoom
import com.talbetra.states.version1.model.ModelMaster.PostModel
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.json.JSONObject

class AllWordsActivity : AppCompatActivity() {

    /**
     * Nullable binding; each method that touches views takes a local copy and returns early when
     * it is null.
     */
    private var mBinding: ActivityAllWordsBinding? = null
    var mContext: Context? = null

    /**
     * Set from the "user_id" extra. When it is null, the stored user id is sent as user_2 instead.
     * showMorePopup compares post owners against this value.
     */
    private var otherUserId: String? = null
    /**
     * This same list instance is handed to WordsListAdapter, so clearing or editing it in place
     * changes what the adapter shows once it is notified. Callbacks use adapter positions as
     * indexes into it.
     */
    var listVideos: ArrayList<PostModel>? = null
    var adapterVideos: WordsListAdapter? = null
    /**
     * Blocks a second page request while one is pending. Both onScrolled and callGetAllPostList
     * set it to true.
     */
    var isLoading = false
    /**
     * While true, the scroll listener requests no more pages. A refresh resets it to false.
     */
    var isDataEmpty = false
    /**
     * Page number sent as "page", starting at 1. A refresh resets it to 1.
     */
    var pageIndex: Int = 1
    // Bumped on each refresh so that responses of earlier requests are dropped
    var requestGeneration = 0
    /**
     * Database opened with the URL in Toolbox.db_link. Its root reference is used for the
     * "chatroom" and "chathistory" nodes.
     */
    val database = FirebaseDatabase.getInstance(Toolbox.db_link)
    val dbReference = database.reference

    /**
     * Request code for NewChatActivity launched from the share popup. onActivityResult acts only
     * on results carrying this code.
     */
    private val requestCodeUser = 1100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_all_words)
        mContext = this

        // initMetadata must run before preset, because preset's first load sends otherUserId as
        // user_2.
        initMetadata()
        preset()
    }

    private fun initMetadata() {

        // The field is assigned only when the key is present; otherwise it stays null.
        intent.extras?.takeIf { it.containsKey("user_id") }?.run {
            otherUserId = getString("user_id")
        }

    }

    private fun preset() {
        val binding = mBinding ?: return
        val context = mContext ?: return

        binding.backPress.setOnClickListener { onBackPressed() }

        listVideos = ArrayList()
        listVideos?.let {
            context.apply {
                adapterVideos = WordsListAdapter(this@AllWordsActivity, it)

                // Each callback looks up the post by position in listVideos and does nothing when
                // the post or its post_id is null.
                adapterVideos?.setOnItemClickListener(object : WordsListAdapter.SetOnItemClick {
                    override fun onLikeOrDislikeClick(position: Int) {

                        listVideos?.get(position)?.post_id?.let { it1 -> likePost(it1, position) }
                    }

                    override fun onLikeClick(position: Int) {

                        listVideos?.get(position)?.post_id?.let { it1 ->
                            startActivity(
                                Intent(this@AllWordsActivity, LikeActivity::class.java).apply {
                                    putExtra("post_id", it1)
                                }
                            )
                        }
                    }

                    override fun onCommentClick(position: Int) {

                        listVideos?.get(position)?.post_id?.let { it1 ->
                            startActivity(
                                Intent(this@AllWordsActivity, CommentActivity::class.java).apply {
                                    putExtra("post_id", it1)
                                }
                            )
                        }
                    }

                    override fun onShareClick(position: Int, view: View) {
                        listVideos?.get(position)?.let { postModel ->
                            showShareOptionPopup(postModel, view)
                        }
                    }

                    override fun onMoreOptionClick(position: Int, view: View) {
                        listVideos?.get(position)?.let {
                            showMorePopup(it, view)
                        }
                    }

                    override fun onProfileClick(position: Int) {

                    }
                })
                binding.recyclerViewMyWords.apply {
                    adapter = adapterVideos
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                            // canScrollVertically(1) returns false once the list cannot scroll
                            // further down. onScrolled fires many times in a row, so isLoading is
                            // set right away to keep a single request per arrival at the bottom.
                            if (!recyclerView.canScrollVertically(1) && !isDataEmpty && !isLoading) {
                                isLoading = true
                                callGetAllPostList(false)
                            }
                        }
                    })
                }
            }
        }

        // Pull-to-refresh reloads from page 1 through the same path as the first load.
        binding.swipeRefreshLayout.setOnRefreshListener { callGetAllPostList(true) }
        callGetAllPostList(true)
    }

    /**
     * shouldclear true starts a full reload; false asks for the next page to be appended to the
     * list.
     */
    fun callGetAllPostList(shouldclear: Boolean) {
        val binding = mBinding ?: return

        // The list is cleared and the adapter notified before the request is sent, so old rows
        // vanish while the refresh spinner shows. The generation bump gives the new request its
        // own tag.
        if (shouldclear) {
            listVideos?.clear()
            pageIndex = 1
            requestGeneration++
            isDataEmpty = false
            adapterVideos?.notifyDataSetChanged()
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            MethodMaster.show(binding.relativeBottomLoading)
        }
        // The empty layout stays hidden while loading. refreshemptyView is what shows it again
        // when the list ends up empty.
        MethodMaster.hide(binding.relativeEmptyLayout)
        isLoading = true

        // For a first load by another user's screen the form is method=get_post_list, type=words,
        // all_post=true, limit=20, page=1, user_2=<that user's id>.
        val map: HashMap<String, RequestBody> = HashMap()
        map.putSmart("method", "get_post_list")
        map.putSmart("type", "words")
        map.putSmart("all_post", "true")
        map.putSmart("limit", "20")
        map.putSmart("page", pageIndex.toString())
        // Falls back to the user_id stored in Prefs, with "" as the default.
        map.putSmart("user_2", otherUserId ?: Prefs.getString("user_id", ""))

        mContext?.let {
            masterAPI(
                it, "post", map, null, null, false, false,
                GetAllPostListResponse(binding, this@AllWordsActivity, shouldclear, requestGeneration)
            )
        }
    }

    /**
     * Toggles the like on the server. The local row is flipped only after a SUCCESS reply.
     */
    private fun likePost(postId: String, position: Int) {

        val map: HashMap<String, RequestBody> = HashMap()
        map.putSmart("method", "like_post")
        map.putSmart("post_id", postId)
        map.putSmart("type", "words")

        mContext?.let {
            masterAPI(it, "post", map, null, null, false, false, object : ResponseListner {
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {

                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // The list may have been refreshed while the request ran. If the row
                            // at this position no longer holds the same post_id, nothing is
                            // updated, so a different post is not toggled.
                            if (listVideos?.getOrNull(position)?.post_id != postId) return
                            listVideos?.get(position)?.is_liked?.let { isLiked ->
                                when {

                                    // "0" means not liked. For example, is_liked "0" with likes
                                    // "12" becomes "1" and "13". Any other value counts as liked
                                    // and is decremented.
                                    isLiked == "0" -> {

                                        listVideos?.get(position)?.apply {
                                            is_liked = "1"

                                            adapterVideos?.onLike(position)

                                            likes = (likes.toInt() + 1).toString()
                                        }
                                    }
                                    else -> {

                                        listVideos?.get(position)?.apply {
                                            is_liked = "0"

                                            adapterVideos?.onDisLike(position)

                                            likes = (likes.toInt() - 1).toString()
                                        }
                                    }
                                }
                            }


                            // Passes the model as payload so the adapter can rebind just this row.
                            adapterVideos?.notifyItemChanged(position, listVideos?.get(position))


                        }
                        // FAILED shows the server message in an alert. Other statuses are ignored,
                        // and onFailure does nothing.
                        EnumStatus.FAILED -> {
                            mContext?.let {
                                MethodMaster.showAlert(
                                    it, message, false,
                                    object : MethodMaster.ListnerAlertDialog { override fun onOkayClick() {} })
                            }
                        }
                        else -> return
                    }
                }

                override fun onFailure() {

                }
            })
        }
    }

    /**
     * Share menu from menu_share_option, anchored to the tapped view with right gravity.
     */
    private fun showShareOptionPopup(model: PostModel, view: View) {

        val popup = PopupMenu(mContext, view, Gravity.RIGHT)
        popup.menuInflater.inflate(R.menu.menu_share_option, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // NewChatActivity receives post_id and thumb_url. onActivityResult reads them
                // back, together with the selected user under "model".
                R.id.action_dm_share -> {
                    Intent(
                        this@AllWordsActivity,
                        NewChatActivity::class.java
                    ).apply {
                        putExtra("post_id", model.post_id)
                        putExtra("thumb_url", model.att_thumb)

                        startActivityForResult(this, requestCodeUser)
                    }
                }
                // Records the share on the server, then opens the system chooser at once without
                // waiting for that reply.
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
     * Sends post_share with the current user's id from Prefs. CallSharePostApiResponse handles the
     * reply.
     */
    private fun callSharePostApi(model: PostModel) {
        val map: HashMap<String, RequestBody> = HashMap()
        map.putSmart("method", "post_share")
        map.putSmart("post_id", model.post_id)
        map.putSmart("user_id", Prefs.getString("user_id", ""))
        map.putSmart("type", "words")

        mContext?.let {
            masterAPI(
                it, "post", map, null, null, false, false,
                CallSharePostApiResponse()
            )
        }
    }

    private fun shareIntent(model: PostModel) {

        // The text is "<title string>:- <description>" only when the description is non-empty;
        // otherwise EXTRA_TEXT is an empty string.
        val sharebody = StringBuilder()
        model.description?.takeIf { it.isNotEmpty() }?.run {
            sharebody.append("${resources?.getString(R.string.title)}:- ${model.description}")
        }

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharebody.toString())
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no activity can handle the chooser, the ActivityNotFoundException is caught and a
        // toast is shown instead.
        try {
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this@AllWordsActivity, "No App is installed to share.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Acts only when requestCode matches, the result is RESULT_OK, data is present and it has a
     * "model" extra. That extra is cast to NewChatActivity.UserListModelItem.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == requestCodeUser) {

            if (resultCode == RESULT_OK) {

                data?.let {

                    val postId = data.extras?.getString("post_id")
                    val thumbUrl = data.extras?.getString("thumb_url")

                    if (data.hasExtra("model")) {

                        data.extras?.getSerializable("model")?.let {

                            (it as NewChatActivity.UserListModelItem).apply {

                                try {
                                    // Read from the database

                                    val chatRoomRef = dbReference.child("chatroom")

                                    // Reads the whole chatroom node once and looks for a room
                                    // whose channel_id equals MethodMaster.getUniqueChatId of the
                                    // selected user's id.
                                    chatRoomRef.addListenerForSingleValueEvent(object: ValueEventListener {
                                        override fun onDataChange(dataSnapshot: DataSnapshot) {
                                            // When the snapshot yields a null or empty map, the
                                            // takeIf chain gives null and the elvis branch creates
                                            // a new room.
                                            dataSnapshot.getValue(object : GenericTypeIndicator<HashMap<String, ChatRoom>>() {}).run {
                                                this?.takeIf {
                                                    it.size > 0
                                                }?.run {

                                                    var isContain = false
                                                    var roomKey = ""

                                                    // The first room with a matching channel_id wins;
                                                    // its key is kept for opening the room.
                                                    for ((key, value) in this) {
                                                        if (value.channel_id == this@apply.user_id?.let { MethodMaster.getUniqueChatId(it) }) {
                                                            isContain = true
                                                            roomKey = key
                                                            break
                                                        }
                                                    }

                                                    // With no match a room is created; otherwise the
                                                    // existing room is opened by its key, along with the
                                                    // post id and thumbnail.
                                                    if(!isContain) {
                                                        createChatRoom(chatRoomRef, this@apply, postId, thumbUrl)
                                                    } else {
                                                        MethodMaster.openChatRoom(this@AllWordsActivity, this@apply, roomKey, postId, thumbUrl)
                                                    }
                                                }
                                            } ?: createChatRoom(chatRoomRef, this@apply, postId, thumbUrl)

                                        }

                                        // Read failures are only logged; no room is opened or
                                        // created.
                                        override fun onCancelled(error: DatabaseError) {
                                            // Failed to read value
                                            Log.e(" Failed to read chatRoom data ", error.toException().toString())

                                        }

                                    })


                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the room and both users' chat-history entries under the id from
     * MethodMaster.getUniqueChatId. It does nothing when the other user's id is null or the id is
     * blank.
     */
    private fun createChatRoom(
        chatRoomRef: DatabaseReference,
        otherUserModel: NewChatActivity.UserListModelItem,
        postId: String?,
        thumbUrl: String?
    ) {
        otherUserModel.user_id?.let { MethodMaster.getUniqueChatId(it) }?.takeIf {
            it.trim().isNotEmpty()
        }?.run {

            val chatRoomId = this@run
            val currentUserId = Prefs.getString("user_id", "")

            // The room is built from the room id, the other user's id and the current user's id.
            val room = ChatRoom(this, otherUserModel.user_id, currentUserId)

            // The write is not awaited; its completion listener is empty.
            chatRoomRef.child(this).setValue(
                room,
                object : DatabaseReference.CompletionListener {
                    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference) {
                    }
                })


            // History is stored as chathistory/<userId>/<roomId> for each participant, and each
            // entry names the other participant.
            val chatHistoryRef = dbReference.child("chathistory")

            currentUserId?.let {

                val currentTimeMillis = System.currentTimeMillis()

                // The fields are the room id twice, the current time in milliseconds as a string,
                // two empty strings, then the other user's id, name and photo.
                val history = ChatHistory(
                    chatRoomId,
                    chatRoomId,
                    currentTimeMillis.toString(),
                    "",
                    "",
                    otherUserModel.user_id,
                    otherUserModel.name,
                    otherUserModel.photo
                )

                chatHistoryRef.child(currentUserId).child(chatRoomId).apply {
                    val historyRef = this
                    setValue(history)

                    // After writing its own history entry, the code reads that path once.
                    // MessageListActivity is opened only when the snapshot exists there.
                    historyRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {

                            dataSnapshot.takeIf {
                                it.exists()
                            }?.run {

                                try {

                                    // Sends chat_room_id and the history model, plus post_id and
                                    // thumb_url only when they are non-null.
                                    Intent(this@AllWordsActivity, MessageListActivity::class.java).apply {
                                        putExtra("chat_room_id", chatRoomId)
                                        putExtra("model", history)

                                        if (postId != null) {
                                            putExtra("post_id", postId)
                                        }

                                        if (thumbUrl != null) {
                                            putExtra("thumb_url", thumbUrl)
                                        }

                                        startActivity(this@apply)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }

                        override fun onCancelled(error: DatabaseError) {

                        }

                    })
                }

                otherUserModel.user_id?.let {
                    // Mirror entry for the other user. It names the current user, with name and
                    // photo from Prefs, and reuses the same timestamp.
                    chatHistoryRef.child(otherUserModel.user_id ?: "").child(chatRoomId).apply {

                        setValue(
                            ChatHistory(
                                chatRoomId,
                                chatRoomId,
                                currentTimeMillis.toString(),
                                "",
                                "",
                                currentUserId,
                                Prefs.getString("name", ""),
                                Prefs.getString("photo", "")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * If the post's user_id equals otherUserId, menu_report_video is inflated; otherwise
     * menu_my_post. Later items are changed by index, so this code depends on the item order in
     * those menus.
     */
    private fun showMorePopup(model: PostModel, mImageButtonMoreMyPostItem: View) {

        val popup = PopupMenu(mContext, mImageButtonMoreMyPostItem)
        if (model.user_id == otherUserId) popup.menuInflater.inflate(R.menu.menu_report_video, popup.menu)
        else popup.menuInflater.inflate(R.menu.menu_my_post, popup.menu)

        val menuItemList = popup.menu
        if (model.user_id == otherUserId) {
            // A bookmarked post ("1") relabels item 1, a hidden post relabels item 2, and items 3
            // to 5 are hidden.
            model.is_bookmarked?.takeIf { it == "1" }?.run {
                menuItemList.getItem(1).setTitle(R.string.remove_bookmark)
            }
            model.is_hidden?.takeIf { it == "1" }?.run {
                menuItemList.getItem(2).setTitle(R.string.unhide_post)
            }

            menuItemList.getItem(3).isVisible = false
            menuItemList.getItem(4).isVisible = false
            menuItemList.getItem(5).isVisible = false
        } else {

            // In the other menu, item 1 is hidden when is_hidden is "0".
            if (model.is_hidden == "0") {
                menuItemList.getItem(1).isVisible = false
            }
        }

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {

                R.id.action_bookmark -> callBookMarkApi(model)
                R.id.action_report -> gotoReportPost(model.post_id)
                // Asks for confirmation first. The positive button reads Unhide or Hide depending
                // on is_hidden, and HidePostListener receives the activity and the model.
                R.id.action_hide_post -> {
                    mContext?.let {
                        MethodMaster.showAlertTwoButton(
                            this@AllWordsActivity,
                            resources.getString(R.string.are_you_sure_you_want_to_hide_this_post),
                            false, HidePostListener(this@AllWordsActivity, model),
                            it.getString(if (model.is_hidden == "1") R.string.unhide else R.string.hide),
                            it.getString(R.string.no)
                        )
                    }
                }

                // action_delete and action_delete_post show the same question but pass different
                // listeners, DeleteWordListener and DeletePostListener.
                R.id.action_delete -> {
                    mContext?.let {

                        MethodMaster.showAlertTwoButton(
                            this@AllWordsActivity,
                            resources.getString(R.string.are_you_sure_you_want_to_delete_this_post),
                            false, DeleteWordListener(this@AllWordsActivity, model),
                            it.getString(R.string.delete),
                            it.getString(R.string.no)
                        )
                    }
                }

                R.id.action_edit -> gotoEditPost(model)
                // Sends the same hide_post request as hiding, without a confirmation dialog.
                R.id.action_un_hide_post -> callHidePostApi(model.post_id)
                R.id.action_delete_post -> {
                    mContext?.let {
                        MethodMaster.showAlertTwoButton(
                            this@AllWordsActivity,
                            resources.getString(R.string.are_you_sure_you_want_to_delete_this_post),
                            false, DeletePostListener(this@AllWordsActivity, model),
                            it.getString(R.string.delete),
                            it.getString(R.string.no)
                        )
                    }
                }

            }
            true
        }
        popup.show()
    }

    /**
     * Opens the report dialog. Send forwards the text and the dialog to callSendReportApi; cancel
     * does nothing.
     */
    private fun gotoReportPost(postId: String?) {

        mContext?.let { context ->

            MethodMaster.reportPost(context, object : MethodMaster.ListenerReport {
                override fun onSendClick(report: String, dialog: Dialog) {
                    callSendReportApi(postId, report, dialog)
                }

                override fun onCancelClick() {

                }

            })
        }
    }

    /**
     * A loading dialog is shown before the request. It is passed, together with the report dialog
     * and the activity, to the response handler.
     */
    private fun callSendReportApi(postId: String?, report: String, dialog: Dialog) {

        val loadingDialog = MethodMaster.showLoading(this@AllWordsActivity)

        val map: HashMap<String, RequestBody> = HashMap()
        map.putSmart("method", "report_post")
        map.putSmart("type", "words")
        map.putSmart("post_id", postId)
        map.putSmart("report", report)

        mContext?.let {
            masterAPI(
                it, "post", map, null, null, false, false,
                CallSendReportApiResponse(loadingDialog, dialog, this)
            )
        }
    }

    /**
     * Unlike the other calls here, this one goes to the "bookmark" endpoint instead of "post".
     */
    private fun callBookMarkApi(model: PostModel) {

        val map: HashMap<String, RequestBody> = HashMap()

        map.putSmart("method", "set_bookmark_post")
        map.putSmart("post_id", model.post_id)
        map.putSmart("type", "words")

        mContext?.let {
            masterAPI(
                it, "bookmark", map, null, null, false, false,
                CallBookMarkApiResponse(model, this@AllWordsActivity)
            )
        }
    }

    /**
     * Makes frameLayoutVideo visible and adds AddPostFragment with the model as a parcel and type
     * "words". It is put on the back stack so Back removes it.
     */
    private fun gotoEditPost(model: PostModel) {
        val binding = mBinding ?: return
        binding.frameLayoutVideo.visibility = View.VISIBLE

        supportFragmentManager.beginTransaction().apply {

            val bundle = Bundle()
            bundle.putParcelable("post_model", model)
            bundle.putString("type", "words")
            add(binding.frameLayoutVideo.id, AddPostFragment.newInstance(bundle))
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Shows a loading dialog and sends hide_post. The same request is used for both the hide and
     * the un-hide menu items.
     */
    fun callHidePostApi(postId: String?) {

        val dialog = MethodMaster.showLoading(this@AllWordsActivity)

        val map: HashMap<String, RequestBody> = HashMap()
        map.putSmart("method", "hide_post")
        map.putSmart("post_id", postId)
        map.putSmart("type", "words")

        mContext?.let {
            masterAPI(
                it, "post", map, null, null, false, false,
                CallHidePostApiResponse(dialog, this@AllWordsActivity)
            )
        }
    }

    /**
     * Sends delete_post. CallDeletePostResponse gets the loading dialog and the activity.
     */
    fun callDeletePost(postId: String?) {

        val dialog = MethodMaster.showLoading(this@AllWordsActivity)

        val map: HashMap<String, RequestBody> = HashMap()
        map.putSmart("method", "delete_post")
        map.putSmart("post_id", postId)
        map.putSmart("type", "words")

        mContext?.let {
            masterAPI(
                it, "post", map, null, null, false, false,
                CallDeletePostResponse(dialog, this@AllWordsActivity)
            )
        }
    }

    /**
     * Shows the empty layout when listVideos is null or has no items, and hides it otherwise.
     */
    fun refreshemptyView() {
        val binding = mBinding ?: return

        when {
            listVideos?.takeIf { it.size > 0 } == null -> MethodMaster.show(binding.relativeEmptyLayout)
            else -> MethodMaster.hide(binding.relativeEmptyLayout)
        }
    }
}
