/*
 * Runs one chat room screen backed by the Firebase Realtime Database node messages/<chatRoomId>,
 * whose id and peer details arrive as intent extras. onCreate reads those extras, then preset
 * wires the send, attachment, emoji and reaction controls, builds the list adapter over a shared
 * list, and starts a value listener on the room that onDestroy removes. Text, image, video and
 * shared-post messages are written under a key from push(); for media, the file goes to Firebase
 * Storage first and the message is written only once its download URL is known. Each successful
 * write triggers a push-notification API call and an update of both users' chathistory entries.
 * Edits and reactions rewrite an existing message held in messageModel, and isMessageEdit makes
 * the send button either create a new text message or edit that one.
 */
package com.talbetra.states.version1.activity.messagelist

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.pgreze.reactions.ReactionPopup
import com.github.pgreze.reactions.ReactionsConfigBuilder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.karumi.dexter.Dexter
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityMessageListBinding
import com.talbetra.states.databinding.AdapterMessageListItemBinding
import com.talbetra.states.databinding.AdapterReactionBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.RealPathUtil
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.MessagesModel
import com.talbetra.states.version1.model.Reactions
import com.talbetra.states.version1.serverFiles.ApiResponseFlags
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.vanniktech.emoji.EmojiPopup
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream

/**
 * Holds all screen state in mutable fields that the listeners, upload callbacks and inner adapters
 * read and write. The inner adapters therefore see the same messageModel, reactionList and
 * reactionAdapter as the activity.
 */
class MessageListActivity : AppCompatActivity() {

    val database = FirebaseDatabase.getInstance(Toolbox.db_link)
    /**
     * Root reference of the database instance at Toolbox.db_link. Every message and history path
     * in this class is built from it with child() or updateChildren.
     */
    val dbReference = FirebaseDatabase.getInstance(Toolbox.db_link).reference
    /**
     * Request code that onActivityResult compares against before it treats the returned Intent as
     * a picked image or video.
     */
    val pickImageRequest = 12
    /**
     * Created in preset and handed to MessagesListAdapter by reference. Whatever this list holds
     * is what the RecyclerView shows once the adapter is notified.
     */
    var messagesList: ArrayList<MessagesModel>? = null
    var messagesListAdapter: MessagesListAdapter? = null
    private var mBinding: ActivityMessageListBinding? = null
    var mContext: Context? = null
    /**
     * Written into each new message as messageType.type. onActivityResult switches it to Image or
     * Video only while it starts an upload, then sets it back to Text, so the send button accepts
     * typed text only in the Text state.
     */
    private var messageType = Toolbox.MessageType.Text
    /**
     * Key of the room under messages/. Sending, editing, reacting and loading all do nothing while
     * it is null, and getMyMessages also skips a blank id.
     */
    private var chatRoomId: String? = null
    private var userNameTitle: String? = null
    /**
     * Peer summary passed in as a Serializable extra. It supplies opp_username for the title and
     * opp_userId for push and history. updateHistoryLastMessage mutates it in place before writing
     * it back.
     */
    private var chatHistoryModel: ChatHistory? = null
    private var storage: FirebaseStorage? = null
    private var storageReference: StorageReference? = null
    /**
     * Content Uris of the last picked video and image, plus a file Uri of the generated video
     * thumbnail. The upload methods read these fields rather than taking parameters, so they must
     * be set before each upload call.
     */
    private var videoPath: Uri? = null
    private var imagePath: Uri? = null
    private var videoThumbnailPath: Uri? = null
    /**
     * When thumbUrl and postId both arrive as extras, preset immediately posts a "post" message
     * carrying them through shareVideo.
     */
    private var thumbUrl: String? = null
    private var postId: String? = null
    /**
     * Set by the Edit menu item and cleared once the edit write completes. While it is true, the
     * send button rewrites messageModel instead of pushing a new message.
     */
    private var isMessageEdit = false
    /**
     * Message that an edit or a reaction applies to. A sent text row's more-option click stores it
     * here before opening the edit menu.
     */
    var messageModel: MessagesModel? = null

    /**
     * Overwritten by every row bind with that row's arrReaction, so after a bind pass it reflects
     * whichever row was bound last.
     */
    private var reactionList: List<Reactions>? = null
    private var reactionAdapter: ReactionAdapter? = null
    var reactionPopUp: ReactionPopup? = null
    /**
     * Parent of all rooms. getMyMessages listens on one child of it, keyed by chatRoomId.
     */
    private val messagesRef = dbReference.child("messages")
    /**
     * Kept so onDestroy can detach exactly the listener that getMyMessages attached.
     */
    private var messagesQuery: DatabaseReference? = null
    private var messagesListener: ValueEventListener? = null

    /**
     * Names stored in Reactions.reaction. The index order matches the drawable order in preset, so
     * popup position 2 (fire drawable) is saved as "Fire".
     */
    private val reactionName = arrayOf(
        "Thumbs Up",
        "Heart",
        "Fire",
        "Clap",
        "Tears of Joy",
    )

    /**
     * Extras must be read before preset, because preset uses userNameTitle, postId, thumbUrl and
     * chatRoomId straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_message_list)
        mContext = this
        initMetaData()
        preset()
    }

    /**
     * Without removing it, the value listener on messages/<chatRoomId> would keep receiving room
     * updates after the screen is gone.
     */
    override fun onDestroy() {
        messagesListener?.let { messagesQuery?.removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * Every extra is optional, and a missing key leaves the field at null. A "name" extra, when
     * present, wins over the model's opp_username because it is read later.
     */
    private fun initMetaData() {
        val bundle = intent
        if (bundle != null) {
            val extras = bundle.extras
            if (extras != null) {
                if (extras.containsKey("chat_room_id")) {
                    chatRoomId = extras.getString("chat_room_id")
                }
                if (extras.containsKey("model")) {
                    chatHistoryModel = extras.getSerializable("model") as ChatHistory?
                    userNameTitle = chatHistoryModel?.opp_username
                }
                if (extras.containsKey("name")) userNameTitle = extras.getString("name")
                if (extras.containsKey("post_id")) postId = extras.getString("post_id")
                if (extras.containsKey("thumb_url")) thumbUrl = extras.getString("thumb_url")
            }
        }
    }

    /**
     * The whole UI wiring runs only when the binding exists. Storage setup and getMyMessages run
     * either way, but getMyMessages itself returns early without a binding.
     */
    private fun preset() {
        reactionList = ArrayList()
        val mBinding = mBinding
        if (mBinding != null && mContext != null) {
            mBinding.userName.text = userNameTitle ?: ""
            mBinding.backPress.setOnClickListener { finish() }
            // Sharing happens once on screen creation and before any listener is attached. It
            // still needs chatRoomId, since shareVideo checks it again.
            if (postId != null && thumbUrl != null) {
                shareVideo()
            }

            val reactionArray = intArrayOf(
                R.drawable.thums_up,
                R.drawable.red_heart,
                R.drawable.fire,
                R.drawable.clap,
                R.drawable.tears_of_joy,
            )

            // Builds the long-press reaction picker from the five drawables. Their order defines
            // the positions that reactionName is indexed with.
            reactionPopUp = mContext?.let {
                ReactionPopup(
                    it, ReactionsConfigBuilder(it).withReactions(reactionArray).build()
                )
            }

            // A position of -1 means the popup closed without a choice, so nothing is written. The
            // listener returns true in both cases.
            reactionPopUp?.setReactionSelectedListener { position ->
                if (position != -1) {
                    sendReaction(reactionName[position])
                }
                true
            }

            // Only Text mode sends from the input. Whitespace-only input trims to "" and is
            // ignored, so no empty message or empty edit is written.
            mBinding.sendMessage.setOnClickListener {
                if (messageType == Toolbox.MessageType.Text) {
                    mBinding.editTextMessages.text?.toString()?.trim()?.let { it1 ->
                        if (it1.isNotEmpty()) {
                            if (isMessageEdit) {
                                editTextMessage(it1)
                            } else {
                                sendTextMessage(it1)
                            }
                        }
                    }
                }
            }

            // Both storage permissions are requested on each attachment tap. What happens after
            // the check is decided by AttachmentPermissionListener.
            mBinding.attachment.setOnClickListener {
                Dexter.withActivity(this).withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .withListener(AttachmentPermissionListener(this))
                    .check()
            }

            // The same ArrayList instance is owned by the activity field and the adapter.
            // Replacing the field with a new list later would not change what the adapter shows.
            messagesList = ArrayList()
            messagesList?.let {
                messagesListAdapter = MessagesListAdapter(it, this)
                mBinding.recyclerViewmessages.adapter = messagesListAdapter
            }

            // Builds the emoji keyboard over the message EditText. It is null only if mContext is
            // null, and the icon click then does nothing.
            val popup = mContext?.let {
                EmojiPopup.Builder
                    .fromRootView(mBinding.mainLayout)
                    .setIconColor(ContextCompat.getColor(it, R.color.color_595859))
                    .setBackgroundColor(it.getColor(R.color.colorWhite))
                    .setOnSoftKeyboardCloseListener {
                        // Closing the soft keyboard resets the toggle state to "emoji icon
                        // showing". This keeps isclick in step with the popup's actual visibility.
                        isclick = false
                        mBinding.emojiIcon.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.emoji_icon))
                    }
                    .setOnEmojiPopupShownListener {
                        setEmojiKeyboardIcon()
                    }
                    .build(mBinding.editTextMessages)
            }

            // The popup's shown-listener already swaps the icon when it opens. So the icon is
            // flipped here only when a showing popup is being hidden; otherwise the icon would
            // flip twice.
            mBinding.emojiIcon.setOnClickListener {
                val wasShowing = popup?.isShowing == true
                popup?.toggle()
                if (wasShowing) {
                    setEmojiKeyboardIcon()
                }
            }
        }

        // Storage is ready before any attachment can be picked. The upload methods skip silently
        // if storageReference is null.
        storage = FirebaseStorage.getInstance()
        storageReference = storage?.getReference()
        getMyMessages()
    }

    /**
     * Rewrites the whole message node with setValue, keeping reactions, creation time, sender,
     * type and name from messageModel and replacing only the text. The four media-related
     * constructor slots are passed as null.
     */
    private fun editTextMessage(msg: String) {
        val storeMsgReference = dbReference.child("messages")
        if (chatRoomId != null) {
            val chatId = storeMsgReference.child(chatRoomId!!)
            val referenceKey = messageModel?.id?.let { chatId.child(it) }
            referenceKey?.let { Log.e("Message Key Reference", it.toString()) }

            // The message id is the last path segment of the reference's string form. For example,
            // a reference ending in messages/r1/m9 gives "m9", which is the same key as
            // messageModel.id.
            val messageId = referenceKey?.toString()?.substringAfterLast("/")

            if (messageId != null) {
                Log.e("Message id", "" + messageId)
            }

            // Needs a selected messageModel with an id. With no message chosen, referenceKey is
            // null and nothing is written.
            if (messageId != null && messageId.isNotBlank()) {
                val msgModel = MessagesModel(
                    messageModel?.arrReaction,
                    null,
                    null,
                    null,
                    null,
                    chatRoomId,
                    messageModel?.createdAt,
                    messageId,
                    messageModel?.messageBy,
                    messageModel?.messageType,
                    messageModel?.messagerName,
                    msg,
                )
                // The completion runs whether or not the write failed. Edit mode is left and the
                // input cleared in both cases, and no push or history update follows an edit.
                referenceKey?.setValue(msgModel) { error, ref ->
                    isMessageEdit = false
                    mBinding?.editTextMessages?.setText("")
                }
            }
        }
    }

    /**
     * Adds, toggles or replaces the current user's reaction on messageModel, then writes the whole
     * message back with setValue. The text and other fields are copied from messageModel, and the
     * media slots are sent as null.
     */
    private fun sendReaction(reaction: String) {
        val storeMsgReference = dbReference.child("messages")
        if (chatRoomId != null) {
            val chatId = storeMsgReference.child(chatRoomId!!)
            val referenceKey = messageModel?.id?.let { chatId.child(it) }
            referenceKey?.let { Log.e("Message Key Reference", it.toString()) }

            val messageId = referenceKey?.toString()?.substringAfterLast("/")

            if (messageId != null) {
                Log.e("Message id", "" + messageId)
            }

            val reactionModel = Reactions(
                reaction = reaction,
                sendBy = Prefs.getString("user_id", "")
            )

            // When the message already has reactions, this is the model's own list, so the changes
            // below also mutate messageModel in memory before any write.
            val reactionArray = messageModel?.arrReaction ?: ArrayList()
            if (messageModel?.arrReaction != null) {
                // Choosing a reaction equal to an existing entry removes it, which makes a second
                // tap on the same reaction undo it.
                if (reactionArray.contains(reactionModel)) {
                    reactionArray.remove(reactionModel)
                } else {
                    reactionArray.add(reactionModel)
                    // Any earlier reaction of the current user is replaced by the new one
                    for ((index, model) in reactionArray.withIndex()) {
                        if (model.sendBy == Prefs.getString("user_id", "")) {
                            reactionArray[index] = reactionModel
                        }
                    }
                }
            } else {
                reactionArray.add(reactionModel)
            }

            // For example, a list holding Heart by u1, with u1 now picking Fire, becomes Heart/u1
            // plus Fire/u1 after add. The loop turns that into Fire/u1, Fire/u1, and distinct
            // keeps the entries that are equal under Reactions.equals only once.
            val listWithoutDuplicates = reactionArray.distinct().toMutableList()

            // The write happens only for a resolved, non-blank message id. The empty completion
            // callback means failures pass without notice.
            if (messageId != null && messageId.isNotBlank()) {
                val msgModel = MessagesModel(
                    listWithoutDuplicates, null, null, null, null,
                    chatRoomId, messageModel?.createdAt, messageId, messageModel?.messageBy,
                    messageModel?.messageType, messageModel?.messagerName, messageModel?.text,
                )
                referenceKey?.setValue(msgModel) { error, ref ->
                }
            }
        }
    }

    /**
     * Tracks which icon the emoji button shows: false means the emoji icon and true means the
     * keyboard icon. Each call to setEmojiKeyboardIcon flips it.
     */
    var isclick = false

    /**
     * Shows the icon for the opposite state of isclick and then toggles the flag. Starting from
     * false, it sets the keyboard icon and leaves isclick true.
     */
    private fun setEmojiKeyboardIcon() {
        val mBinding = mBinding
        val mContext = mContext
        if (mBinding != null && mContext != null) {
            if (isclick) {
                mBinding.emojiIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.emoji_icon))
            } else {
                mBinding.emojiIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.keyboard_icon))
            }
            isclick = !isclick
        }
    }

    /**
     * Builds a multipart field map for the "send_chat_push" method and posts it through masterAPI.
     * The push message is the text itself, or "image", "video" or "post" for the other kinds.
     */
    private fun callMessagePushNotificationApi(msg: String) {
        val mBinding = mBinding
        if (mBinding != null) {
            val map = HashMap<String, RequestBody>()
            map.putSmart("method", "send_chat_push")
            map.putSmart("chat_message", msg)
            // receiver_id is added only when the peer model and its opp_userId exist. Otherwise
            // the request goes out without it.
            if (chatHistoryModel != null) {
                if (chatHistoryModel?.opp_userId != null) {
                    map.putSmart("receiver_id", "" + chatHistoryModel?.opp_userId)
                }
            }
            map.putSmart("sender_user_name", "${Prefs.getString("name", "")}")
            map.putSmart("user_id", "${Prefs.getString("user_id", "")}")
            masterAPI(
                "user",
                map,
                null,
                null,
                false,
                false,
                PushNotificationResponseListener()
            )
        }
    }

    /**
     * Both callbacks are empty, so the push request's outcome never affects the screen.
     */
    inner class PushNotificationResponseListener : ResponseListner {
        override fun onSuccess(cls: Any?, apiResponseFlags: ApiResponseFlags) {
        }

        override fun onFailure(error: Any, apiResponseFlags: ApiResponseFlags) {
        }
    }

    /**
     * Attaches a persistent value listener to messages/<chatRoomId>. The query and the returned
     * listener are kept for removal in onDestroy.
     */
    private fun getMyMessages() {
        val mBinding = mBinding
        if (mBinding != null) {
            if (!chatRoomId.isNullOrBlank()) {
                val query = messagesRef.child("" + chatRoomId)
                messagesQuery = query
                // addValueEventListener returns the same listener it was given, which is why its
                // result can be stored for removeEventListener.
                messagesListener = query.addValueEventListener(MessagesValueEventListener(mBinding, this@MessageListActivity))
            }
        }
    }

    /**
     * push().key makes a new unique child key locally. The message is then written under that key
     * with createdAt as the current epoch milliseconds in string form.
     */
    private fun sendTextMessage(msg: String) {
        val storeMsgReference = dbReference.child("messages")
        if (chatRoomId != null) {
            val chatId = storeMsgReference.child(chatRoomId!!)
            // A null or blank key stops the send, and the input keeps its text.
            val referenceKey = chatId.push().key
            if (referenceKey != null && referenceKey.isNotBlank()) {
                val msgModel = MessagesModel(
                    null,
                    null,
                    null,
                    null,
                    null,
                    chatRoomId,
                    System.currentTimeMillis().toString(),
                    referenceKey,
                    Prefs.getString("user_id", ""),
                    messageType.type,
                    Prefs.getString("name", ""),
                    msg,
                )
                val messageRef = chatId.child(referenceKey)
                // Clearing the input, the push request and the chat history update all wait for
                // this write to complete; the push and the history update happen only when it
                // succeeded.
                messageRef.setValue(msgModel) { error, ref ->
                    if (error == null) callMessagePushNotificationApi(msg)
                    mBinding?.editTextMessages?.setText("")
                    if (error == null) updateHistoryLastMessage(chatRoomId!!, msg)
                }
            }
        }
    }

    /**
     * The MIME type comes from the ContentResolver, so a picked "image/jpeg" goes to uploadImage
     * and a "video/mp4" goes through thumbnail generation into uploadVideo. Other types are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequest && resultCode == Activity.RESULT_OK) {
            val filePath = data?.data
            val contentResolver: ContentResolver? = mContext?.contentResolver
            val mimeType = filePath?.let { contentResolver?.getType(it) }
            // uploadImage builds its message model synchronously with messageType still Image.
            // That happens before this method resets the type at its end.
            if (mimeType != null && mimeType.contains("image")) {
                messageType = Toolbox.MessageType.Image
                imagePath = filePath
                uploadImage()
            } else if (mimeType != null && mimeType.contains("video")) {
                messageType = Toolbox.MessageType.Video
                videoPath = filePath
                if (filePath != null) {
                    // The video needs a real file path because ThumbnailUtils.createVideoThumbnail
                    // takes a path string and not a content Uri. Without an existing file, no
                    // thumbnail is made and no video is uploaded.
                    val path: String? =
                        RealPathUtil.getPath(this, filePath)
                    if (path != null) {
                        val file = File(path)
                        if (file.exists()) {
                            generateBitmapAndStore(path)
                        }
                    }
                }
            }
            // Runs after the upload chains have started, so later typed messages go out as Text.
            // The already built image or video model keeps its own type.
            messageType = Toolbox.MessageType.Text
        }
    }

    /**
     * Uploads the thumbnail to videos/<key>.jpg, then the video to videos/<key>.mp4, and writes
     * the message only after the video's download URL is known. A progress dialog stays up until
     * the video step completes.
     */
    private fun uploadVideo() {
        val videoPassed = videoPath
        if (videoPassed != null) {
            val storeMsgReference = dbReference.child("messages")
            Log.e("Messagelist Activity", "" + storeMsgReference)
            if (chatRoomId != null) {
                val chatId = storeMsgReference.child(chatRoomId!!)
                val referenceKey = chatId.push().key
                Log.e("Messagelist Activity", referenceKey ?: "null key")
                if (referenceKey != null && referenceKey.isNotBlank()) {
                    val msgModel = MessagesModel(
                        null,
                        null,
                        null,
                        null,
                        null,
                        chatRoomId,
                        System.currentTimeMillis().toString(),
                        referenceKey,
                        Prefs.getString("user_id", ""),
                        messageType.type,
                        Prefs.getString("name", ""),
                        ""
                    )
                    val messageRef = chatId.child(referenceKey)
                    val progressDialog = ProgressDialog(this)
                    progressDialog.setTitle("Uploading...")
                    progressDialog.show()

                    // The thumbnail and the video share the videos/ folder and the pushed message
                    // key, differing only by extension.
                    storageReference?.child("videos/" + referenceKey + ".jpg")?.let { storageRef ->
                        val thumbUpdateTask = videoThumbnailPath?.let { storageRef.putFile(it) }
                        val uriThumbTask: Task<Uri?>? =
                            thumbUpdateTask?.continueWithTask(Continuation<UploadTask.TaskSnapshot, Task<Uri?>?> { task ->
                                if (!task.isSuccessful) {
                                    task.exception?.printStackTrace()
                                }
                                // The download URL is requested even when the upload failed. In
                                // that case the URL task fails too, and the thumbnail is simply
                                // left out of the message.
                                return@Continuation storageRef.downloadUrl
                            })
                        // The video upload starts in this completion regardless of the thumbnail's
                        // outcome. A failed thumbnail only leaves chatVideoThumbnail unset.
                        uriThumbTask?.addOnCompleteListener { task ->
                            if (!task.isSuccessful) Log.e("Messagelist Activity", "error: " + task.exception?.message)
                            run {
                                val downloadUrl = if (task.isSuccessful) task.result else null
                                if (downloadUrl != null && downloadUrl.toString().isNotEmpty()) {
                                    msgModel.chatVideoThumbnail = downloadUrl.toString()
                                }
                                storageReference?.child("videos/" + referenceKey + ".mp4")?.let { storageRef ->
                                    val thumbUpdateTask = storageRef.putFile(videoPassed)
                                    val uriThumbTask = thumbUpdateTask.continueWithTask(Continuation<UploadTask.TaskSnapshot, Task<Uri?>?> { task ->
                                        if (!task.isSuccessful) {
                                            task.exception?.printStackTrace()
                                        }
                                        return@Continuation storageRef.downloadUrl
                                    })
                                    // Only a non-empty video URL leads to the database write,
                                    // followed by push and history with the label "video".
                                    // Failures are logged and no message is written.
                                    uriThumbTask.addOnCompleteListener { task ->
                                        if (task.isSuccessful) {
                                            val downloadUrl = task.result
                                            if (downloadUrl != null && downloadUrl.toString().isNotEmpty()) {
                                                msgModel.chatVideoURL = downloadUrl.toString()
                                                messageRef.setValue(msgModel) { error, ref ->
                                                    if (error == null) {
                                                        callMessagePushNotificationApi("video")
                                                        updateHistoryLastMessage(chatRoomId!!, "video")
                                                    }
                                                }
                                            }
                                        } else {
                                            Log.e("Messagelist Activity", "error: " + task.exception?.message)
                                        }
                                        // Dismissed on both success and failure of the video step,
                                        // since this is the last callback in the chain.
                                        progressDialog.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes a "post" message whose media slots hold thumbUrl and postId from the intent. No
     * upload is needed because the thumbnail is already a URL.
     */
    private fun shareVideo() {
        val storeMsgReference = dbReference.child("messages")
        Log.e("Messagelist Activity", "" + storeMsgReference)
        if (chatRoomId != null) {
            val chatId = storeMsgReference.child(chatRoomId!!)
            val referenceKey = chatId.push().key
            Log.e("Messagelist Activity", referenceKey ?: "null key")
            if (referenceKey != null && referenceKey.isNotBlank()) {
                // toString() is safe here only in the sense that preset calls this method when
                // both values are non-null, so the stored strings are never the text "null" in
                // that path.
                val msgModel = MessagesModel(
                    null,
                    null,
                    thumbUrl.toString(),
                    postId.toString(),
                    null,
                    chatRoomId,
                    System.currentTimeMillis().toString(),
                    referenceKey,
                    Prefs.getString("user_id", ""),
                    "post",
                    Prefs.getString("name", ""),
                    ""
                )
                val messageRef = chatId.child(referenceKey)
                messageRef.setValue(msgModel) { error, ref ->
                    if (error == null) {
                        callMessagePushNotificationApi("post")
                        updateHistoryLastMessage(chatRoomId!!, "post")
                    }
                }
            }
        }
    }


    /**
     * Uploads the picked image to images/<key>.jpg and writes the message only after its download
     * URL is obtained. Push and history then use the label "image".
     */
    private fun uploadImage() {
        val imagePassed = imagePath
        if (imagePassed != null) {
            val storeMsgReference = dbReference.child("messages")
            Log.e("Messagelist Activity", "" + storeMsgReference)
            if (chatRoomId != null) {
                val chatId = storeMsgReference.child(chatRoomId!!)
                val referenceKey = chatId.push().key
                Log.e("Messagelist Activity", referenceKey ?: "null key")
                if (referenceKey != null && referenceKey.isNotBlank()) {
                    val msgModel = MessagesModel(
                        null,
                        null,
                        null,
                        null,
                        null,
                        chatRoomId,
                        System.currentTimeMillis().toString(),
                        referenceKey,
                        Prefs.getString("user_id", ""),
                        messageType.type,
                        Prefs.getString("name", ""),
                        ""
                    )
                    val messageRef = chatId.child(referenceKey)
                    val progressDialog = ProgressDialog(this)
                    progressDialog.setTitle("Uploading...")
                    progressDialog.show()
                    // The Storage object name reuses the database key, so the file and its message
                    // can be matched by that key.
                    storageReference?.child("images/" + referenceKey + ".jpg")?.let { storageRef ->
                        val thumbUpdateTask = storageRef.putFile(imagePassed)
                        val uriThumbTask: Task<Uri?>? =
                            thumbUpdateTask.continueWithTask(Continuation<UploadTask.TaskSnapshot, Task<Uri?>?> { task ->
                                if (!task.isSuccessful) {
                                    task.exception?.printStackTrace()
                                }
                                return@Continuation storageRef.downloadUrl
                            })
                        // The dialog is dismissed whether or not the URL was obtained. On failure
                        // nothing is written to the database.
                        uriThumbTask?.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val downloadUrl = task.result
                                if (downloadUrl != null && downloadUrl.toString().isNotEmpty()) {
                                    msgModel.chatImageURL = downloadUrl.toString()
                                    messageRef.setValue(msgModel) { error, ref ->
                                        if (error == null) {
                                            callMessagePushNotificationApi("image")
                                            updateHistoryLastMessage(chatRoomId!!, "image")
                                        }
                                    }
                                }
                            } else {
                                Log.e("Messagelist Activity", "error: " + task.exception?.message)
                            }
                            progressDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes two multi-path writes: the sender's chathistory/<own id>/<room> entry from the mutated
     * peer model, and the peer's chathistory/<opp id>/<room> entry built from the sender's stored
     * id, name and photo. Any exception is caught and only printed.
     */
    private fun updateHistoryLastMessage(identifier: String, message: String) {
        try {
            val time = System.currentTimeMillis().toString()
            chatHistoryModel?.createdAt = time
            chatHistoryModel?.last_message = message
            // The sender's entry reuses the peer model with createdAt and last_message refreshed
            // first. Its other fields, such as the peer's name, are kept as they were.
            val postValuesSource = chatHistoryModel?.toMap()
            val childUpdatesSource: MutableMap<String, Any?> = hashMapOf(
                "chathistory/${Prefs.getString("user_id", "")}/$identifier" to postValuesSource,
            )
            dbReference.updateChildren(childUpdatesSource)


            // The receiver's copy describes the sender, so each user's history lists the other
            // party. The room id fills both of the first two constructor slots.
            val chatHistoryModelDest = ChatHistory(
                identifier,
                identifier,
                time,
                message,
                "",
                Prefs.getString("user_id", ""),
                Prefs.getString("name", ""),
                Prefs.getString("photo", ""),
            )

            val childUpdatesDest: MutableMap<String, Any> = hashMapOf(
                "chathistory/${chatHistoryModel?.opp_userId}/$identifier" to chatHistoryModelDest,
            )
            dbReference.updateChildren(childUpdatesDest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes a video frame bitmap and stores it as a JPEG. storeImage then starts the video upload,
     * so a null bitmap means that video is never uploaded.
     */
    private fun generateBitmapAndStore(filePath: String) {
        val bmp = getBitmap(filePath)
        if (bmp != null) {
            storeImage(bmp, filePath)
        } else {
            Log.e("MessageList Activity", "BitmapNull")
        }
    }

    /**
     * Uses the platform's MINI_KIND size. ThumbnailUtils returns null when it cannot extract a
     * frame, and a null path also yields null.
     */
    fun getBitmap(path: String?): Bitmap? {
        Log.e("MessageList Activity", "getBitmap")
        return if (path != null) {
            ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
        } else null
    }

    private fun getAndroidMoviesFolder(): File? {
        return mContext?.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    }

    /**
     * Writes the bitmap at JPEG quality 100 to a fixed-name file in the app's external Movies
     * folder, then points videoThumbnailPath at it and calls uploadVideo.
     */
    private fun storeImage(image: Bitmap, filePath: String?) {
        Log.e("MessageList Activity", "filePath===>>" + filePath)
        val path = File(getAndroidMoviesFolder().toString())
        path.mkdirs()
        val pngName = resources.getString(R.string.app_name)
        // The name is the app name with spaces removed, plus the R.string.image text and ".jpg".
        // Every video pick therefore reuses the same thumbnail file.
        val thumName = "/" + pngName.replace(" ", "") + resources.getString(R.string.image) + ".jpg"
        val file = File(path, thumName)
        // Deleting first means a leftover thumbnail from an earlier pick is never uploaded as this
        // video's thumbnail.
        if (file.exists()) file.delete()
        try {
            val out = FileOutputStream(file)
            image.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            if (filePath != null) {
                if (File(filePath).exists()) {
                    Log.e("MessageList Activity", "thumb===>" + path)
                    // Set only after the file is fully written and closed, because uploadVideo
                    // reads this Uri immediately.
                    videoThumbnailPath = Uri.fromFile(file)
                    uploadVideo()
                }
            }
        } catch (e: Exception) {
            Log.e("MessageList Activity", "Exception===>" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Binds each message into one row layout that holds both a sent and a received variant. Only
     * one variant is made visible, chosen by comparing messageBy with the stored user_id.
     */
    inner class MessagesListAdapter(private val messagesList: ArrayList<MessagesModel>, val mActivity: MessageListActivity) :
        RecyclerView.Adapter<MessagesListAdapter.Tempo>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            return Tempo(
                LayoutInflater.from(parent.context).inflate(R.layout.adapter_message_list_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return messagesList.size
        }

        /**
         * Because the inner class can reach the activity's fields, binding a row changes activity
         * state such as reactionList, reactionAdapter and, on click, messageModel.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mBinding: AdapterMessageListItemBinding? = DataBindingUtil.bind<AdapterMessageListItemBinding>(itemView)

            fun setupData(messagesModel: MessagesModel, position: Int) {
                val mBinding = mBinding
                if (mBinding != null) {
                    try {
                        // The row is read from the list by position, which is the same element
                        // that onBindViewHolder passes as messagesModel.
                        val messageModel: MessagesModel = messagesList[position]

                        reactionList = messageModel.arrReaction

                        // A row with a blank sender binds nothing at all, so it keeps whatever the
                        // recycled holder showed before.
                        if (!messageModel.messageBy.isNullOrBlank()) {
                            if (messageModel.messageBy == Prefs.getString("user_id", "")) {
                                // Maps the type string to a display case: "text" to 1, "image" to
                                // 2, "video" to 3, "post" to 4, and anything else, including null
                                // or blank, to -1. Video and post differ only in data source and
                                // share the same look.
                                val messagingRuleForOpp = if (!messageModel.messageType.isNullOrBlank()) {
                                    when (messageModel.messageType.toString()) {
                                        "text" -> 1
                                        "image" -> 2
                                        "video" -> 3
                                        "post" -> 4
                                        else -> -1
                                    }
                                } else {
                                    -1
                                }
                                if (messagingRuleForOpp == 1) {
                                    mBinding.textViewMessageSentItem.text = messageModel.text
                                    mBinding.imageViewMessageSentItem.visibility = View.GONE
                                    mBinding.textViewMessageSentItem.visibility = View.VISIBLE
                                    mBinding.playIcon.visibility = View.GONE
                                    mBinding.moreOption.visibility = View.VISIBLE
                                    // The more-option menu appears only on the user's own text
                                    // rows, which is what limits editing to text the user sent.
                                    mBinding.moreOption.setOnClickListener {
                                        this@MessageListActivity.messageModel = messageModel
                                        showEditPopUpMenu(mBinding.moreOption)
                                    }
                                } else if (messagingRuleForOpp == 2) {
                                    if (!messageModel.chatImageURL.isNullOrBlank()) {
                                        Glide.with(mActivity).applyDefaultRequestOptions(
                                            RequestOptions().transforms(
                                                CenterCrop(), GranularRoundedCorners(15f, 15f, 0f, 0f)
                                            )
                                        ).load(messageModel.chatImageURL).into(mBinding.imageViewMessageSentItem)
                                    }
                                    mBinding.imageViewMessageSentItem.visibility = View.VISIBLE
                                    mBinding.textViewMessageSentItem.visibility = View.GONE
                                    mBinding.playIcon.visibility = View.GONE
                                    mBinding.moreOption.visibility = View.GONE
                                } else if (messagingRuleForOpp == 3) {
                                    if (!messageModel.chatVideoThumbnail.isNullOrBlank()) {
                                        Glide.with(mActivity).applyDefaultRequestOptions(
                                            RequestOptions().transforms(
                                                CenterCrop(), GranularRoundedCorners(15f, 15f, 0f, 0f)
                                            )
                                        ).load(messageModel.chatVideoThumbnail).into(mBinding.imageViewMessageSentItem)
                                    }
                                    mBinding.imageViewMessageSentItem.visibility = View.VISIBLE
                                    mBinding.textViewMessageSentItem.visibility = View.GONE
                                    mBinding.playIcon.visibility = View.VISIBLE
                                    mBinding.moreOption.visibility = View.GONE
                                } else if (messagingRuleForOpp == 4) {
                                    if (!messageModel.chatVideoThumbnail.isNullOrBlank()) {
                                        Glide.with(mActivity).applyDefaultRequestOptions(
                                            RequestOptions().transforms(
                                                CenterCrop(), GranularRoundedCorners(15f, 15f, 0f, 0f)
                                            )
                                        ).load(messageModel.chatVideoThumbnail).into(mBinding.imageViewMessageSentItem)
                                    }
                                    mBinding.imageViewMessageSentItem.visibility = View.VISIBLE
                                    mBinding.textViewMessageSentItem.visibility = View.GONE
                                    mBinding.playIcon.visibility = View.VISIBLE
                                    mBinding.moreOption.visibility = View.GONE
                                } else {
                                    mBinding.imageViewMessageSentItem.visibility = View.GONE
                                    mBinding.textViewMessageSentItem.visibility = View.GONE
                                }
                                // Each branch sets visibility for both variants on every bind,
                                // because recycled holders may still show the other variant.
                                mBinding.textViewTimeSentItem.text = MethodMaster.getFormattedTime(messageModel.createdAt)
                                mBinding.linearLayoutSentMain.visibility = View.VISIBLE
                                mBinding.linearLayoutReceiveMain.visibility = View.GONE

                                // One ReactionAdapter is built per bind and also stored in the
                                // activity's reactionAdapter field.
                                if (!reactionList.isNullOrEmpty()) {
                                    mBinding.linearLayoutReactionSent.visibility = View.VISIBLE
                                    reactionAdapter = ReactionAdapter(reactionList!!, mActivity, messageModel)
                                    mBinding.recReactionSentMessage.adapter = reactionAdapter

                                    val reactionCount = reactionList?.size ?: 0
                                    // The count shows only above one and is the total number of
                                    // reactions. For example, Heart, Heart and Fire show two
                                    // distinct icons but the count "3".
                                    if (reactionCount > 1) {
                                        mBinding.reactionCountSent.visibility = View.VISIBLE
                                        mBinding.reactionCountSent.text = reactionCount.toString()
                                    } else {
                                        mBinding.reactionCountSent.visibility = View.GONE
                                    }
                                } else {
                                    mBinding.linearLayoutReactionSent.visibility = View.GONE
                                }

                                // Touch handling for sent rows and their images is passed to
                                // separate listener classes with this row's model and binding.
                                mBinding.linearLayoutSentMain.setOnTouchListener(SentMainTouchListener(this@MessageListActivity, messageModel, mBinding))
                                mBinding.imageViewMessageSentItem.setOnTouchListener(SentImageTouchListener(this@MessageListActivity, mBinding, messageModel, this@MessagesListAdapter))
                            } else {
                                val messagingRuleForYou = if (!messageModel.messageType.isNullOrBlank()) {
                                    when (messageModel.messageType.toString()) {
                                        "text" -> 1
                                        "image" -> 2
                                        "video" -> 3
                                        "post" -> 4
                                        else -> -1
                                    }
                                } else {
                                    -1
                                }
                                if (messagingRuleForYou == 1) {
                                    mBinding.textViewMessageReceiveItem.text = messageModel.text
                                    mBinding.imageViewMessageReceiveItem.visibility = View.GONE
                                    mBinding.textViewMessageReceiveItem.visibility = View.VISIBLE
                                    mBinding.playIconReceive.visibility = View.GONE
                                } else if (messagingRuleForYou == 2) {
                                    if (!messageModel.chatImageURL.isNullOrBlank()) {
                                        // Here the corner radius is 15 dp converted to pixels,
                                        // while the other image branches pass 15 as a raw pixel
                                        // value.
                                        val imageCornerRadius = MethodMaster.dpToPx(15).toFloat()
                                        Glide.with(mActivity).applyDefaultRequestOptions(
                                            RequestOptions().transforms(
                                                CenterCrop(), GranularRoundedCorners(imageCornerRadius, imageCornerRadius, 0F, 0F)
                                            )
                                        ).load(messageModel.chatImageURL).into(mBinding.imageViewMessageReceiveItem)
                                    }
                                    mBinding.imageViewMessageReceiveItem.visibility = View.VISIBLE
                                    mBinding.textViewMessageReceiveItem.visibility = View.GONE
                                    mBinding.playIconReceive.visibility = View.GONE
                                } else if (messagingRuleForYou == 3) {
                                    if (!messageModel.chatVideoThumbnail.isNullOrBlank()) {
                                        Glide.with(mActivity).applyDefaultRequestOptions(
                                            RequestOptions().transforms(
                                                CenterCrop(), GranularRoundedCorners(15f, 15f, 0f, 0f)
                                            )
                                        ).load(messageModel.chatVideoThumbnail).into(mBinding.imageViewMessageReceiveItem)
                                    }
                                    mBinding.imageViewMessageReceiveItem.visibility = View.VISIBLE
                                    mBinding.textViewMessageReceiveItem.visibility = View.GONE
                                    mBinding.playIconReceive.visibility = View.VISIBLE
                                } else if (messagingRuleForYou == 4) {
                                    if (!messageModel.chatVideoThumbnail.isNullOrBlank()) {
                                        Glide.with(mActivity).applyDefaultRequestOptions(
                                            RequestOptions().transforms(
                                                CenterCrop(), GranularRoundedCorners(15f, 15f, 0f, 0f)
                                            )
                                        ).load(messageModel.chatVideoThumbnail).into(mBinding.imageViewMessageReceiveItem)
                                    }
                                    mBinding.imageViewMessageReceiveItem.visibility = View.VISIBLE
                                    mBinding.textViewMessageReceiveItem.visibility = View.GONE
                                    mBinding.playIconReceive.visibility = View.VISIBLE
                                } else {
                                    mBinding.imageViewMessageReceiveItem.visibility = View.GONE
                                    mBinding.textViewMessageReceiveItem.visibility = View.GONE
                                }
                                mBinding.textViewTimeReceiveItem.text = MethodMaster.getFormattedTime(messageModel.createdAt)
                                mBinding.linearLayoutSentMain.visibility = View.GONE
                                mBinding.linearLayoutReceiveMain.visibility = View.VISIBLE

                                if (!reactionList.isNullOrEmpty()) {
                                    mBinding.linearLayoutReactionReceive.visibility = View.VISIBLE
                                    reactionAdapter = ReactionAdapter(reactionList!!, mActivity, messageModel)
                                    mBinding.recReactionReceiveMessage.adapter = reactionAdapter

                                    val reactionCount = reactionList?.size ?: 0
                                    if (reactionCount > 1) {
                                        mBinding.reactionCountReceiveMessage.visibility = View.VISIBLE
                                        mBinding.reactionCountReceiveMessage.text = reactionCount.toString()
                                    } else {
                                        mBinding.reactionCountReceiveMessage.visibility = View.GONE
                                    }
                                } else {
                                    mBinding.linearLayoutReactionReceive.visibility = View.GONE
                                }

                                mBinding.linearLayoutReceiveMain.setOnTouchListener(ReceiveMainTouchListener(this@MessageListActivity, mBinding, messageModel))
                                mBinding.imageViewMessageReceiveItem.setOnTouchListener(ReceiveImageTouchListener(this@MessageListActivity, mBinding, messageModel, this@MessagesListAdapter))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Delegates all row logic to Tempo.setupData with the item and its position.
         */
        override fun onBindViewHolder(holder: Tempo, position: Int) {
            holder.setupData(messagesList.get(position), position)
        }
    }


    /**
     * Opens the chat menu anchored on a row's more-option view. Choosing Edit enters edit mode and
     * copies the selected text into the input, and the next send then goes through
     * editTextMessage.
     */
    private fun showEditPopUpMenu(view: View) {
        val poppu = PopupMenu(this, view)
        val mInflater = menuInflater
        mInflater.inflate(R.menu.menu_chat, poppu.menu)
        poppu.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.action_chat_edit -> {
                    isMessageEdit = true
                    messageModel?.text?.let { setTextToEditText(it) }
                }
            }
            false
        }
        // Closing this menu also closes any open reaction popup, so both overlays never stay up
        // together.
        poppu.setOnDismissListener {
            reactionPopUp?.dismiss()
        }
        poppu.show()
    }

    /**
     * Focuses the input and raises the soft keyboard, so the user can change the preloaded text
     * right away.
     */
    private fun setTextToEditText(message: String) {
        val mBinding = mBinding
        if (mBinding != null) {
            mBinding.editTextMessages.setText(message)
            mBinding.editTextMessages.requestFocus()
            MethodMaster.showSoftKeyboard(this)
        }
    }

    /**
     * Shows one icon per distinct reaction name of a message, mapping names to drawables through
     * MethodMaster.getReactionEmojiFromName.
     */
    inner class ReactionAdapter(
        private val list: List<Reactions>,
        private val mActivity: MessageListActivity,
        private val model: MessagesModel,
    ) : RecyclerView.Adapter<ReactionAdapter.Tempo>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            return Tempo(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_reaction, parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            // Counts reaction kinds rather than entries, and onBindViewHolder indexes the same
            // distinctBy result. Both must stay in step, or a position could fall outside the
            // deduplicated list.
            return list.distinctBy { it.reaction }.size
        }

        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var reactionBinding: AdapterReactionBinding? = DataBindingUtil.bind(itemView)

            /**
             * Both sender branches set the icon the same way. The icon is set only when the
             * message has a non-blank messageBy and the reaction name maps to a drawable.
             */
            fun setupData(reactionModel: Reactions, position: Int, model: MessagesModel) {
                val mBinding = reactionBinding
                if (mBinding != null) {
                    try {
                        val userId: String? = if (!model.messageBy.isNullOrBlank()) {
                            model.messageBy
                        } else {
                            ""
                        }

                        if (!userId.isNullOrBlank()) {
                            if (userId == Prefs.getString("user_id", "")) {
                                if (reactionModel.reaction != null) {
                                    val drawableResId =
                                        MethodMaster.getReactionEmojiFromName(reactionModel.reaction!!)
                                    drawableResId?.let {
                                        mBinding.imgReaction.setImageResource(it)
                                    }
                                }
                            } else {
                                if (reactionModel.reaction != null) {
                                    val drawableResId =
                                        MethodMaster.getReactionEmojiFromName(reactionModel.reaction!!)
                                    drawableResId?.let {
                                        mBinding.imgReaction.setImageResource(it)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Rebuilds the distinct list on each bind and picks the entry at this position. The first
         * reaction of each name is the one that is shown.
         */
        override fun onBindViewHolder(holder: Tempo, position: Int) {
            holder.setupData(
                list.distinctBy { it.reaction }[position], position, model
            )
        }
    }

}
