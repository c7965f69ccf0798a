/*
 * Listeners that MessageListActivity hands to Dexter, to Firebase and to its message views. All of
 * them act through the activity passed in: they reuse its pickImageRequest code, refill its
 * messagesList, call its messagesListAdapter, set its messageModel and forward touches to its
 * reactionPopUp. Each Receive* class uses Kotlin interface delegation to a new Sent* instance, so
 * received bubbles behave exactly like sent ones.
 */
package com.talbetra.states.version1.activity.messagelist

import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.talbetra.states.databinding.ActivityMessageListBinding
import com.talbetra.states.databinding.AdapterMessageListItemBinding
import com.talbetra.states.version1.activity.image_view_details.ImageViewDetailActivity
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.MessagesModel

/**
 * With storage granted, lets the user pick an image or a video; onActivityResult sends it.
 */
class AttachmentPermissionListener(private val activity: MessageListActivity) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // If a permission is denied or the report is null, nothing is launched.
        if (report != null && report.areAllPermissionsGranted()) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            // The request code comes from the activity, so its result handler can tell this pick
            // apart from its other requests.
            activity.startActivityForResult(intent, activity.pickImageRequest)
        }
    }

    /**
     * This continues the request without showing any rationale of its own, so the system
     * permission dialog still appears.
     */
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}

/**
 * Fills the activity's message list with the room's messages, in key (time) order, after each change.
 */
class MessagesValueEventListener(
    private val mBinding: ActivityMessageListBinding,
    private val activity: MessageListActivity,
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // When the activity has not created its list yet, the snapshot is ignored.
        val list = activity.messagesList ?: return
        // Each call delivers the room's whole message set, so the list is rebuilt from scratch;
        // without the clear, every update would append duplicates.
        list.clear()
        for (data in snapshot.children) {
            // Children whose value maps to null are skipped rather than added.
            data.getValue(MessagesModel::class.java)?.let { list.add(it) }
        }
        activity.messagesListAdapter?.notifyDataSetChanged()
        // This jumps to the newest message. For 12 messages it scrolls to index 11. The guard
        // avoids index -1 on an empty room.
        if (list.isNotEmpty()) mBinding.recyclerViewmessages.scrollToPosition(list.size - 1)
    }

    override fun onCancelled(error: DatabaseError) {
        // A cancelled listen is only logged, and the list keeps whatever it last showed.
        Log.e("MessageList Activity", "messages: " + error.toException().message)
    }
}

/** Touching a message bubble opens the reaction popup; a picked reaction goes to this message. */
class SentMainTouchListener(
    private val activity: MessageListActivity,
    private val messageModel: MessagesModel,
    binding: AdapterMessageListItemBinding,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The shared activity.messageModel is overwritten on every touch, so it always names the
        // last bubble touched.
        activity.messageModel = messageModel
        // Without a reaction popup, the touch is reported as not consumed.
        return activity.reactionPopUp?.onTouch(v, event) ?: false
    }
}

/**
 * Delegates to a new SentMainTouchListener, passing the same arguments in its order.
 */
class ReceiveMainTouchListener(
    activity: MessageListActivity,
    binding: AdapterMessageListItemBinding,
    messageModel: MessagesModel,
) : View.OnTouchListener by SentMainTouchListener(activity, messageModel, binding)

/** A tap on an image or video bubble shows it full screen. */
class SentImageTouchListener(
    private val activity: MessageListActivity,
    binding: AdapterMessageListItemBinding,
    private val messageModel: MessagesModel,
    adapter: MessageListActivity.MessagesListAdapter,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The viewer opens only on ACTION_UP, so one tap opens it once. Down and move events are
        // still consumed by the true return.
        if (event.action == MotionEvent.ACTION_UP) {
            val intent = Intent(activity, ImageViewDetailActivity::class.java)
            // A message type other than image or video consumes the touch without opening
            // anything.
            when (messageModel.messageType) {
                Toolbox.MessageType.Image.type -> intent.putExtra("image_url", messageModel.chatImageURL)
                Toolbox.MessageType.Video.type -> intent.putExtra("video_url", messageModel.chatVideoURL)
                else -> return true
            }
            activity.startActivity(intent)
        }
        return true
    }
}

/**
 * Delegates to a new SentImageTouchListener with the same arguments.
 */
class ReceiveImageTouchListener(
    activity: MessageListActivity,
    binding: AdapterMessageListItemBinding,
    messageModel: MessagesModel,
    adapter: MessageListActivity.MessagesListAdapter,
) : View.OnTouchListener by SentImageTouchListener(activity, binding, messageModel, adapter)
