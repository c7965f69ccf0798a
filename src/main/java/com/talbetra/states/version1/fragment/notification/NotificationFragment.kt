/*
 * Shows a paged list of the user's notifications, fetched from the "profile" endpoint with method
 * "get_notifications", and lets the user accept or reject follow requests in place. onCreateView
 * inflates the binding and calls preset, which builds the adapter over the shared
 * listNotification, wires pull-to-refresh and a bottom-of-list scroll trigger, then starts the
 * first load. callGetNotifications either resets to page 1 or appends the next page, parses each
 * JSON item into a NotificationModel, and then refreshes the empty-state views. The fields
 * isloading, isDataEmpty, pageCount and loadGeneration together decide whether another page may be
 * requested and whether an arriving answer still applies. The adapter's accept and reject buttons
 * call back into the fragment's setUserAction, which removes the row after the user confirms the
 * result.
 */
package com.talbetra.states.version1.fragment.notification

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentNotificationBinding
import com.talbetra.states.version1.master.CustomTypefaceSpan
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.MethodMaster.ListnerAlertDialog
import com.talbetra.states.version1.master.MethodMaster.getMeDate
import com.talbetra.states.version1.master.MethodMaster.hide
import com.talbetra.states.version1.master.MethodMaster.setCustomTypeface
import com.talbetra.states.version1.master.MethodMaster.show
import com.talbetra.states.version1.master.MethodMaster.showAlert
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.Serializable

class NotificationFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach. While it is null, preset builds no adapter and
     * neither request method sends anything through the safe-call paths.
     */
    private var mContext: FragmentActivity? = null

    private var mBinding: FragmentNotificationBinding? = null

    /**
     * One list instance is shared by reference with the adapter. Loads clear and append to it in
     * place, so replacing it with a new list would leave the adapter showing the old one.
     */
    private var listNotification: ArrayList<NotificationModel>? = null
    private var adapterNotification: NotificationAdapter? = null

    /**
     * Starts true, and the scroll listener only asks for more when it is false. So no
     * scroll-triggered page can be requested until the first answer, success or failure, resets
     * it.
     */
    private var isloading = true
    /**
     * The page number sent to the server. A clearing load resets it to 1, and it advances only
     * when a page returns at least 15 items.
     */
    private var pageCount = 0
    /**
     * Set when a page returns fewer than 15 items. It blocks further scroll-triggered loads until
     * the next clearing load resets it to false.
     */
    private var isDataEmpty = false
    /**
     * Raised by every clearing load, so answers to requests sent before it are ignored.
     */
    private var loadGeneration = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, because the fragment hands the root view back to the
        // framework itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notification, container,
            false
        )
        // Must run after the binding exists, since preset does nothing when mBinding is null.
        preset()
        return mBinding?.root
    }

    /**
     * Builds the adapter and listeners once per view creation and then triggers the first clearing
     * load. The adapter is only created if the fragment is already attached.
     */
    private fun preset() {
        mBinding?.let { mBinding ->


            listNotification = ArrayList<NotificationModel>()

            mContext?.let {
                adapterNotification = NotificationAdapter(it, listNotification!!)
                mBinding.recyclerViewNotification.apply {
                    isNestedScrollingEnabled = false
                    adapter = adapterNotification
                }
            }

            // Pull-to-refresh always reloads from page 1 and drops the rows already shown.
            mBinding.swipeRefreshLayout.setOnRefreshListener {
                callGetNotifications(true)
            }

            mBinding.recyclerViewNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Load the next page once the list is scrolled to the bottom
                    if (!recyclerView.canScrollVertically(1)) {

                        // Both guards must pass: no request in flight, and the last page was full.
                        // isloading is raised here before the call, so repeated onScrolled events
                        // at the bottom do not start duplicate requests.
                        if (!isloading) {
                            if (!isDataEmpty) {
                                isloading = true
                                callGetNotifications(false)
                            }
                        }
                    }
                }
            })
            // The first load is a clearing one, so it shows the swipe indicator rather than the
            // bottom spinner.
            callGetNotifications(true)

        }
    }

    /**
     * Notifications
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
     * Filled from the "sender" JSON object. photo holds the parsed string and is handed directly
     * to Glide as the load model.
     */
    data class Sender(
        var user_id: String? = null,
        var name: String? = null,
        var photo: Any? = null
    ) : Serializable

    /**
     * value is the slug string the server sends. The parser in callGetNotifications maps each
     * string to its constant. A missing slug leaves the model's NONE default, and an unknown one
     * maps to NONE.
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

    /**
     * shouldclear true restarts from page 1, and false fetches pageCount. Example: the first call
     * asks for page 1 and gets 20 items, so pageCount becomes 2. A later scroll asks for page 2
     * and gets 8 items, so isDataEmpty becomes true and scrolling loads nothing more.
     */
    fun callGetNotifications(shouldclear: Boolean) {
        mBinding?.let { mBinding ->
            isloading = true
            if (shouldclear) {
                listNotification!!.clear()
                // Bumping the generation makes callbacks of requests sent before this point return
                // early. Without it, a slow older page could append onto the freshly cleared list.
                loadGeneration++
                pageCount = 1
                isDataEmpty = false
                // Notified right after clearing, so the RecyclerView does not keep rows whose
                // indices no longer exist in the list.
                adapterNotification?.notifyDataSetChanged()
                mBinding.swipeRefreshLayout.isRefreshing = true
            } else {
                // Appending loads show the bottom spinner instead of the swipe indicator.
                show(mBinding.relativeBottomLoading)
            }
            val map: HashMap<String, RequestBody> = HashMap<String, RequestBody>()
            putSmart(map, "method", "get_notifications")
            // The server is asked for 20 items, but the check below counts a page as full from 15
            // items. A page of 15 to 19 items therefore still advances pageCount.
            putSmart(map, "limit", "20")
            putSmart(map, "page", "" + pageCount)
            // Captured before sending, so each callback can compare against the generation current
            // when it arrives.
            val requestGeneration = loadGeneration
            // The request is only sent while the fragment is attached.
            mContext?.let {
                it.masterAPI("profile", map,
                    null, null,
                    false, false, object : ResponseListner {
                        override fun onFailure() {
                            // A stale answer is ignored without touching any views or flags.
                            if (requestGeneration != loadGeneration) return
                            // pageCount is left unchanged on failure, so the next bottom scroll
                            // retries the same page.
                            isloading = false
                            mBinding.swipeRefreshLayout.isRefreshing = false
                            hide(mBinding.relativeBottomLoading)
                            hideshowEmptyMessage()
                        }

                        override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                            if (requestGeneration != loadGeneration) return
                            isloading = false
                            mBinding.swipeRefreshLayout.isRefreshing = false
                            hide(mBinding.relativeBottomLoading)
                            when (status) {
                                EnumStatus.SUCCESS -> {
                                    // Any successful load resets the stored "noti_badge_count"
                                    // preference to "0".
                                    Prefs.putString("noti_badge_count", "0")
                                    // Items are collected in a separate list, so the 15-item check
                                    // counts only this page.
                                    val listNotificationTemp = ArrayList<NotificationModel>()
                                    Pair(rootObject, "data").ubgetJSONArray { jdata ->
                                        for (i in jdata) {
                                            // Each array element is cast to JSONObject, so an
                                            // element that is not an object throws a
                                            // ClassCastException here.
                                            val jobject = i as JSONObject
                                            val model = NotificationModel()
                                            // Fields are assigned only inside these callbacks. If
                                            // a callback does not run, that field keeps its null
                                            // default.
                                            Pair(jobject, "notification_id").ubgetJSONString {
                                                model.notification_id = it
                                            }
                                            Pair(jobject, "slug").ubgetJSONString {
                                                model.slug = it
                                                // Example: "follow_request" maps to FOLLOW_REQUEST,
                                                // which makes the adapter show the accept/reject
                                                // buttons. Any string not listed here maps to NONE.
                                                model.slugEnum = when (it) {
                                                    SLUGNOTIFICATION.NEW_POST.value -> SLUGNOTIFICATION.NEW_POST
                                                    SLUGNOTIFICATION.POST_LIKE.value -> SLUGNOTIFICATION.POST_LIKE
                                                    SLUGNOTIFICATION.MEAL_LIKE.value -> SLUGNOTIFICATION.MEAL_LIKE
                                                    SLUGNOTIFICATION.POST_TAG.value -> SLUGNOTIFICATION.POST_TAG
                                                    SLUGNOTIFICATION.MEAL_TAG.value -> SLUGNOTIFICATION.MEAL_TAG
                                                    SLUGNOTIFICATION.POST_SHARE.value -> SLUGNOTIFICATION.POST_SHARE
                                                    SLUGNOTIFICATION.POST_COMMENT.value -> SLUGNOTIFICATION.POST_COMMENT
                                                    SLUGNOTIFICATION.MEAL_COMMENT.value -> SLUGNOTIFICATION.MEAL_COMMENT
                                                    SLUGNOTIFICATION.USER_FOLLOWING.value -> SLUGNOTIFICATION.USER_FOLLOWING
                                                    SLUGNOTIFICATION.FOLLOW_REQUEST.value -> SLUGNOTIFICATION.FOLLOW_REQUEST
                                                    SLUGNOTIFICATION.FOOD_DIARY.value -> SLUGNOTIFICATION.FOOD_DIARY
                                                    SLUGNOTIFICATION.PROGRAM.value -> SLUGNOTIFICATION.PROGRAM
                                                    SLUGNOTIFICATION.UCOINS.value -> SLUGNOTIFICATION.UCOINS
                                                    SLUGNOTIFICATION.LEVEL_COMPLETE.value -> SLUGNOTIFICATION.LEVEL_COMPLETE
                                                    SLUGNOTIFICATION.ACTIVITY.value -> SLUGNOTIFICATION.ACTIVITY
                                                    SLUGNOTIFICATION.CHAT_NEW_MESSAGE.value -> SLUGNOTIFICATION.CHAT_NEW_MESSAGE
                                                    SLUGNOTIFICATION.CHAT_ADDED_MEMBER.value -> SLUGNOTIFICATION.CHAT_ADDED_MEMBER
                                                    SLUGNOTIFICATION.CHAT_REMOVED_MEMBER.value -> SLUGNOTIFICATION.CHAT_REMOVED_MEMBER
                                                    SLUGNOTIFICATION.PRODUCT_PURCHASE.value -> SLUGNOTIFICATION.PRODUCT_PURCHASE
                                                    SLUGNOTIFICATION.PURCHASE_CANCELLED.value -> SLUGNOTIFICATION.PURCHASE_CANCELLED
                                                    SLUGNOTIFICATION.ORDER_COMPLETED.value -> SLUGNOTIFICATION.ORDER_COMPLETED
                                                    SLUGNOTIFICATION.DAY_DECREASE.value -> SLUGNOTIFICATION.DAY_DECREASE
                                                    SLUGNOTIFICATION.LEVEL_PENDING.value -> SLUGNOTIFICATION.LEVEL_PENDING
                                                    SLUGNOTIFICATION.NEW_MEAL.value -> SLUGNOTIFICATION.NEW_MEAL
                                                    else -> SLUGNOTIFICATION.NONE
                                                }
                                            }
                                            Pair(jobject, "notification").ubgetJSONString {
                                                model.notification = it
                                            }
                                            Pair(jobject, "reference_id").ubgetJSONString {
                                                model.reference_id = it
                                            }
                                            Pair(jobject, "is_read").ubgetJSONString {
                                                model.is_read = it
                                            }
                                            Pair(jobject, "reg_date").ubgetJSONString {
                                                model.reg_date = it
                                            }
                                            // If this callback does not run, model.sender stays
                                            // null. The row then shows the placeholder photo and
                                            // no sender name.
                                            Pair(jobject, "sender").ubgetJSONObject { jsender ->
                                                val sender = Sender()
                                                Pair(jsender, "user_id").ubgetJSONString {
                                                    sender.user_id = it
                                                }
                                                Pair(jsender, "name").ubgetJSONString {
                                                    sender.name = it
                                                }
                                                Pair(jsender, "photo").ubgetJSONString {
                                                    sender.photo = it
                                                }
                                                model.sender = sender
                                            }
                                            listNotificationTemp.add(model)
                                        }
                                    }
                                    // Example: 15 items advances to the next page, while 14 marks
                                    // the end of the data.
                                    if (listNotificationTemp.size >= 15) {
                                        pageCount++
                                    } else {
                                        isDataEmpty = true
                                    }
                                    // Rows are appended to the shared list and the whole set is
                                    // redrawn.
                                    listNotification?.addAll(listNotificationTemp)
                                    adapterNotification?.notifyDataSetChanged()
                                }
                                // A failed status only shows the message. The list and pageCount
                                // are left as they were.
                                EnumStatus.FAILED -> mContext?.let {
                                    it.showAlert(
                                        message,
                                        false, object : ListnerAlertDialog {
                                            override fun onOkayClick() {
                                            }
                                        })
                                }



                                // The logout happens only after the user taps OK on the alert.
                                EnumStatus.TOKENERROR -> {
                                    mContext?.let { activity ->
                                        activity.showAlert(message, false, object : ListnerAlertDialog {
                                            override fun onOkayClick() {
                                                mContext?.let {
                                                    MethodMaster.logoutFully(it, true)
                                                }
                                            }
                                        })
                                    }
                                }
                                else -> {}
                            }
                            // Runs after every non-stale response, including FAILED and
                            // TOKENERROR, so the empty view matches the list.
                            hideshowEmptyMessage()
                        }
                    })
            }
        }
    }

    /**
     * Shows the list when it has at least one row, and otherwise shows the empty layout in its
     * place.
     */
    private fun hideshowEmptyMessage() {
        mBinding?.let { mBinding ->
            if (listNotification != null && listNotification!!.isNotEmpty()) {
                show(mBinding.recyclerViewNotification)
                hide(mBinding.relativeEmptyLayout)
            } else {
                hide(mBinding.recyclerViewNotification)
                show(mBinding.relativeEmptyLayout)
            }
        }
    }

    /**
     * Sends an accept or reject for a follow request. position is the row's adapter position when
     * tapped. The row is removed only after the user confirms the success alert, and only
     * if the index is still inside the list.
     */
    private fun setUserAction(user_id: String, method: String, position: Int) {
        // mContext!! makes this throw if the fragment is detached. The dialog is dismissed in both
        // callbacks, so it closes on success, failure and error statuses.
        val dialog: Dialog = MethodMaster.showLoading(mContext!!)
        val map: HashMap<String, RequestBody> = HashMap<String, RequestBody>()
        putSmart(map, "method", method)
        // The notification sender's user_id is sent as "user_2".
        putSmart(map, "user_2", user_id)
        mContext?.let {
            it.masterAPI("profile", map,
                null, null,
                false, false, object : ResponseListner {
                    override fun onFailure() {
                        dialog.dismiss()
                    }

                    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                        dialog.dismiss()
                        when (status) {
                            EnumStatus.SUCCESS -> {
                                mContext!!.showAlert(message, false, object : ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        // The list can change between the tap and the OK, for
                                        // example after a refresh clears it. The position can also
                                        // be -1 when the holder had no adapter position, so the
                                        // index is checked first.
                                        if (position >= 0 && listNotification != null && listNotification!!.size > position) {
                                            listNotification?.removeAt(position)
                                            adapterNotification?.notifyItemRemoved(position)
                                        }
                                        // Runs even when no row was removed, so the empty layout
                                        // appears once the last request is handled.
                                        hideshowEmptyMessage()
                                    }
                                })
                            }
                            EnumStatus.FAILED -> {
                                mContext!!.showAlert(message, false, object : ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }
                                })

                            }
                            EnumStatus.TOKENERROR -> {
                                mContext?.let { activity ->
                                    activity.showAlert(message, false, object : ListnerAlertDialog {
                                        override fun onOkayClick() {
                                            mContext?.let { MethodMaster.logoutFully(it, true) }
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
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a FragmentActivity.
        mContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }


    /**
     * adapter
     */
    inner class NotificationAdapter(
        private var mContext: FragmentActivity,
        private var listNotification: ArrayList<NotificationModel>
    ) :
        RecyclerView.Adapter<NotificationAdapter.Tempo>() {

        /**
         * Built once per adapter and reused for every row. The !! means constructing the adapter
         * fails if the font cannot be loaded.
         */
        private var typeFaceSpan: TypefaceSpan =
                    CustomTypefaceSpan(
                        "",
                        ResourcesCompat.getFont(mContext, R.font.lato_semi_bold)!!
                    )

        /**************** on creating view  */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_notification_item, parent, false)
            return Tempo(view)
        }

        /**
         * Counts the same list instance the fragment mutates, so its notify calls stay consistent
         * with this count.
         */
        override fun getItemCount(): Int = listNotification.size

        override fun onBindViewHolder(holder: Tempo, position: Int) {
            val model = listNotification[position]

            holder.mTextViewDateTimeNotificationItem.let {
                // The date text is set only when reg_date is present, and getMeDate formats it
                // into the view.
                model.reg_date?.let { reg_date -> getMeDate(it, reg_date) }
            }
            // The default icon shows while loading and if loading fails. The result is
            // circle-cropped before it goes into the view.
            Glide.with(mContext)
                .load(model.sender?.photo)
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .apply(
                    RequestOptions.circleCropTransform()
                )
                .into(holder.mCivProfileNotificationItem)

            // Example: name "Sam" and notification "liked your post" give "Sam liked your post",
            // and the span covers indices 0 to 3, which is "Sam". With no name, s starts with the
            // space, so indexOf is 0 and the span covers nothing.
            val s = (model.sender?.name ?: "") + " " + (model.notification ?: "")
            holder.mTextViewTitleNotificationItem.text = s
            if (s.contains(" ")) {
                holder.mTextViewTitleNotificationItem.text =
                    s.setCustomTypeface(typeFaceSpan, 0, s.indexOf(" "))
            }

            // Reset to GONE first because holders are recycled. Otherwise a row reused from a
            // follow request would keep its buttons.
            holder.mLinearAcceptReject.visibility = View.GONE
            when (model.slugEnum) {
                SLUGNOTIFICATION.FOLLOW_REQUEST -> {
                    holder.mLinearAcceptReject.visibility = View.VISIBLE
                }
                else -> {}
            }
            // The position is read at click time through adapterPosition rather than the bound
            // position, so it reflects rows removed after binding.
            holder.mLinearRightFollowersItem.setOnClickListener {
                if (model.slugEnum == SLUGNOTIFICATION.FOLLOW_REQUEST) {
                    model.sender?.user_id?.let {
                        setUserAction(it, "accept_follow_request", holder.adapterPosition)
                    }
                }
            }
            // Same flow as accept, but with the reject method. Both do nothing if the sender or
            // its user_id is missing.
            holder.mLinearCloseFollowersItem.setOnClickListener {
                if (model.slugEnum == SLUGNOTIFICATION.FOLLOW_REQUEST) {
                    model.sender?.user_id?.let {
                        setUserAction(it, "reject_follow_request", holder.adapterPosition)
                    }
                }
            }
            holder.itemView.setOnClickListener {
            }


        }

        /**************** intialize variables   */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The views are looked up once per holder instead of on every bind.
             */
            val mCivProfileNotificationItem: CircleImageView = itemView.findViewById(R.id.civ_profile_notification_item)
            val mTextViewTitleNotificationItem: TextView = itemView.findViewById(R.id.text_view_title_notification_item)
            val mTextViewDateTimeNotificationItem: TextView = itemView.findViewById(R.id.text_view_date_time_notification_item)
            val mRelativeUserphotoview: RelativeLayout = itemView.findViewById(R.id.relative_userphotoview)
            val mLinearRightFollowersItem: LinearLayout = itemView.findViewById(R.id.linear_right_followers_item)
            val mLinearCloseFollowersItem: LinearLayout = itemView.findViewById(R.id.linear_close_followers_item)
            val mLinearAcceptReject: LinearLayout = itemView.findViewById(R.id.linear_acceptreject)
            val mTextViewUserStatus: TextView = itemView.findViewById(R.id.text_view_user_status)

        }
    }


    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle): NotificationFragment = NotificationFragment().apply {
            val mBundle = Bundle()
            mBundle.putAll(bundle)
            arguments = mBundle
        }
    }
}
