/*
 * Builds a user profile screen. onCreate reads the extras in initMetadata, then preset wires the
 * views and builds one shared post list behind two adapters. Preset ends by calling
 * callGetProfile, then selectPostType, which makes the first page request. Server replies come
 * back through listener classes that receive this activity and call back into its public members,
 * such as setResponseToModel and refreshemptyView. Paging state lives here (pageIndex, isLoading,
 * isDataEmpty, requestGeneration) and is reset on every clearing load. Direct messages read the
 * Firebase "chatroom" node once, create the room and both history entries if the room is missing,
 * then open MessageListActivity.
 */
package com.talbetra.states.version1.activity.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityProfileBinding
import com.talbetra.states.version1.activity.all_post.AllPostActivity
import com.talbetra.states.version1.activity.all_words.AllWordsActivity
import com.talbetra.states.version1.activity.comment.CommentActivity
import com.talbetra.states.version1.activity.followers.FollowersActivity
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.like.LikeActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.activity.settings.SettingsActivity
import com.talbetra.states.version1.activity.video.VideoActivity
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
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * The profile of the signed-in user (no "user_id" extra, or the own id) or of another user: the
 * header with the follow state, and that user's video grid or words list (postType), 20 a page.
 */
class ProfileActivity : AppCompatActivity() {

    /**
     * Set to this in onCreate and passed to MethodMaster.getUserStatus.
     */
    var mContext: Context? = null
    var mBinding: ActivityProfileBinding? = null
    /**
     * Stays null until the first profile reply is parsed. Until then the follow button and the
     * message button do nothing.
     */
    var modelBox: ProfileModelBox? = null
    /**
     * Null on the signed-in user's own profile.
     */
    private var otherUserId: String? = null
    /**
     * A value of "words" opens the words list first; "set_post" makes back lead to the home
     * screen.
     */
    private var isFrom: String? = null
    /**
     * The same list instance is given to both adapters in preset, so a clear or an added page
     * shows in whichever list is visible.
     */
    var listVideos: ArrayList<PostModel>? = null
    var adapterVideos: ProfilePostListAdapter? = null
    var adapterWords: WordsListAdapter? = null
    /**
     * "words" lists the words posts, "video" the video grid; both adapters share listVideos.
     */
    var postType: String? = null
    /**
     * Guards the scroll pager against asking for a page while one is in flight.
     */
    var isLoading = false
    /**
     * Once set, the pager stops asking for more pages until a clearing load resets it.
     */
    var isDataEmpty = false
    /**
     * The page number sent as "page". It is 1-based and reset to 1 on each clearing load.
     */
    var pageIndex = 1
    /**
     * Bumped on each refresh or post type switch so that responses of earlier requests are dropped.
     */
    var requestGeneration = 0
    /**
     * Root of the Realtime Database at Toolbox.db_link, used for chatroom and chathistory reads
     * and writes.
     */
    private val dbReference = FirebaseDatabase.getInstance(Toolbox.db_link).reference
    /**
     * Marks the NewChatActivity pick made from the share popup.
     */
    private val requestCodeUser = 1100
    /**
     * Marks the return from SettingsActivity.
     */
    private val requestCodeSettings = 1101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        mContext = this
        initMetadata()
        preset()
    }

    private fun initMetadata() {
        intent.extras?.let {
            // An id equal to the stored own id becomes null, so that profile is treated as one's
            // own. With own id "42", an extra of "42" gives null and an extra of "7" gives "7".
            otherUserId = it.getString("user_id")?.takeIf { id -> id != Prefs.getString("user_id", "") }
            isFrom = it.getString("isFrom")
        }
        // Any isFrom other than "words", including none, starts on the video grid.
        postType = if (isFrom == "words") "words" else "video"
    }

    private fun preset() {
        val binding = mBinding ?: return
        binding.backPress.setOnClickListener { onBackPressed() }
        // On the own profile, only the settings button is shown; on another user's profile, only
        // the follow, message and block row is shown.
        if (otherUserId == null) MethodMaster.show(binding.imageButtonSetting) else MethodMaster.show(binding.linearUserActions)
        binding.imageButtonSetting.setOnClickListener {
            startActivityForResult(Intent(this, SettingsActivity::class.java), requestCodeSettings)
        }
        binding.imageButtonShare.setOnClickListener { shareProfile() }
        binding.linearFollowers.setOnClickListener { gotoFollowers(false) }
        binding.linearFollowings.setOnClickListener { gotoFollowers(true) }
        binding.textViewUserStatus.setOnClickListener {
            modelBox?.let { box ->
                // Same choice as the user lists: unfollow, cancel a sent request, else follow.
                setUserAction(when (MethodMaster.getTypeForUser(box.user_1_follow_request ?: "", box.user_2_follow_request ?: "")) {
                    MethodMaster.UserFollowType.typeUnfollow -> "unfollow"
                    MethodMaster.UserFollowType.typeRequestSent -> "cancel_follow_request"
                    else -> "do_follow"
                })
            }
        }
        binding.textViewAccept.setOnClickListener { setUserAction("accept_follow_request") }
        binding.textViewReject.setOnClickListener { setUserAction("reject_follow_request") }
        binding.textViewMessage.setOnClickListener { gotoChatScreen() }
        binding.textViewBlock.setOnClickListener {
            MethodMaster.showAlertTwoButton(this, getString(R.string.are_you_sure_you_want_to_block_this_user), false,
                BlockUserAlertListener(this), getString(R.string.block), getString(R.string.no))
        }
        binding.textViewVideos.setOnClickListener { selectPostType("video") }
        binding.textViewWords.setOnClickListener { selectPostType("words") }
        binding.textViewSeeAll.setOnClickListener {
            startActivity(Intent(this, if (postType == "words") AllWordsActivity::class.java else AllPostActivity::class.java)
                .putExtra("user_id", otherUserId))
        }

        val list = ArrayList<PostModel>()
        listVideos = list
        // Only the second value of screenHW is used, as the screen width.
        val (_, width) = MethodMaster.screenHW(this)
        // Three cells per row, each narrowed by 2 dp. If getDpToPx(2f) gives 6 on a
        // 1080-pixel-wide screen, each cell is 354 pixels square.
        adapterVideos = ProfilePostListAdapter(list, width / 3 - MethodMaster.getDpToPx(2f))
        binding.recyclerViewVideos.adapter = adapterVideos
        adapterWords = WordsListAdapter(this, list)
        // Every callback looks up the row with getOrNull, so a position left over from before a
        // reload finds nothing and does nothing.
        adapterWords?.setOnItemClickListener(object : WordsListAdapter.SetOnItemClick {
            override fun onProfileClick(position: Int) {}
            override fun onLikeOrDislikeClick(position: Int) {
                list.getOrNull(position)?.let { likePost(it, position) }
            }
            override fun onShareClick(position: Int, view: View) {
                list.getOrNull(position)?.let { showShareOptionPopup(it, view) }
            }
            override fun onCommentClick(position: Int) {
                list.getOrNull(position)?.let {
                    startActivity(Intent(this@ProfileActivity, CommentActivity::class.java).putExtra("post_id", it.post_id))
                }
            }
            override fun onLikeClick(position: Int) {
                list.getOrNull(position)?.let {
                    startActivity(Intent(this@ProfileActivity, LikeActivity::class.java).putExtra("post_id", it.post_id))
                }
            }
            override fun onMoreOptionClick(position: Int, View: View) {
                list.getOrNull(position)?.let { showMorePopup(it, position, View) }
            }
        })
        binding.recyclerViewWords.adapter = adapterWords
        // One listener serves both lists, and the shared flags keep them from loading twice.
        val pager = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the bottom, the next page is asked for once, until a short page ends the list.
                if (!recyclerView.canScrollVertically(1) && !isDataEmpty && !isLoading) {
                    // This is set before the call as well as inside it, so a second scroll event
                    // cannot get through in between.
                    isLoading = true
                    callGetPostList(false)
                }
            }
        }
        binding.recyclerViewVideos.addOnScrollListener(pager)
        binding.recyclerViewWords.addOnScrollListener(pager)
        // A pull reloads both the header and page 1 of the current post type.
        binding.swipeRefreshLayout.setOnRefreshListener {
            callGetProfile()
            callGetPostList(true)
        }
        callGetProfile()
        // Besides setting the tab, this sends the first post list request.
        selectPostType(postType)
    }

    /**
     * Choosing a tab, even the one already shown, restarts its list from page 1.
     */
    private fun selectPostType(type: String?) {
        val binding = mBinding ?: return
        postType = type
        val isWords = type == "words"
        binding.recyclerViewWords.visibility = if (isWords) View.VISIBLE else View.GONE
        binding.recyclerViewVideos.visibility = if (isWords) View.GONE else View.VISIBLE
        binding.textViewWords.alpha = if (isWords) 1f else 0.5f
        binding.textViewVideos.alpha = if (isWords) 0.5f else 1f
        callGetPostList(true)
    }

    /**
     * profile/get_profile with user_2 for another user; none asks for the caller's own profile.
     */
    private fun callGetProfile() {
        val binding = mBinding ?: return
        // The swipe spinner doubles as the header's loading indicator.
        binding.swipeRefreshLayout.isRefreshing = true
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", "get_profile")
        map.putSmart("user_2", otherUserId)
        // The reply is handled by ProfileResponseListener, which is given this activity.
        masterAPI("profile", map, listner = ProfileResponseListener(binding, this))
    }

    fun setResponseToModel(rootObject: JSONObject) {
        // A new box for every reply, so a field missing from this reply does not keep the value
        // from the previous one.
        val box = ProfileModelBox()
        // The second argument tells the parser whether this is the own profile.
        ubgetJSONObject(Pair(rootObject, "data"), ResponseToModelData(box, otherUserId == null))
        modelBox = box
        mBinding?.apply {
            textViewName.text = box.name
            textViewBio.text = box.bio
            // The post count comes from the first entry of posts and is null when posts is absent
            // or empty.
            textViewPostsCount.text = box.posts?.firstOrNull()?.total_post
            textViewFollowersCount.text = box.total_followers
            textViewFollowingsCount.text = box.total_followings
            box.photo?.let { MethodMaster.setThisGlideImage(this@ProfileActivity, it, civUserProfile, MethodMaster.requestOptionUser) }
            // An empty status means the user asked to follow: accept and reject are offered instead.
            val typeString = MethodMaster.getUserStatus(mContext, box.user_1_follow_request, box.user_2_follow_request)
            textViewUserStatus.text = typeString
            // Exactly one of the status button and the accept/reject row is visible. A non-empty
            // status such as a follow label shows the button; an empty one shows accept and
            // reject.
            textViewUserStatus.visibility = if (typeString.isNotEmpty()) View.VISIBLE else View.GONE
            linearAcceptreject.visibility = if (typeString.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * With shouldClear the list restarts at page 1 under the swipe spinner, else the next page
     * loads under the bottom loader.
     */
    fun callGetPostList(shouldClear: Boolean) {
        val binding = mBinding ?: return
        if (shouldClear) {
            // Old rows are removed and both adapters notified before the request goes out, so
            // stale posts vanish at once.
            listVideos?.clear()
            pageIndex = 1
            requestGeneration++
            isDataEmpty = false
            adapterVideos?.notifyDataSetChanged()
            adapterWords?.notifyDataSetChanged()
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            MethodMaster.show(binding.relativeBottomLoading)
        }
        // The empty layout stays hidden while loading; refreshemptyView decides again afterward.
        MethodMaster.hide(binding.relativeEmptyLayout)
        isLoading = true
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", "get_post_list")
        map.putSmart("type", postType)
        map.putSmart("all_post", "true")
        // Page size 20, paired with pageIndex as the page number.
        map.putSmart("limit", "20")
        map.putSmart("page", pageIndex.toString())
        // Unlike get_profile, the post list always names a user, falling back to the stored own
        // id.
        map.putSmart("user_2", otherUserId ?: Prefs.getString("user_id", ""))
        // The generation at send time goes with the listener, so the reply can be compared with
        // the current value.
        masterAPI("post", map, listner = PostListResponseListener(binding, this, shouldClear, requestGeneration))
    }

    fun refreshemptyView() {
        val binding = mBinding ?: return
        // Shows the empty layout when the list is null or has no rows, and hides it otherwise.
        if (listVideos.isNullOrEmpty()) MethodMaster.show(binding.relativeEmptyLayout) else MethodMaster.hide(binding.relativeEmptyLayout)
    }

    /**
     * The method string is sent as the API method name unchanged. The loading dialog is passed to
     * the listener along with the method.
     */
    private fun setUserAction(method: String) {
        val dialog = MethodMaster.showLoading(this)
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", method)
        map.putSmart("user_2", otherUserId)
        masterAPI("profile", map, listner = SetUserActionResponseListener(dialog, this, method))
    }

    /**
     * Sends the given id as blocked_user to the "user" endpoint behind a loading dialog.
     */
    fun callBlockUserApi(userId: String?) {
        val dialog = MethodMaster.showLoading(this)
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", "block_user")
        map.putSmart("blocked_user", userId)
        masterAPI("user", map, listner = BlockUserResponseListener(dialog, this))
    }

    private fun gotoFollowers(isFollowings: Boolean) {
        // On the own profile, the user id extra is null. isFollowings selects the followings list
        // over the followers list.
        startActivity(Intent(this, FollowersActivity::class.java).putExtra("user_id", otherUserId)
            .putExtra("key_isFrom_followings", isFollowings))
    }

    /**
     * The link carries the user id as "ref", which the splash screen reads to open this profile.
     */
    private fun shareProfile() {
        // The own stored id is used when the profile is one's own.
        val userId = otherUserId ?: Prefs.getString("user_id", "")
        // A successful short link is passed to DynamicLinkShortLinkHandler.
        Firebase.dynamicLinks.shortLinkAsync(DynamicLinkBuilderInit("https://links.example/?ref=$userId"))
            .addOnSuccessListener(DynamicLinkShortLinkHandler(this))
    }

    fun shareIntent(text: String) {
        // Opens the system chooser with the text as a plain-text message.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, "Share"))
    }

    private fun gotoChatScreen() {
        // Messaging needs another user's profile whose header has already loaded.
        val userId = otherUserId ?: return
        val box = modelBox ?: return
        // Passing null post id and thumb opens a plain chat with no post attached.
        readChatRooms(GotoChatScreenChatRoomsIndicator()) { openChatRoom(it, userId, box.name, box.photo, null, null) }
    }

    /**
     * Reads the whole "chatroom" node once, typed by the indicator. then receives null when the
     * node is absent, and a cancelled read does not call then.
     */
    private fun readChatRooms(indicator: GenericTypeIndicator<HashMap<String, ChatRoom>>, then: (HashMap<String, ChatRoom>?) -> Unit) {
        dbReference.child("chatroom").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                then(dataSnapshot.getValue(indicator))
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /**
     * A new room gets its chat history entry on both sides; an existing one keeps its history.
     * With postId and thumbUrl the chat screen sends that post.
     */
    private fun openChatRoom(rooms: HashMap<String, ChatRoom>?, userId: String, name: String?, photo: String?, postId: String?, thumbUrl: String?) {
        // The room id comes from MethodMaster.getUniqueChatId for the other user. It serves as the
        // lookup key, the room key and both history ids.
        val chatRoomId = MethodMaster.getUniqueChatId(userId)
        val myId = Prefs.getString("user_id", "")
        val createdAt = System.currentTimeMillis().toString()
        // This entry is the own side's history and names the other user. The entry written for the
        // other side names the own user with the stored name and photo.
        val history = ChatHistory(chatRoomId, chatRoomId, createdAt, "", "", userId, name, photo)
        // A null map, meaning no chatroom node, counts as a missing room, so the room is created.
        if (rooms?.containsKey(chatRoomId) != true) {
            dbReference.child("chatroom").child(chatRoomId).setValue(ChatRoom(chatRoomId, userId, myId))
            dbReference.child("chathistory").child(myId).child(chatRoomId).setValue(history)
            dbReference.child("chathistory").child(userId).child(chatRoomId).setValue(
                ChatHistory(chatRoomId, chatRoomId, createdAt, "", "", myId, Prefs.getString("name", ""), Prefs.getString("photo", "")))
        }
        // The own-side history goes along as "model" whether or not the room was just created.
        startActivity(Intent(this, MessageListActivity::class.java).putExtra("chat_room_id", chatRoomId)
            .putExtra("model", history).putExtra("post_id", postId).putExtra("thumb_url", thumbUrl))
    }

    /**
     * Used only by the words list.
     */
    private fun likePost(model: PostModel, position: Int) {
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", "like_post")
        map.putSmart("post_id", model.post_id)
        map.putSmart("type", postType)
        masterAPI("post", map, listner = object : ResponseListner {
            override fun onFailure() {}

            override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                when (status) {
                    EnumStatus.SUCCESS -> ubgetJSONObject(Pair(rootObject, "data")) { jdata ->
                        ubgetJSONString(Pair(jdata, "is_liked")) { model.is_liked = it }
                        ubgetJSONString(Pair(jdata, "likes")) { model.likes = it }
                        adapterWords?.notifyItemChanged(position)
                    }
                    EnumStatus.FAILED -> MethodMaster.showAlert(this@ProfileActivity, message, false, LikePostAlertListener())
                    else -> {}
                }
            }
        })
    }

    private fun showShareOptionPopup(model: PostModel, view: View) {
        // The popup is anchored to the tapped share view with Gravity.RIGHT.
        val popup = PopupMenu(this, view, Gravity.RIGHT)
        popup.menuInflater.inflate(R.menu.menu_share_option, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // The chosen user comes back under requestCodeUser, and onActivityResult opens the
                // chat with this post.
                R.id.action_dm_share -> startActivityForResult(Intent(this, NewChatActivity::class.java)
                    .putExtra("post_id", model.post_id).putExtra("thumb_url", model.att_thumb), requestCodeUser)
                // The share count request and the chooser start together; the chooser does not
                // wait for the reply.
                R.id.action_social_media_share -> {
                    val map = HashMap<String, RequestBody>()
                    map.putSmart("method", "post_share")
                    map.putSmart("post_id", model.post_id)
                    map.putSmart("user_id", Prefs.getString("user_id", ""))
                    map.putSmart("type", postType)
                    masterAPI("post", map, listner = SharePostResponseListener())
                    // The text is the app title string, then ":- ", then the post description.
                    shareIntent("${getString(R.string.title)}:- ${model.description}")
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Own posts: edit, unhide (hidden ones only), delete. Another user's: report, bookmark, hide.
     */
    private fun showMorePopup(model: PostModel, position: Int, view: View) {
        val popupMenu = PopupMenu(this, view)
        val menu = popupMenu.menu
        // Items are addressed by index, so these lines depend on the item order in the two menu
        // resources.
        if (otherUserId == null) {
            popupMenu.menuInflater.inflate(R.menu.menu_my_post, menu)
            // On the own profile, item 1 stays visible only for hidden posts.
            if (model.is_hidden != "1") menu.getItem(1).isVisible = false
        } else {
            popupMenu.menuInflater.inflate(R.menu.menu_report_video, menu)
            if (model.is_bookmarked == "1") menu.getItem(1).setTitle(R.string.remove_bookmark)
            if (model.is_hidden == "1") menu.getItem(2).setTitle(R.string.unhide_post)
            // Items 3 through 5 of the report menu are hidden for another user's post.
            for (index in 3..5) menu.getItem(index).isVisible = false
        }
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_edit -> gotoEditPost(model)
                // Unhide sends the same hide_post request as hide.
                R.id.action_un_hide_post -> callHidePostApi(model.post_id)
                R.id.action_delete -> MethodMaster.showAlertTwoButton(this, getString(R.string.are_you_sure_you_want_to_delete_this_post),
                    false, MyPostDeleteListener(this, model, position), getString(R.string.delete), getString(R.string.no))
                R.id.action_hide_post -> MethodMaster.showAlertTwoButton(this, getString(R.string.are_you_sure_you_want_to_hide_this_post),
                    false, MyPostHideListener(this, model), getString(if (model.is_hidden == "1") R.string.unhide else R.string.hide),
                    getString(R.string.no))
                R.id.action_report -> gotoReportPost(model.post_id)
                R.id.action_bookmark -> callBookMarkApi(model)
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Shows the edit form over this screen in frameLayoutVideo. The form is added to the back
     * stack, so back closes it.
     */
    private fun gotoEditPost(model: PostModel) {
        val binding = mBinding ?: return
        binding.frameLayoutVideo.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putParcelable("post_model", model)
        bundle.putString("type", postType)
        supportFragmentManager.beginTransaction().add(binding.frameLayoutVideo.id, AddPostFragment.newInstance(bundle))
            .addToBackStack(null).commit()
    }

    private fun gotoReportPost(postId: String) {
        MethodMaster.reportPost(this, object : MethodMaster.ListenerReport {
            override fun onSendClick(report: String, dialog: Dialog) {
                // The loading dialog and the report dialog are both handed to the listener.
                val loadingDialog = MethodMaster.showLoading(this@ProfileActivity)
                val map = HashMap<String, RequestBody>()
                map.putSmart("method", "report_post")
                map.putSmart("post_id", postId)
                map.putSmart("report", report)
                map.putSmart("type", postType)
                masterAPI("post", map, listner = SendReportResponseListener(loadingDialog, dialog, this@ProfileActivity))
            }

            override fun onCancelClick() {}
        })
    }

    private fun callBookMarkApi(model: PostModel) {
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", "set_bookmark_post")
        map.putSmart("post_id", model.post_id)
        map.putSmart("type", postType)
        // The model itself is passed, so its listener can act on that post's own fields.
        masterAPI("bookmark", map, listner = BookMarkResponseListener(model, this))
    }

    fun callHidePostApi(postId: String) {
        val dialog = MethodMaster.showLoading(this)
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", "hide_post")
        map.putSmart("post_id", postId)
        map.putSmart("type", postType)
        // The hide_post request is sent with the current postType, behind a loading dialog.
        masterAPI("post", map, listner = HidePostResponseListener(dialog, this))
    }

    /**
     * The list reloads after the success alert, so position is not used to drop the row.
     */
    fun gotodeletePost(postId: String, position: Int) {
        // Same shape as the hide request: a loading dialog, then the post endpoint with method
        // delete_post.
        val dialog = MethodMaster.showLoading(this)
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", "delete_post")
        map.putSmart("post_id", postId)
        map.putSmart("type", postType)
        masterAPI("post", map, listner = DeletePostResponseListener(dialog, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeSettings) {
            // Settings may have changed the profile; RESULT_OK means saved or hidden posts changed.
            callGetProfile()
            if (resultCode == RESULT_OK) callGetPostList(true)
        } else if (requestCode == requestCodeUser && resultCode == RESULT_OK && data != null) {
            // A missing or mistyped model, or a user without an id, ends here without opening a
            // chat.
            val user = data.getSerializableExtra("model") as? NewChatActivity.UserListModelItem ?: return
            val userId = user.user_id ?: return
            readChatRooms(OnActivityResultChatRoomsIndicator()) {
                // The post id and thumb come back in the result data, not from this activity.
                openChatRoom(it, userId, user.name, user.photo, data.getStringExtra("post_id"), data.getStringExtra("thumb_url"))
            }
        }
    }

    override fun onBackPressed() {
        // After posting, the screen that posted is gone: lead back to the home screen.
        if (isFrom == "set_post") startActivity(Intent(this, HomeScreenActivity::class.java))
        // The default back handling still runs, so this screen closes even after the home screen
        // starts.
        super.onBackPressed()
    }

    /**
     * The video grid: square cells, a tap plays the loaded videos from that one, the more button
     * opens the post's menu.
     */
    inner class ProfilePostListAdapter(private val list: ArrayList<PostModel>, private val cellSize: Int) :
        RecyclerView.Adapter<ProfilePostListAdapter.Tempo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Tempo(LayoutInflater.from(parent.context).inflate(R.layout.adapter_my_post_item, parent, false))

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: Tempo, position: Int) {
            val model = list[position]
            // Layout params are replaced on every bind, so recycled cells keep the square size.
            holder.card.layoutParams = FrameLayout.LayoutParams(cellSize, cellSize)
            MethodMaster.setThisGlideImage(this@ProfileActivity, model.att_thumb, holder.image, MethodMaster.requestVideo)
            holder.card.setOnClickListener {
                // The whole loaded list and the tapped index are passed, so playback starts at
                // that video.
                startActivity(Intent(this@ProfileActivity, VideoActivity::class.java).putExtra("video_list", list)
                    .putExtra("position", position).putExtra("isFrom", "profile"))
            }
            // The grid opens the same menu as the words list.
            holder.more.setOnClickListener { showMorePopup(model, position, it) }
        }

        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val card: CardView = itemView.findViewById(R.id.card_view_my_post_item)
            val image: ImageView = itemView.findViewById(R.id.image_view_my_post_item)
            val more: ImageButton = itemView.findViewById(R.id.image_button_more_my_post_item)
        }
    }

    /**
     * The profile reply's data object; the ResponseToModel* helpers fill it. Values stay as text.
     */
    class ProfileModelBox {
        var user_id: String? = null
        var user_type: String? = null
        var name: String? = null
        var email: String? = null
        var mobile: String? = null
        var bio: String? = null
        var gender: String? = null
        var dob: String? = null
        var photo: String? = null
        var reg_date: String? = null
        var status: String? = null
        var udid: String? = null
        var pin: String? = null
        var is_pin_set: String? = null
        var is_password_set: String? = null
        var total_followers: String? = null
        var total_followings: String? = null
        var total_follow_requests: String? = null
        var noti_badge_count: String? = null
        var user_1_follow_request: String? = null
        var user_2_follow_request: String? = null
        var profile: String? = null
        var notification: String? = null
        var preference: String? = null
        var activity: String? = null
        var check_in: String? = null
        var level: String? = null
        var phase: String? = null
        var streak_days: String? = null
        /**
         * Only the first entry's total_post is shown, in setResponseToModel.
         */
        var posts: ArrayList<ProfileModelBox.PostModel>? = null

        class PostModel {
            var total_post: String? = null
            var total_video_post: String? = null
            var total_words_post: String? = null
        }
    }

    interface ProfileActivityInterface {
        fun onComeBackFromSaveVideoTab4Fragment(tabPosition: Int)
    }
}
