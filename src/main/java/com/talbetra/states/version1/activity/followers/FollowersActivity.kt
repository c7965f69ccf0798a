/*
 * Shows a paginated, searchable list of a user's followers or followings and lets the viewer
 * follow, unfollow, cancel, accept or reject a follow request from each row. onCreate reads the
 * intent extras first, and then preset wires up the adapter, end-of-list paging, debounced search,
 * pull-to-refresh and tab switching. All of these end in callGetAllUsers, which posts to the
 * "profile" endpoint and appends the parsed rows to the list it shares with the adapter. A request
 * counter drops answers from superseded loads, so an old page never lands in a cleared list. Row
 * actions go through setUserAction, which patches one row in place, and a RESULT_OK return from a
 * profile screen reloads from page one.
 */
package com.talbetra.states.version1.activity.followers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityFollowersBinding
import com.talbetra.states.databinding.AdapterUsersListItemBinding
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import com.talbetra.states.version1.serverFiles.ubgetJSONStringEmptyReturnAllow

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import okhttp3.RequestBody

import org.json.JSONObject

class FollowersActivity : AppCompatActivity() {
    /**
     * True means followings mode. It picks the API method, the heading and the empty message, and
     * the tab listener sets it to true only for tab 0.
     */
    private var isFromFollowings = false
    /**
     * This is the same ArrayList instance the adapter holds, so every clear or addAll here must be
     * followed by a notify call on adapterUsers.
     */
    var listUsers: ArrayList<UserListModelItem>? = null
    var adapterUsers: UsersAdapter? = null
    var mContext: FragmentActivity? = null
    var mBinding: ActivityFollowersBinding? = null
    /**
     * The 1-based page sent as "page". It advances only after a full page of 20 rows and goes back
     * to 1 on each clearing reload.
     */
    var pageIndex = 1
    /**
     * Set when a page returns fewer than 20 rows. It stops scroll paging until a clearing reload
     * resets it.
     */
    var isDataEmpty = false
    var isLoading = false
    /**
     * Incremented for every list request. Each callback compares the id it captured, so only the
     * newest request's answer is applied.
     */
    private var listRequestId = 0
    /**
     * Holds the current debounce timer so onDestroy can cancel a pending search.
     */
    private var searchTimer: Timer? = null
    /**
     * Trimmed search text sent as "search". A non-blank value also selects the "no search result"
     * empty message.
     */
    var searchKey = ""
    private val REQUEST_OTHER_USER_PROFILE = 77
    /**
     * Sent as "user_2" when present. If the extra is absent, the parameter is left out of the
     * request.
     */
    private var otherUserId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_followers)
        mContext = this@FollowersActivity
        // This must run before preset, because preset reads isFromFollowings to pick the initial
        // tab and heading.
        initMetaData()
        preset()
    }

    override fun onDestroy() {
        // Cancels any pending debounced search so it does not run after the activity is gone.
        searchTimer?.cancel()
        super.onDestroy()
    }

    private fun initMetaData() {
        val bundle = intent?.extras
        // Each key is checked first, so a missing extra keeps the default: a null user id and
        // followers mode.
        if (bundle?.containsKey("user_id") == true) {
            bundle.let {
                otherUserId = it.getString("user_id")
            }
        }
        if (bundle?.containsKey("key_isFrom_followings") == true) {
            bundle.let {
                isFromFollowings = it.getBoolean("key_isFrom_followings")
            }
        }
    }

    private fun preset() {
        val bi = mBinding ?: return
        // Tab 1 is selected before the tab listener is attached further down, so this selection
        // does not trigger a second load.
        if (!isFromFollowings) {
            bi.tabLayout.getTabAt(1)?.select()
            bi.followersHeading.text = getString(R.string.followers)
        } else {
            bi.followersHeading.text = getString(R.string.followings)
        }
        // The list is created before the adapter, so both hold one instance and the !! below
        // cannot fail.
        listUsers = ArrayList()
        mContext?.let { context ->
            adapterUsers = UsersAdapter(listUsers!!, context)
            bi.recyclerViewFollowers.adapter = adapterUsers
            bi.recyclerViewFollowers.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list is at its bottom. The flags
                    // below stop repeated scroll events from starting duplicate page requests
                    // while one is loading or after the last page.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!isDataEmpty && !isLoading) {
                            isLoading = true
                            callGetAllUsers(false)
                        }
                    }
                }
            })
        }

        // A cancelled Timer cannot be rescheduled, so the watcher replaces this local with a new
        // Timer on every edit and mirrors it into searchTimer for onDestroy.
        var timer = Timer()
        searchTimer = timer
        val delay: Long = 400

        // Debounce: restart the search only after typing pauses for the delay
        bi.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Cancelling the previous timer means only an edit followed by 400 ms of quiet
                    // runs a search. For example, typing "a" and then "b" 200 ms later cancels the
                    // first task, and one search for "ab" fires 600 ms after the start.
                    timer.cancel()
                    timer = Timer()
                    searchTimer = timer
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on a background thread, so the view is read and the
                            // load is started on the UI thread, and nothing happens once the
                            // activity is destroyed.
                            runOnUiThread {
                                if (isDestroyed) return@runOnUiThread
                                // The field's current text is read at fire time rather than the
                                // Editable passed in, so the newest text is searched.
                                searchKey = bi.editTextSearch.text?.toString()?.trim() ?: ""
                                callGetAllUsers(true)
                            }
                        }

                    }, delay)
                }

            }

        })

        // Pull-to-refresh reloads from page 1 and keeps the current search key and tab.
        bi.swipeRefreshLayout.setOnRefreshListener {
            callGetAllUsers(true)
        }

        // First load, using the mode read from the intent and an empty search key.
        callGetAllUsers(true)

        // The listener is attached after the initial selection above, so only the user's tab
        // changes reload the list.
        bi.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.position?.let {
                    // Position 0 means followings, and any other position means followers.
                    isFromFollowings = (it == 0)
                }
                if (!isFromFollowings) {
                    bi.followersHeading.text = getString(R.string.followers)
                } else {
                    bi.followersHeading.text = getString(R.string.followings)
                }
                callGetAllUsers(true)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        bi.backPress.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * With should_clear true, paging is reset, the list is emptied at once and the refresh spinner
     * is shown. With false, the bottom loader is shown and the next page is appended.
     */
    fun callGetAllUsers(should_clear: Boolean) {
        val bi = mBinding ?: return
        if (should_clear) {
            pageIndex = 1
            isDataEmpty = false
            listUsers?.clear()
            adapterUsers?.notifyDataSetChanged()
            bi.swipeRefreshLayout.isRefreshing = true
        } else {
            MethodMaster.show(bi.relativeBottomLoading)
        }
        isLoading = true
        // The id is captured by the callbacks below. A later call raises listRequestId, which
        // makes this request's answer be ignored.
        val requestId = ++listRequestId
        val map = HashMap<String, RequestBody>()
        if (isFromFollowings) {
            map.putSmart("method", "get_followings")
        } else {
            map.putSmart("method", "get_followers")
        }
        map.putSmart("search", searchKey)
        map.putSmart("page", pageIndex.toString())
        // The page size must stay equal to the 20 used below to decide whether more pages exist.
        map.putSmart("limit", "20")
        otherUserId?.let {
            map.putSmart("user_2", it)
        }
        masterAPI(
            "profile",
            map,
            listner = object : ResponseListner {
                override fun onFailure() {
                    // A stale answer returns before touching the spinners, so the loading state
                    // stays owned by the newest request.
                    if (requestId != listRequestId) return
                    bi.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(bi.relativeBottomLoading)
                    isLoading = false
                    // On failure the list is left as it was and isDataEmpty is not set, so
                    // scrolling to the bottom again retries the same page.
                    refreshEmptyLayout()
                }

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    if (requestId != listRequestId) return
                    bi.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(bi.relativeBottomLoading)
                    isLoading = false
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            val listModelList = arrayListOf<UserListModelItem>()
                            // Both a "followers" and a "followings" array are read under "data",
                            // and the rows of each are appended in that order. The method that was
                            // sent therefore decides which rows arrive.
                            ubgetJSONObject(Pair(rootObject, "data")) { data ->
                                ubgetJSONArray(Pair(data, "followers")) { rows ->
                                    for (it in rows) {
                                        UserListModelItem().apply {
                                            ubgetJSONString(Pair(it, "user_id")) { user_id = it }
                                            ubgetJSONString(Pair(it, "name")) { name = it }
                                            ubgetJSONString(Pair(it, "photo")) { photo = it }
                                            ubgetJSONString(Pair(it, "profile_status")) { profile_status = it }
                                            ubgetJSONString(Pair(it, "user_1_follow_request")) {
                                                user_1_follow_request = it
                                            }
                                            ubgetJSONString(Pair(it, "user_2_follow_request")) {
                                                user_2_follow_request = it
                                            }
                                            // Fields whose callback never assigns a value keep the
                                            // model defaults: null for the ids and names, and an
                                            // empty string for the two request fields.
                                            listModelList.add(this)
                                        }
                                    }
                                }
                                ubgetJSONArray(Pair(data, "followings")) { rows ->
                                    for (it in rows) {
                                        UserListModelItem().apply {
                                            ubgetJSONString(Pair(it, "user_id")) { user_id = it }
                                            ubgetJSONString(Pair(it, "name")) { name = it }
                                            ubgetJSONString(Pair(it, "photo")) { photo = it }
                                            ubgetJSONString(Pair(it, "profile_status")) { profile_status = it }
                                            ubgetJSONString(Pair(it, "user_1_follow_request")) {
                                                user_1_follow_request = it
                                            }
                                            ubgetJSONString(Pair(it, "user_2_follow_request")) {
                                                user_2_follow_request = it
                                            }
                                            listModelList.add(this)
                                        }
                                    }
                                }
                            }
                            listUsers?.addAll(listModelList)
                            adapterUsers?.notifyDataSetChanged()
                            refreshEmptyLayout()
                            // With 20 rows, page 1 becomes 2 for the next scroll. With 7 rows,
                            // isDataEmpty stops paging. An exact multiple of 20 costs one extra
                            // request that returns nothing.
                            if (listModelList.size >= 20) {
                                pageIndex += 1
                            } else {
                                isDataEmpty = true
                            }
                        }
                        // Only an alert is shown. Paging state stays as it is and the empty layout
                        // is not refreshed.
                        EnumStatus.FAILED -> {
                            MethodMaster.showAlert(
                                this@FollowersActivity, message,
                                isCancelable = false, listner = object :
                                    MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }

                                })
                        }
                        // Dismissing this alert logs the user out fully.
                        EnumStatus.TOKENERROR -> {
                            refreshEmptyLayout()
                            MethodMaster.showAlert(
                                this@FollowersActivity, message,
                                isCancelable = false, listner = object :
                                    MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        MethodMaster.logoutFully(this@FollowersActivity, true)
                                    }

                                }
                            )
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * Message priority is search first, then mode. For example, a key of "  " trims to empty,
     * becomes null through takeIf, and falls through to the followings or followers message.
     */
    fun refreshEmptyLayout() {
        val bi = mBinding ?: return
        if (listUsers.isNullOrEmpty()) {
            val searchKey = this.searchKey.trim()
                .takeIf { it.isNotEmpty() }
            bi.textViewNoDataMessage.text = when {
                searchKey != null -> getString(R.string.no_search_result_found)
                isFromFollowings -> getString(R.string.no_following)
                else -> getString(R.string.no_follower)
            }
            MethodMaster.show(bi.relativeEmptyLayout)
        } else {
            MethodMaster.hide(bi.relativeEmptyLayout)
        }
    }

    /**
     * An inner class, so its holders can call the activity's setUserAction, startActivityForResult
     * and request code. It keeps the same list reference as the activity.
     */
    inner class UsersAdapter(
        private var listUsers: ArrayList<UserListModelItem>,
        private var mContext: Context
    ) :
        RecyclerView.Adapter<UsersAdapter.Tempo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            return Tempo(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_users_list_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return listUsers.size
        }

        override fun onBindViewHolder(holder: Tempo, position: Int) {
            // The activity passes itself as the context, which makes the cast to FragmentActivity
            // hold.
            holder.setupData(listUsers[position], mContext as FragmentActivity, position)
        }

        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mBinding: AdapterUsersListItemBinding? =
                DataBindingUtil.bind(itemView)

            fun setupData(model: UserListModelItem, mContext: FragmentActivity, position: Int) {
                val mActivity = this@FollowersActivity
                val bi = mBinding ?: return
                with(bi) {
                    // Holders are recycled, so the placeholder is set first. Otherwise a row with
                    // no photo would show the previous row's image.
                    civUserProfileImgListItem.setImageResource(R.drawable.ic_user)
                    model.photo?.takeIf {
                        it.trim().isNotEmpty()
                    }?.let { url ->
                        MethodMaster.setThisGlideImage(
                            mContext,
                            url,
                            civUserProfileImgListItem,
                            MethodMaster.requestOptionUser
                        )
                    }
                    textViewUserNameListItem.text = model.name

                    // A non-empty status string shows the status label and hides the accept and
                    // reject buttons. An empty string shows the buttons and hides the label, so
                    // both views are set on every bind.
                    MethodMaster.getUserStatus(
                        mContext,
                        model.user_1_follow_request,
                        model.user_2_follow_request
                    ).takeIf { it.isNotEmpty() }?.let { status ->
                        textViewUserStatusListItem.apply {
                            visibility = View.VISIBLE
                            text = status
                        }
                        linearAcceptreject.visibility = View.GONE
                    } ?: run {
                        linearAcceptreject.visibility = View.VISIBLE
                        textViewUserStatusListItem.visibility = View.GONE
                    }
                    // The profile screen is opened for a result, and onActivityResult reloads the
                    // list when it returns RESULT_OK.
                    mBinding?.root?.setOnClickListener {
                        startActivityForResult(Intent(mContext, OtherUserProfileActivity::class.java).apply {
                            putExtra("user_id", model.user_id)
                        }, REQUEST_OTHER_USER_PROFILE)
                    }

                    acceptLayout.setOnClickListener {
                        model.user_id?.let {
                            // setUserAction writes the response back to the row of this user_id,
                            // looked up when the answer arrives, and rebinds only that row.
                            mActivity.setUserAction(position, "accept_follow_request", it)
                        }
                    }

                    rejectLayout.setOnClickListener {
                        model.user_id?.let {
                            mActivity.setUserAction(position, "reject_follow_request", it)
                        }
                    }
                    // Null request fields are passed as empty strings. An unfollow type sends
                    // "unfollow", a sent-request type sends "cancel_follow_request", and any other
                    // type sends "do_follow".
                    mBinding?.textViewUserStatusListItem?.setOnClickListener {
                        when (MethodMaster.getTypeForUser(
                            model.user_1_follow_request ?: "",
                            model.user_2_follow_request ?: ""
                        )) {
                            MethodMaster.UserFollowType.typeUnfollow -> {
                                model.user_id?.let {
                                    mActivity.setUserAction(
                                        position,
                                        "unfollow",
                                        it
                                    )
                                }
                            }
                            MethodMaster.UserFollowType.typeRequestSent -> {
                                model.user_id?.let {
                                    mActivity.setUserAction(
                                        position,
                                        "cancel_follow_request",
                                        it
                                    )
                                }
                            }
                            else -> {
                                model.user_id?.let {
                                    mActivity.setUserAction(position, "do_follow", it)
                                }
                            }
                        }
                    }
                    // The row whose user_id matches the stored "user_id" hides its status label.
                    // This must come after the visibility choice above, or that choice would show
                    // the label again.
                    if (model.user_id == Prefs.getString("user_id", "")) {
                        MethodMaster.hide(bi.textViewUserStatusListItem)
                    }
                }
            }
        }
    }

    /**
     * The whole list is not reloaded here. Only the two follow-request fields of the row with
     * userId are replaced from the response's "extra" object.
     */
    fun setUserAction(position: Int, method: String, userId: String) {
        // The loading dialog is dismissed on both the failure and the response path.
        mContext?.let {
            val pd = MethodMaster.showLoading(it)
            val map = HashMap<String, RequestBody>()
            map.putSmart("method", method)
            map.putSmart("user_2", userId)
            mContext?.masterAPI(
                "profile",
                map,
                listner = object : ResponseListner {
                    override fun onFailure() {
                        pd?.dismiss()
                    }

                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                        pd?.dismiss()
                        when (status) {
                            EnumStatus.SUCCESS -> {
                                // The row is found by user_id when the answer arrives, not by the
                                // position captured at bind time, because the list may have been
                                // reloaded since the tap. If the user is gone, index is -1, so
                                // getOrNull returns null and the writes are skipped.
                                val index = listUsers?.indexOfFirst { it.user_id == userId } ?: -1
                                ubgetJSONObject(Pair(rootObject, "extra")) { jdata ->
                                    if (listUsers != null) {
                                        ubgetJSONStringEmptyReturnAllow(Pair(jdata, "user_1_follow_request")) {
                                            listUsers?.getOrNull(index)?.user_1_follow_request = it
                                        }

                                        ubgetJSONStringEmptyReturnAllow(Pair(jdata, "user_2_follow_request")) {
                                            listUsers?.getOrNull(index)?.user_2_follow_request = it
                                        }
                                    }
                                }
                                // Only the patched row is rebound, and only if it still exists.
                                if (mBinding != null && index >= 0) {
                                    adapterUsers?.notifyItemChanged(index)
                                }
                            }
                            // An alert with a no-op OK action is shown, and the row keeps its
                            // previous state.
                            EnumStatus.FAILED -> {
                                mContext?.let {
                                    MethodMaster.showAlert(
                                        it, message, false, object
                                            : MethodMaster.ListnerAlertDialog {
                                            override fun onOkayClick() {
                                            }
                                        }
                                    )
                                }
                            }
                            // As in the list load, dismissing this alert logs the user out fully.
                            EnumStatus.TOKENERROR -> {
                                mContext?.let {
                                    MethodMaster.showAlert(
                                        it, message,
                                        isCancelable = false, listner = object :
                                            MethodMaster.ListnerAlertDialog {
                                            override fun onOkayClick() {
                                                mContext?.let { MethodMaster.logoutFully(it, true) }
                                            }

                                        }
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    /**
     * Mutable so setUserAction can patch a row in place. The request fields default to an empty
     * string while the other fields default to null.
     */
    data class UserListModelItem(
        var user_id: String? = null,
        var name: String? = null,
        var photo: String? = null,
        var profile_status: String? = null,
        var user_1_follow_request: String? = "",
        var user_2_follow_request: String? = ""
    )

    /**
     * Only a RESULT_OK return from the profile screen reloads. The reload starts from page 1 and
     * keeps the current tab and search key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_OTHER_USER_PROFILE) {
            if (resultCode == RESULT_OK) {
                mBinding ?: return
                mContext ?: return
                callGetAllUsers(true)
            }
        }
    }
}
