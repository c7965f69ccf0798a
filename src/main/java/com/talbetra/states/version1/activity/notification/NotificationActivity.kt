/*
 * Shows the user's notifications as a paged list fetched from the "profile" endpoint with method
 * get_notifications, 20 per page. Pull-to-refresh reloads from page 1, and reaching the bottom of
 * the list loads the next page; a generation counter makes late answers from an earlier refresh
 * get dropped. Each JSON item becomes a NotificationModel with a Sender, and its slug is matched
 * to SLUGNOTIFICATION. That enum decides where a tap navigates and whether accept/reject controls
 * appear. The inner adapter binds rows and calls back into the activity, whose accept/reject calls
 * post to the server and remove the row once the user dismisses the result dialog.
 */
package com.talbetra.states.version1.activity.notification

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityNotificationBinding
import com.talbetra.states.version1.activity.comment.CommentActivity
import com.talbetra.states.version1.activity.like.LikeActivity
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.version1.master.CustomTypefaceSpan
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Holds the list, the paging flags and the adapter; every network callback reads and writes this
 * shared state.
 */
class NotificationActivity : AppCompatActivity() {
    /**
     * The same ArrayList instance is handed to NotificationAdapter, so adds, clears and removals
     * made here are what the adapter shows after a notify call.
     */
    var listNotification: ArrayList<NotificationModel>? = null
    var adapterNotification: NotificationAdapter? = null
    private var mBinding: ActivityNotificationBinding? = null
    private var mContext: Context? = null

    /**
     * Starts true so the scroll listener cannot start a page load before the first request is
     * sent; it goes back to false only when a current-generation callback arrives.
     */
    private var isloading = true
    /**
     * Page number sent with the request; reset to 1 on refresh and advanced only after a
     * sufficiently full page.
     */
    private var pageCount: Int = 0
    /**
     * Incremented only by refreshes; each request captures it, and a callback whose captured value
     * no longer matches returns without touching the list.
     */
    private var requestGeneration: Int = 0
    /**
     * Set once a page comes back short, which stops scroll-triggered loading until the next
     * refresh resets it.
     */
    private var isDataEmpty: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_notification
            ) as ActivityNotificationBinding
        // Must be assigned before preset(), because the adapter is only created inside
        // mContext?.let.
        mContext = this

        preset()
    }

    private fun preset() {
        mBinding?.apply {
            mBinding?.backPress?.setOnClickListener { onBackPressed() }

            // Created before the adapter so the activity and the adapter share one list instance.
            listNotification = ArrayList()

            mContext?.let {
                adapterNotification = NotificationAdapter(it, listNotification!!)
                recyclerViewNotification.apply {
                    isNestedScrollingEnabled = false
                    adapter = adapterNotification
                }
            }

            // A refresh passes true, which starts a new generation and clears the current rows.
            swipeRefreshLayout.setOnRefreshListener { callGetNotifications(true) }

            // canScrollVertically(1) is false once the bottom is reached; isloading prevents a
            // second request while one is pending, and isDataEmpty prevents requests after the
            // last page.
            recyclerViewNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val notScrollingVEritcally = !recyclerView.canScrollVertically(1)
                    if (notScrollingVEritcally && !isloading && !isDataEmpty) {
                        isloading = true
                        callGetNotifications(false)
                    }
                }
            })

            // The first load is a clearing load, so pageCount starts at 1 and the swipe spinner
            // shows.
            callGetNotifications(true)
        }

    }

    /**
     * A clearing load bumps the generation, empties the list, resets paging and shows the swipe
     * spinner; an append load keeps the generation and shows the bottom loader. Example: page 3 is
     * pending under generation 1 when the user refreshes, so the generation becomes 2. When page 3
     * answers, 1 != 2 and its items are discarded instead of being appended to the fresh list.
     */
    fun callGetNotifications(shouldclear: Boolean) {
        mBinding?.apply {
            isloading = true
            val generation = if (shouldclear) ++requestGeneration else requestGeneration
            if (shouldclear) {
                listNotification!!.clear()
                pageCount = 1
                isDataEmpty = false
                // Notify right after clearing so the RecyclerView does not keep positions for rows
                // that no longer exist.
                adapterNotification?.notifyDataSetChanged()
                swipeRefreshLayout.isRefreshing = true
            } else MethodMaster.show(relativeBottomLoading)

            // The form fields are built as RequestBody values through putSmart; limit stays "20"
            // while page follows pageCount.
            val list = HashMap<String, RequestBody>()
            list.putSmart("method", "get_notifications")
            list.putSmart("limit", "20")
            list.putSmart("page", pageCount.toString())
            masterAPI("profile", list, null, null, false, false, object : ResponseListner {
                override fun onFailure() {
                    // A stale failure leaves the flags alone; the newer request will reset them.
                    if (generation != requestGeneration) return
                    isloading = false
                    swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(relativeBottomLoading)
                    // On failure the existing rows are kept and only the empty-state view is
                    // recomputed.
                    hideshowEmptyMessage()
                }

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    if (generation != requestGeneration) return
                    isloading = false
                    swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(relativeBottomLoading)
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // A successful fetch stores "0" as the badge count in Prefs.
                            Prefs.putString("noti_badge_count","0")
                            // This local list shadows the request map of the same name and
                            // collects only this page's models.
                            val list = ArrayList<NotificationModel>()
                            // Each element of the "data" array becomes one NotificationModel; a
                            // field whose callback does not run keeps its default, null for
                            // strings or NONE for slugEnum.
                            Pair(rootObject, "data").ubgetJSONArray { jdata ->
                                jdata.iterator().forEach { item ->
                                    val model = NotificationModel()
                                    Pair(item, "notification_id").ubgetJSONString { model.notification_id = it }
                                    Pair(item, "slug").ubgetJSONString {
                                        model.slug = it
                                        // The server slug is compared with each enum value in
                                        // turn. Example: "post_like" gives POST_LIKE, which routes
                                        // a tap to gotoLikeScreen. Any unlisted slug gives NONE,
                                        // and taps on NONE rows do nothing.
                                        model.slugEnum = when {
                                            it == SLUGNOTIFICATION.NEW_POST.value -> SLUGNOTIFICATION.NEW_POST
                                            it == SLUGNOTIFICATION.POST_LIKE.value -> SLUGNOTIFICATION.POST_LIKE
                                            it == SLUGNOTIFICATION.MEAL_LIKE.value -> SLUGNOTIFICATION.MEAL_LIKE
                                            it == SLUGNOTIFICATION.POST_TAG.value -> SLUGNOTIFICATION.POST_TAG
                                            it == SLUGNOTIFICATION.MEAL_TAG.value -> SLUGNOTIFICATION.MEAL_TAG
                                            it == SLUGNOTIFICATION.POST_SHARE.value -> SLUGNOTIFICATION.POST_SHARE
                                            it == SLUGNOTIFICATION.POST_COMMENT.value -> SLUGNOTIFICATION.POST_COMMENT
                                            it == SLUGNOTIFICATION.MEAL_COMMENT.value -> SLUGNOTIFICATION.MEAL_COMMENT
                                            it == SLUGNOTIFICATION.USER_FOLLOWING.value -> SLUGNOTIFICATION.USER_FOLLOWING
                                            it == SLUGNOTIFICATION.FOLLOW_REQUEST.value -> SLUGNOTIFICATION.FOLLOW_REQUEST
                                            it == SLUGNOTIFICATION.FOLLOW.value -> SLUGNOTIFICATION.FOLLOW
                                            it == SLUGNOTIFICATION.FOOD_DIARY.value -> SLUGNOTIFICATION.FOOD_DIARY
                                            it == SLUGNOTIFICATION.PROGRAM.value -> SLUGNOTIFICATION.PROGRAM
                                            it == SLUGNOTIFICATION.UCOINS.value -> SLUGNOTIFICATION.UCOINS
                                            it == SLUGNOTIFICATION.LEVEL_COMPLETE.value -> SLUGNOTIFICATION.LEVEL_COMPLETE
                                            it == SLUGNOTIFICATION.ACTIVITY.value -> SLUGNOTIFICATION.ACTIVITY
                                            it == SLUGNOTIFICATION.CHAT_NEW_MESSAGE.value -> SLUGNOTIFICATION.CHAT_NEW_MESSAGE
                                            it == SLUGNOTIFICATION.CHAT_ADDED_MEMBER.value -> SLUGNOTIFICATION.CHAT_ADDED_MEMBER
                                            it == SLUGNOTIFICATION.CHAT_REMOVED_MEMBER.value -> SLUGNOTIFICATION.CHAT_REMOVED_MEMBER
                                            it == SLUGNOTIFICATION.PRODUCT_PURCHASE.value -> SLUGNOTIFICATION.PRODUCT_PURCHASE
                                            it == SLUGNOTIFICATION.PURCHASE_CANCELLED.value -> SLUGNOTIFICATION.PURCHASE_CANCELLED
                                            it == SLUGNOTIFICATION.ORDER_COMPLETED.value -> SLUGNOTIFICATION.ORDER_COMPLETED
                                            it == SLUGNOTIFICATION.DAY_DECREASE.value -> SLUGNOTIFICATION.DAY_DECREASE
                                            it == SLUGNOTIFICATION.LEVEL_PENDING.value -> SLUGNOTIFICATION.LEVEL_PENDING
                                            it == SLUGNOTIFICATION.NEW_MEAL.value -> SLUGNOTIFICATION.NEW_MEAL
                                            else -> SLUGNOTIFICATION.NONE
                                        }
                                    }
                                    Pair(item, "notification").ubgetJSONString { model.notification = it }
                                    Pair(item, "reference_id").ubgetJSONString { model.reference_id = it }
                                    Pair(item, "is_read").ubgetJSONString { model.is_read = it }
                                    Pair(item, "reg_date").ubgetJSONString { model.reg_date = it }
                                    // The sender is assigned only inside this block, so an item
                                    // without a sender object keeps model.sender as null.
                                    Pair(item, "sender").ubgetJSONObject { jsender ->
                                        val sender = Sender()
                                        Pair(jsender, "user_id").ubgetJSONString { sender.user_id = it }
                                        Pair(jsender, "name").ubgetJSONString { sender.name = it }
                                        Pair(jsender, "photo").ubgetJSONString { sender.photo = it }
                                        model.sender = sender

                                    }
                                    list.add(model)
                                }
                            }

                            // The cutoff is 15 while the limit is 20. A page of 20 or of 15–19
                            // advances pageCount; a page of 14 or fewer marks the data as ended,
                            // so no further scroll loads happen.
                            if (list.size >= 15) pageCount++
                            else isDataEmpty = true
                            // New items are appended, then the whole list is notified rather than
                            // only the inserted range.
                            listNotification?.addAll(list)
                            adapterNotification?.notifyDataSetChanged()
                        }
                        EnumStatus.FAILED -> {
                            // A FAILED status only shows the server message; the list and paging
                            // flags stay as they are.
                            MethodMaster.showAlert(
                                this@NotificationActivity, message,
                                false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }
                                }
                            )
                        }
                        // On TOKENERROR, dismissing the dialog with OK triggers logoutFully.
                        EnumStatus.TOKENERROR -> {
                            MethodMaster.showAlert(
                                this@NotificationActivity, message,
                                false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        MethodMaster.logoutFully(
                                            this@NotificationActivity,
                                            true
                                        )
                                    }
                                })
                        }
                        else -> {
                        }
                    }

                    // Runs after every non-stale response, whatever its status, so the empty
                    // layout matches the list.
                    hideshowEmptyMessage()

                }
            })
        }
    }

    /**
     * Shows the list when it has at least one row; a null or empty list hides it and shows
     * relativeEmptyLayout instead.
     */
    fun hideshowEmptyMessage() {
        mBinding?.apply {
            if (listNotification != null && listNotification!!.isNotEmpty()) {
                MethodMaster.show(recyclerViewNotification)
                MethodMaster.hide(relativeEmptyLayout)
            } else {
                MethodMaster.hide(recyclerViewNotification)
                MethodMaster.show(relativeEmptyLayout)
            }
        }
    }

    /**
     * Sends the given follow-request method with user_2 set to the other user's id. On success the
     * row at position is removed, but only after the user presses OK on the message dialog.
     */
    private fun setUserAction(user_id: String, method: String, position: Int) {
        // The loading dialog is dismissed in both onFailure and onResponse, whatever the status.
        val dialog = MethodMaster.showLoading(this)

        val list = HashMap<String, RequestBody>()
        list.putSmart("method", method)
        list.putSmart("user_2", user_id)
        masterAPI("profile", list, null, null, false, false, object : ResponseListner {
            override fun onFailure() {
                dialog.dismiss()
            }

            override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                dialog.dismiss()
                when (status) {
                    EnumStatus.SUCCESS -> {
                        MethodMaster.showAlert(
                            this@NotificationActivity, message,
                            false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {

                                    // run yields the list only when position is in range,
                                    // otherwise null so the removal is skipped. Example: with size
                                    // 3, position 3 yields null.
                                    listNotification?.run { if (size > position) listNotification else null }
                                        ?.let {
                                            listNotification?.removeAt(position)
                                            adapterNotification?.notifyItemRemoved(position)
                                        }
                                    // Rechecked here because removing the last row should reveal
                                    // the empty layout.
                                    hideshowEmptyMessage()
                                }
                            }
                        )
                    }
                    EnumStatus.FAILED -> {
                        MethodMaster.showAlert(
                            this@NotificationActivity, message,
                            false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                }
                            }
                        )
                    }
                    EnumStatus.TOKENERROR -> {
                        MethodMaster.showAlert(
                            this@NotificationActivity, message,
                            false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                    MethodMaster.logoutFully(this@NotificationActivity, true)

                                }
                            })

                    }
                    else -> {
                    }
                }

            }
        })
    }

    /**
     * Routes a tapped row by its slugEnum. Likes open the like screen, comments open the comment
     * screen, tags, shares and new posts open the post screen, and follow types open the sender
     * profile; all other types, including MEAL_* and NONE, do nothing.
     */
    private fun clickedNotificationItem(model: NotificationModel) {
        when (model.slugEnum) {
            SLUGNOTIFICATION.POST_LIKE -> {
                gotoLikeScreen(model)
            }
            SLUGNOTIFICATION.POST_TAG -> {
                gotoPostScreen(model)
            }
            SLUGNOTIFICATION.POST_SHARE -> {
                gotoPostScreen(model)
            }
            SLUGNOTIFICATION.POST_COMMENT -> {
                gotoCommentScreen(model)
            }
            SLUGNOTIFICATION.USER_FOLLOWING -> {
                gotoOtherUserProfile(model)
            }
            SLUGNOTIFICATION.FOLLOW_REQUEST -> {
                gotoOtherUserProfile(model)
            }
            SLUGNOTIFICATION.FOLLOW -> {
                gotoOtherUserProfile(model)
            }
            SLUGNOTIFICATION.NEW_POST -> {
                gotoPostScreen(model)
            }
            else -> {
            }
        }
    }

    /**
     * Opens LikeActivity with request code 2, passing reference_id as post_id, the slug value, and
     * the sender id only when both the sender and its user_id are non-null.
     */
    private fun gotoLikeScreen(model: NotificationModel) {
        startActivityForResult(
            Intent(
                this@NotificationActivity,
                LikeActivity::class.java
            )
                .putExtra("post_id", model.reference_id)
                .also {
                    it.putExtra("key_notification_type", model.slugEnum.value)
                    model.sender?.let { it1 ->
                        it1.user_id?.let { it2 ->
                            it.putExtra(
                                "key_sender_user_id", it2
                            )
                        }
                    }
                },
            2
        )
    }

    /**
     * Sends reject_follow_request when isForReject is true and cancel_follow_request otherwise;
     * the response handling matches setUserAction, including the bounds-checked row removal after
     * OK.
     */
    private fun reject(user_id: String, isForReject: Boolean, position: Int) {
        val dialog = MethodMaster.showLoading(this)

        val list = HashMap<String, RequestBody>()
        if (isForReject) list.putSmart("method", "reject_follow_request")
        else list.putSmart("method", "cancel_follow_request")
        list.putSmart("user_2", user_id)
        masterAPI("profile", list, null, null, false, false, object : ResponseListner {
            override fun onFailure() {
                dialog.dismiss()
            }

            override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                dialog.dismiss()
                when (status) {
                    EnumStatus.SUCCESS -> {
                        MethodMaster.showAlert(
                            this@NotificationActivity, message,
                            false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {

                                    listNotification?.run { if (size > position) listNotification else null }
                                        ?.let {
                                            listNotification?.removeAt(position)
                                            adapterNotification?.notifyItemRemoved(position)
                                        }
                                    hideshowEmptyMessage()
                                }
                            }
                        )
                    }
                    EnumStatus.FAILED -> {
                        MethodMaster.showAlert(
                            this@NotificationActivity, message,
                            false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                }
                            }
                        )
                    }
                    EnumStatus.TOKENERROR -> {
                        MethodMaster.showAlert(
                            this@NotificationActivity, message,
                            false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                    MethodMaster.logoutFully(this@NotificationActivity, true)

                                }
                            })

                    }
                    else -> {
                    }
                }

            }
        })
    }

    /**
     * Mirrors gotoLikeScreen but targets CommentActivity, with the same extras and request code 2.
     */
    private fun gotoCommentScreen(model: NotificationModel) {
        startActivityForResult(
            Intent(this@NotificationActivity, CommentActivity::class.java)
                .putExtra("post_id", model.reference_id)
                .also {
                    it.putExtra("key_notification_type", model.slugEnum.value)
                    model.sender?.let { it1 ->
                        it1.user_id?.let { it2 ->
                            it.putExtra(
                                "key_sender_user_id", it2
                            )
                        }
                    }
                }, 2
        )
    }

    /**
     * A sender name equal to the literal text "null" is treated as a removed user and opens
     * nothing, the same test the adapter uses for "Removed User". A null sender passes the name
     * test but is then skipped by let.
     */
    private fun gotoOtherUserProfile(model: NotificationModel) {
        if (model.sender?.name != "null") {
            model.sender?.let {
                startActivity(
                    Intent(this@NotificationActivity, OtherUserProfileActivity::class.java)
                        .putExtra("user_id", it.user_id)
                )
            }
        }
    }

    /**
     * Opens VideoActivity and adds post_id only when reference_id is non-null.
     */
    private fun gotoPostScreen(model: NotificationModel) {
        startActivity(
            Intent(this@NotificationActivity, VideoActivity::class.java)
                .also {
                    model.reference_id?.let { it1 ->
                        it.putExtra(
                            "post_id", it1
                        )
                    }
                })

    }

    /**
     * Declared inner so its click handlers can call the activity's private navigation and
     * follow-request methods through activity.
     */
    inner class NotificationAdapter(
        private val mContext: Context,
        private val listNotification: ArrayList<NotificationModel>
    ) : RecyclerView.Adapter<NotificationAdapter.Tempo>() {
        private val activity = this@NotificationActivity
        private var typeFaceSpan: TypefaceSpan

        init {
            // The font is resolved once per adapter; the !! throws if getFont returns null.
            val font: Typeface? = ResourcesCompat.getFont(mContext, R.font.lato_semi_bold)
            typeFaceSpan = CustomTypefaceSpan("", font!!)
        }

        /**
         * Inflates one row per view holder with attachToRoot false, as RecyclerView requires.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_notification_item, parent, false)
            return Tempo(view)
        }

        override fun getItemCount(): Int {
            return listNotification.size
        }

        override fun onBindViewHolder(holder: Tempo, position: Int) {

            //region variables
            val model = listNotification[position]
            //endregion

            //region views
            model.reg_date?.let {
                // The date text is filled only when reg_date is present; otherwise the recycled
                // view keeps whatever text it had.
                MethodMaster.getMeDate(holder.mTextViewDateTimeNotificationItem, it, false)
            }
            // Glide loads the sender photo, shows ic_user while loading and on error, and crops
            // the result to a circle.
            Glide.with(mContext).load(model.sender?.photo)
                .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.mCivProfileNotificationItem)
            //endregion

            //region messages
            val s =
                if (model.sender?.name == "null") "Removed User ".plus(model.notification.orEmpty())
                else "".plus(model.sender?.name.orEmpty()).plus(" ")
                    .plus(model.notification.orEmpty())
            // The title is the sender name, a space and the notification text, or "Removed User "
            // plus the text when the name is the literal "null". Example: name "abc" and text
            // "liked your post" gives "abc liked your post".
            holder.mTextViewTitleNotificationItem.setText(s)
            // The custom typeface spans index 0 up to the first space, so only the first word gets
            // it: "abc" in the example above, or just "Removed" for removed users.
            if (s.contains(" ")) holder.mTextViewTitleNotificationItem
                .setText(
                    MethodMaster
                        .setCustomTypeface(s, typeFaceSpan, 0, s.indexOf(" "))
                )
            //endregion

            //region active user layout
            holder.mLinearAcceptReject.visibility = View.GONE
            // The accept/reject row is hidden again on every bind because holders are recycled. It
            // is shown only for FOLLOW_REQUEST when Prefs "profile" is "0", and hidden again if
            // the sender is a removed user.
            when (model.slugEnum) {
                SLUGNOTIFICATION.FOLLOW_REQUEST -> {
                    if (Prefs.getString("profile", "") == "0")
                        holder.mLinearAcceptReject.visibility = View.VISIBLE
                    if (model.sender?.name == "null")
                        holder.mLinearAcceptReject.visibility =
                            View.GONE
                }
                else -> {
                }
            }
            //endregion

            holder.mLinearRightFollowersItem.setOnClickListener {
                when (model.slugEnum) {
                    SLUGNOTIFICATION.FOLLOW_REQUEST -> {
                        // adapterPosition is read at click time, so it reflects earlier removals;
                        // NO_POSITION means the holder is no longer bound, and the click is
                        // ignored.
                        model.sender?.user_id?.takeIf { holder.adapterPosition != RecyclerView.NO_POSITION }?.let {
                            activity.setUserAction(
                                it,
                                "accept_follow_request",
                                holder.adapterPosition
                            )
                        }
                    }
                    else -> {
                    }
                }
            }

            holder.mLinearCloseFollowersItem.setOnClickListener {
                when (model.slugEnum) {
                    SLUGNOTIFICATION.FOLLOW_REQUEST -> {
                        // The close button sends reject_follow_request through setUserAction, not
                        // through reject().
                        model.sender?.user_id?.takeIf { holder.adapterPosition != RecyclerView.NO_POSITION }?.let {
                            activity.setUserAction(
                                it,
                                "reject_follow_request",
                                holder.adapterPosition
                            )
                        }
                    }
                    else -> {
                    }
                }
            }

            //region clicks
            holder.mNotificationMessageLayout.setOnClickListener {
                // The message area routes by type through clickedNotificationItem.
                activity.clickedNotificationItem(model)
            }

            // Tapping the avatar opens the sender profile for any notification type, subject to
            // the removed-user check.
            holder.mCivProfileNotificationItem.setOnClickListener {
                activity.gotoOtherUserProfile(model)

            }
            //endregion
        }

        /**
         * Looks up each child view once per holder so binding does not call findViewById again.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mCivProfileNotificationItem: CircleImageView =
                itemView.findViewById(R.id.civ_profile_notification_item)
            val mTextViewTitleNotificationItem: TextView =
                itemView.findViewById(R.id.text_view_title_notification_item)
            val mTextViewDateTimeNotificationItem: TextView =
                itemView.findViewById(R.id.text_view_date_time_notification_item)
            val mRelativeUserphotoview: RelativeLayout =
                itemView.findViewById(R.id.relative_userphotoview)
            val mLinearRightFollowersItem: LinearLayout =
                itemView.findViewById(R.id.linear_right_followers_item)
            val mLinearCloseFollowersItem: LinearLayout =
                itemView.findViewById(R.id.linear_close_followers_item)
            val mLinearAcceptReject: LinearLayout =
                itemView.findViewById(R.id.linear_acceptreject)
            val mTextViewUserStatus: TextView =
                itemView.findViewById(R.id.text_view_user_status)
            val mNotificationMessageLayout: RelativeLayout =
                itemView.findViewById(R.id.notificationMessageLayout)
        }
    }

    /**
     * One parsed notification; slugEnum is derived from slug while parsing and defaults to NONE.
     * Serializable so instances can be put into an Intent or Bundle.
     */
    data class NotificationModel(
        var sender: Sender? = null,
        var notification_id: String? = null,
        var slug: String? = null,
        var slugEnum: SLUGNOTIFICATION = SLUGNOTIFICATION.NONE,
        var notification: String? = null,
        var reference_id: String? = null,
        var is_read: String? = null,
        var reg_date: String? = null
    ) : Serializable

    /**
     * photo is typed Any? and passed straight to Glide's load.
     */
    data class Sender(var user_id: String? = null, var name: String? = null, var photo: Any? = null) :
        Serializable

    /**
     * Result code 2 is set before finishing so the calling screen receives it.
     */
    override fun onBackPressed() {
        setResult(2)
        finish()
        super.onBackPressed()
    }

    /**
     * Each value is the slug string the server sends, compared during parsing and also forwarded
     * as key_notification_type to the like and comment screens.
     */
    enum class SLUGNOTIFICATION(var value: String) : Serializable {
        NEW_POST("new_post"),
        POST_LIKE("post_like"),
        MEAL_LIKE("meal_like"),
        POST_TAG("post_tag"),
        MEAL_TAG("meal_tag"),
        POST_SHARE("post_share"),
        POST_COMMENT("post_comment"),
        MEAL_COMMENT("meal_comment"),
        USER_FOLLOWING("user_following"),
        FOLLOW_REQUEST("follow_request"),
        FOLLOW("follow"),
        FOOD_DIARY("food_diary"),
        PROGRAM("program"),
        UCOINS("ucoins"),
        LEVEL_COMPLETE("level_complete"),
        ACTIVITY("activity"),
        CHAT_NEW_MESSAGE("chat_new_message"),
        CHAT_ADDED_MEMBER("chat_added_member"),
        CHAT_REMOVED_MEMBER("chat_removed_member"),
        PRODUCT_PURCHASE("product_purchase"),
        PURCHASE_CANCELLED("purchase_cancelled"),
        ORDER_COMPLETED("order_completed"),
        DAY_DECREASE("day_decrease"),
        LEVEL_PENDING("level_pending"),
        NEW_MEAL("new_meal"),
        NONE("none")
    }
}
