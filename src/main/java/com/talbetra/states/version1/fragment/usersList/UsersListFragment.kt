/*
 * Shows a searchable, page-by-page list of users and lets the viewer follow, unfollow, cancel,
 * accept or reject follow requests from each row. preset wires a scroll listener and
 * pull-to-refresh to callGetAllUsers, which fetches pages of 20 from the "user" endpoint and
 * appends them to listUsers, an ArrayList that UsersAdapter also holds. Row taps call
 * setUserAction, which posts to "profile" and then patches the follow fields of the matching item
 * in place. loadGeneration, isLoading and isDataEmpty together keep paging in order. mContext must
 * be set by onAttach before onCreateView, or preset creates no adapter.
 */
package com.talbetra.states.version1.fragment.usersList

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterUsersListItemBinding
import com.talbetra.states.databinding.FragmentUsersListBinding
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
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Fragment state lives in plain fields and is lost with the instance; only the arguments bundle is
 * carried by newInstance.
 */
class UsersListFragment : Fragment() {

    /**
     * One row of the list; the two follow request fields start as "" rather than null and are
     * passed to MethodMaster.getUserStatus and getTypeForUser to choose the row's label and tap
     * action.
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
     * Set in onAttach and cleared in onDetach; every request, dialog and adapter creation is
     * skipped through ?.let while it is null.
     */
    private var mContext: FragmentActivity? = null
    private var mBinding: FragmentUsersListBinding? = null

    /**
     * The same ArrayList instance is handed to UsersAdapter, so clear and addAll here change the
     * adapter's data directly and must be followed by a notify call.
     */
    private var listUsers: ArrayList<UserListModelItem>? = null
    /**
     * Blocks the scroll listener from starting a second page request while one is in flight.
     */
    private var isLoading: Boolean = false
    /**
     * Becomes true after a page shorter than 20 and stops further paging until a clearing load
     * resets it.
     */
    private var isDataEmpty: Boolean = false
    /**
     * Raised by each clearing load; each request keeps the value it started with and drops its
     * callbacks if the value has changed. Example: a page 3 request starts under generation 2, the
     * user searches and generation becomes 3, so when page 3 arrives it is ignored instead of
     * being appended to the new results.
     */
    private var loadGeneration: Int = 0
    /**
     * One-based, sent as the "page" parameter and raised only after a full page.
     */
    private var pageIndex: Int = 1
    private var adapterUsers: UsersAdapter? = null

    private var searchKey: String = ""

    /**
     * Matched in onActivityResult to reload after the profile screen returns.
     */
    private val REQUEST_OTHER_USER_PROFILE: Int = 77

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, since the fragment manager adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_users_list, container, false)

        preset()

        return mBinding?.root
    }

    /**
     * Builds a fresh list and adapter for each new view, wires paging and refresh, then starts the
     * first load.
     */
    private fun preset() {
        mBinding?.let {

            listUsers = ArrayList<UserListModelItem>()
            mContext?.let { activity ->
                adapterUsers = UsersAdapter(listUsers!!, activity)
                it.recyclerViewUsersList.let {
                    it.adapter = adapterUsers

                    // Load the next page once the list can no longer scroll down
                    it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // canScrollVertically(1) is false once the last row is fully shown,
                            // which is the trigger for the next page.
                            if (!recyclerView.canScrollVertically(1)) {
                                if (!isDataEmpty && !isLoading) {
                                    isLoading = true
                                    callGetAllUsers(false)
                                }
                            }
                        }
                    })

                }
            }

            // Pull-to-refresh restarts from page 1 with the current search key.
            mBinding!!.swipeRefreshLayout.setOnRefreshListener {
                callGetAllUsers(true)
            }

            callGetAllUsers(true)
        }
    }

    /**
     * With should_clear true it resets paging and reloads page 1; with false it appends the page
     * at pageIndex.
     */
    private fun callGetAllUsers(should_clear: Boolean) {
        mBinding?.let {

            if (should_clear) {
                // Raising the generation makes any response still in flight from the previous list
                // be ignored.
                loadGeneration++
                pageIndex = 1
                isDataEmpty = false
                listUsers?.clear()
                // The adapter is notified at once so the RecyclerView does not keep positions for
                // removed rows.
                adapterUsers?.notifyDataSetChanged()

                mBinding!!.swipeRefreshLayout.isRefreshing = true
            } else {
                // Page loads show the bottom spinner instead of the swipe indicator.
                MethodMaster.show(it.relativeBottomLoading)
            }

            isLoading = true
            // Captured here so both callbacks can compare it with loadGeneration.
            val generation = loadGeneration

            val params = hashMapOf<String, RequestBody>()
            params.putSmart("method", "get_all_users")
            params.putSmart("search", searchKey)
            params.putSmart("page", pageIndex.toString())
            // This limit has to agree with the size check after parsing, which treats fewer than
            // 20 items as the end of the data.
            params.putSmart("limit", "20")

            mContext?.masterAPI("user", params, responseListner = object : ResponseListner {
                override fun onFailure() {
                    // Responses from a superseded load change nothing, not even the loading
                    // indicators, which the newer load now owns.
                    if (generation != loadGeneration) return
                    it.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(it.relativeBottomLoading)

                    isLoading = false
                    // After a failed first load the list is still empty, so the empty message is
                    // shown.
                    refreshEmptyLayout()
                }

                override fun onResponse(
                    status: EnumStatus,
                    message: String,
                    rootObject: JSONObject
                ) {
                    if (generation != loadGeneration) return
                    it.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(it.relativeBottomLoading)

                    isLoading = false

                    when (status) {
                        EnumStatus.SUCCESS -> {

                            // Parsed into a separate list first, so the size check below counts
                            // only this page and not everything loaded so far.
                            val items = ArrayList<UserListModelItem>()
                            (rootObject to "data").ubgetJSONArray { jsonArray ->
                                val iterator = jsonArray.iterator()
                                while (iterator.hasNext()) {
                                    val jsonObject = iterator.next()

                                    // Keys missing from an entry leave the model defaults: null,
                                    // or "" for the follow fields.
                                    val item = UserListModelItem()
                                    (jsonObject to "user_id").ubgetJSONString {
                                        item.user_id = it
                                    }
                                    (jsonObject to "name").ubgetJSONString {
                                        item.name = it
                                    }
                                    (jsonObject to "photo").ubgetJSONString {
                                        item.photo = it
                                    }
                                    (jsonObject to "profile_status").ubgetJSONString {
                                        item.profile_status = it
                                    }

                                    (jsonObject to "user_1_follow_request").ubgetJSONString {
                                        item.user_1_follow_request = it
                                    }
                                    (jsonObject to "user_2_follow_request").ubgetJSONString {
                                        item.user_2_follow_request = it
                                    }

                                    items.add(item)
                                }
                            }

                            // Appending keeps earlier pages; only a clearing load removes them.
                            listUsers?.addAll(items)
                            adapterUsers?.notifyDataSetChanged()

                            refreshEmptyLayout()

                            // A short page means there is nothing more to load
                            if (items.size >= 20) {
                                pageIndex++
                            } else {
                                isDataEmpty = true
                            }
                        }
                        // The list and pageIndex are kept, so the next scroll to the bottom asks
                        // for the same page again.
                        EnumStatus.FAILED -> {
                            mContext?.let {
                                MethodMaster.showAlert(it, message, false,
                                    object : MethodMaster.ListnerAlertDialog {
                                        override fun onOkayClick() {

                                        }
                                    })
                            }
                        }
                        // The empty layout is refreshed before the alert, and pressing OK logs the
                        // user out through MethodMaster.logoutFully.
                        EnumStatus.TOKENERROR -> {
                            refreshEmptyLayout()

                            mContext?.let {
                                MethodMaster.showAlert(it, message, false,
                                    object : MethodMaster.ListnerAlertDialog {
                                        override fun onOkayClick() {
                                            mContext?.let {
                                                MethodMaster.logoutFully(it, true)
                                            }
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

    /**
     * Shows or hides the empty message to match the list; a null list is treated as empty.
     */
    private fun refreshEmptyLayout() {
        mBinding?.let {
            // The expression is non-null only when listUsers exists and has at least one item.
            if (listUsers?.isNotEmpty()?.let { if (it) listUsers else null } != null) {
                MethodMaster.hide(it.relativeEmptyLayout)
                return
            }

            val key = searchKey.trim()
            // The key is trimmed, so a search of only spaces shows the plain no-users text rather
            // than the no-search-result text.
            if (key.length > 0) {
                it.textViewNoDataMessage.text =
                    resources.getString(R.string.no_search_result_found)
            } else {
                it.textViewNoDataMessage.text = resources.getString(R.string.no_user_found)
            }

            MethodMaster.show(it.relativeEmptyLayout)
        }
    }

    /**
     * Posts a follow action for userId to the "profile" endpoint under a modal loading dialog,
     * then updates that user's row from the response's "extra" object.
     */
    fun setUserAction(position: Int, method: String, userId: String) {
        // Null when detached, in which case no request is sent either.
        val loadingDialog = mContext?.let { MethodMaster.showLoading(it) }

        val params = hashMapOf<String, RequestBody>()
        params.putSmart("method", method)
        params.putSmart("user_2", userId)

        mContext?.masterAPI("profile", params, responseListner = object : ResponseListner {
            override fun onFailure() {
                loadingDialog?.dismiss()
            }

            override fun onResponse(
                status: EnumStatus,
                message: String,
                rootObject: JSONObject
            ) {
                loadingDialog?.dismiss()

                when (status) {

                    EnumStatus.SUCCESS -> {

                        // Update the follow state of the changed user from the response
                        val index = listUsers?.indexOfFirst { it.user_id == userId } ?: -1
                        (rootObject to "extra").ubgetJSONObject { jdata ->
                            listUsers?.let {
                                (jdata to "user_1_follow_request").ubgetJSONStringEmptyReturnAllow { s ->
                                    listUsers?.getOrNull(index)?.user_1_follow_request = s
                                }

                                (jdata to "user_2_follow_request").ubgetJSONStringEmptyReturnAllow { s ->
                                    listUsers?.getOrNull(index)?.user_2_follow_request = s
                                }
                            }
                        }

                        mBinding?.let {
                            // Rebinding just this row makes setupData work out its label again
                            // from the updated follow fields.
                            if (index >= 0) adapterUsers?.notifyItemChanged(index)
                        }
                    }
                    EnumStatus.FAILED -> {
                        mContext?.let {
                            MethodMaster.showAlert(it, message, false,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {

                                    }
                                })
                        }
                    }
                    EnumStatus.TOKENERROR -> {

                        mContext?.let {
                            MethodMaster.showAlert(it, message, false,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        mContext?.let {
                                            MethodMaster.logoutFully(it, true)
                                        }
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
     * Declared inner so rows can call setUserAction and startActivityForResult and read
     * REQUEST_OTHER_USER_PROFILE from the fragment.
     */
    inner class UsersAdapter(
        private val listUsers: ArrayList<UserListModelItem>,
        private val mContext: FragmentActivity
    ) : RecyclerView.Adapter<UsersAdapter.Tempo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_users_list_item, parent, false)
            return Tempo(v)
        }

        override fun getItemCount(): Int {
            return listUsers.size
        }

        override fun onBindViewHolder(holder: Tempo, position: Int) {
            holder.setupData(listUsers[position], mContext, position)
        }

        /**
         * Holds the row binding, obtained by binding the already inflated item view.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mBinding: AdapterUsersListItemBinding? =
                DataBindingUtil.bind<AdapterUsersListItemBinding>(itemView)

            /**
             * Fills one row and resets its click listeners to the current model, because recycled
             * holders would otherwise act on the item they showed before.
             */
            fun setupData(model: UserListModelItem, mContext: FragmentActivity, position: Int) {
                mBinding?.let {
                    // The placeholder is set first so a recycled row does not keep a previous
                    // user's photo while Glide loads or when this user has none.
                    it.civUserProfileImgListItem.setImageResource(R.drawable.ic_user)
                    model.photo?.let {
                        // Blank or whitespace-only photo values keep the placeholder.
                        it.let { if (it.trim().length > 0) it else null }?.let {
                            MethodMaster.setThisGlideImage(
                                mContext,
                                it,
                                mBinding!!.civUserProfileImgListItem,
                                MethodMaster.requestOptionUser
                            )
                        }
                    }

                    it.textViewUserNameListItem.text = model.name
                    // `context` here is the fragment's context, reached through the enclosing
                    // classes.
                    val status = MethodMaster.getUserStatus(
                        context,
                        model.user_1_follow_request,
                        model.user_2_follow_request
                    )
                    // A non-empty status shows the status label and hides accept/reject; an empty
                    // status shows accept/reject instead.
                    if (status.isNotEmpty()) {
                        mBinding!!.textViewUserStatusListItem?.let {
                            it.visibility = View.VISIBLE
                            it.text = status
                            mBinding!!.linearAcceptreject?.visibility = View.GONE
                        }
                    } else {
                        mBinding!!.linearAcceptreject?.visibility = View.VISIBLE
                        mBinding!!.textViewUserStatusListItem?.visibility = View.GONE
                    }

                    // Opens the user's profile; a RESULT_OK return reloads the whole list in
                    // onActivityResult.
                    mBinding?.root?.setOnClickListener {

                        startActivityForResult(
                            Intent(mContext, OtherUserProfileActivity::class.java)
                                .putExtra("user_id", model.user_id),
                            REQUEST_OTHER_USER_PROFILE
                        )
                    }

                    // Accept and reject do nothing when the model has no user id.
                    mBinding!!.acceptLayout?.setOnClickListener {

                        model.user_id?.let {
                            setUserAction(
                                position,
                                "accept_follow_request", it
                            )
                        }
                    }

                    mBinding!!.rejectLayout?.setOnClickListener {

                        model.user_id?.let {
                            setUserAction(
                                position,
                                "reject_follow_request", it
                            )
                        }
                    }

                    // The tap action is chosen from the follow type: unfollow, cancel a sent
                    // request, or send a follow in every other case.
                    mBinding?.textViewUserStatusListItem?.setOnClickListener {
                        val type: MethodMaster.UserFollowType = MethodMaster.getTypeForUser(
                            model.user_1_follow_request ?: "",
                            model.user_2_follow_request ?: ""
                        )

                        when (type) {
                            MethodMaster.UserFollowType.typeUnfollow -> {
                                model.user_id?.let {
                                    setUserAction(position, "unfollow", it)
                                }
                            }
                            MethodMaster.UserFollowType.typeRequestSent -> {
                                model.user_id?.let {
                                    setUserAction(position, "cancel_follow_request", it)
                                }
                            }
                            else -> {
                                model.user_id?.let {
                                    setUserAction(position, "do_follow", it)
                                }
                            }
                        }
                    }

                    // No follow action on the logged-in user's own entry
                    if (model.user_id == Prefs.getString("user_id", "")) {
                        mBinding!!.textViewUserStatusListItem?.let { MethodMaster.hide(it) }
                    }

                }
            }
        }
    }

    /**
     * newInstance copies the given bundle into a new arguments bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            UsersListFragment().apply {
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host is not a FragmentActivity.
        mContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so callbacks that arrive after detach skip their dialogs and further requests.
        mContext = null
    }

    /**
     * Replaces the search key and reloads from page 1; the generation bump makes the old search's
     * pending response be ignored.
     */
    fun searchThisKey(search: String) {
        searchKey = search
        callGetAllUsers(true)
    }

    /**
     * Reloads only on RESULT_OK from the profile screen and only while both view and activity
     * exist.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_OTHER_USER_PROFILE) {
            if (resultCode == Activity.RESULT_OK) {

                mBinding?.let {
                    mContext?.let {
                        callGetAllUsers(true)
                    }
                }

            }
        }
    }
}
