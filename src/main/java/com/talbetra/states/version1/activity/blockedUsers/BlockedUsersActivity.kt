/*
 * Lists blocked users page by page and lets the user unblock any of them. onCreate binds the
 * layout and preset wires the back button, the adapter, a bottom-of-list scroll listener and
 * swipe-to-refresh, then loads the first page. callGetAllBlockedUsers posts a "block_user_list"
 * request through masterAPI, either from page 1 after clearing the list or for the next page, and
 * drops any response whose generation number is out of date. Each row's unblock label calls
 * callUnblockUserApi, which reloads from page 1 on success. refreshEmptyLayout shows or hides the
 * empty message after the list changes.
 */
package com.talbetra.states.version1.activity.blockedUsers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityBlockedUsersBinding
import com.talbetra.states.databinding.AdapterUsersListItemBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import okhttp3.RequestBody
import org.json.JSONObject

class BlockedUsersActivity : AppCompatActivity() {

    private var mBinding: ActivityBlockedUsersBinding? = null
    /**
     * The adapter holds this same ArrayList instance, so rows change only by mutating it and
     * calling notifyDataSetChanged; assigning a new list here would leave the adapter showing the
     * old one.
     */
    var listBlockedUsers: ArrayList<UserBlockedListModelItem>? = null
    var adapterBlockedUsers: BlockedUsersAdapter? = null
    var mContext: Context? = null
    /**
     * Becomes true once a page returns fewer than 20 items, which stops scroll paging until a
     * reload resets it.
     */
    var isDataEmpty: Boolean = false
    /**
     * Stops the scroll listener from starting a second request while one is in flight; both
     * response callbacks clear it unless the response is stale.
     */
    var isLoading: Boolean = false
    /**
     * Read only by refreshEmptyLayout, where a non-blank value selects the search-result message
     * instead of the no-blocked-users one.
     */
    private var searchKey: String = ""
    /**
     * One-based page number sent with each request; reset to 1 on reload and advanced only after a
     * full page.
     */
    var pageIndex: Int = 1
    // Bumped on each reload so that responses of earlier requests are dropped
    private var requestGeneration: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before preset, because preset and every loader do nothing while mBinding is
        // null.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_users)
        mContext = this
        preset()
    }

    private fun preset() {
        this.mBinding?.let { binding ->
            binding.imageButtonBack.setOnClickListener {
                onBackPressed()
            }

            // Created before the adapter so both share one reference; the !! on the next use
            // relies on this order.
            listBlockedUsers = ArrayList()

            mContext?.let {
                adapterBlockedUsers = BlockedUsersAdapter(listBlockedUsers!!, it)
                with(binding.recyclerViewBlockedUsers) {
                    adapter = adapterBlockedUsers
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // canScrollVertically(1) is false once the list is at its bottom, and
                            // onScrolled can fire many times there, so the flags below decide
                            // whether a request actually starts.
                            if (!recyclerView.canScrollVertically(1)) {
                                if (!isDataEmpty && !isLoading) {
                                    // Set here as well so later scroll events in the same gesture
                                    // see a request in progress before the network call is made.
                                    isLoading = true
                                    callGetAllBlockedUsers(false)
                                }
                            }
                        }
                    })
                }
            }

            binding.swipeRefreshLayout.setOnRefreshListener {
                callGetAllBlockedUsers(true)
            }

            callGetAllBlockedUsers(true)
        }
    }

    /**
     * With shouldClear true the list restarts at page 1 and shows the swipe spinner; with false it
     * fetches pageIndex and shows the bottom spinner, so the first call looks like page 1 and a
     * later scroll might request page 2.
     */
    fun callGetAllBlockedUsers(shouldClear: Boolean) {
        this.mBinding?.let { binding ->
            if (shouldClear) {
                pageIndex = 1
                isDataEmpty = false
                // Any request still in flight captured the old number, so its callbacks return
                // early; for example, a page 2 response arriving after a pull-to-refresh cannot
                // append to the freshly cleared list.
                requestGeneration++
                listBlockedUsers?.clear()
                // Notifies right after the clear so the RecyclerView does not keep positions that
                // no longer exist in the emptied list.
                adapterBlockedUsers?.notifyDataSetChanged()
                binding.swipeRefreshLayout.isRefreshing = true
            } else {
                MethodMaster.show(binding.relativeBottomLoading)
            }

            isLoading = true
            val requestBody: HashMap<String, RequestBody> = HashMap()
            requestBody.putSmart("method", "block_user_list")
            requestBody.putSmart("page", "$pageIndex")
            // Must agree with the 20-item threshold below that decides whether another page
            // exists.
            requestBody.putSmart("limit", "20")
            // Captured per request so each callback can compare it with the current value.
            val generation = requestGeneration
            masterAPI(
                this,
                "user",
                requestBody,
                null,
                null,
                false,
                false,
                object : ResponseListner {
                    override fun onFailure() {
                        // A stale response leaves the spinners and isLoading alone, since the
                        // newer request owns them.
                        if (generation != requestGeneration) return
                        binding.swipeRefreshLayout.isRefreshing = false
                        MethodMaster.hide(binding.relativeBottomLoading)
                        isLoading = false
                        // pageIndex is unchanged on failure, so the next scroll to the bottom
                        // retries the same page.
                        refreshEmptyLayout()
                    }

                    override fun onResponse(
                        status: EnumStatus,
                        message: String,
                        rootObject: JSONObject
                    ) {
                        if (generation != requestGeneration) return
                        binding.swipeRefreshLayout.isRefreshing = false
                        MethodMaster.hide(binding.relativeBottomLoading)
                        isLoading = false

                        when (status) {
                            // The list, pageIndex and isDataEmpty stay as they were; only an alert
                            // is shown.
                            EnumStatus.FAILED -> {
                                MethodMaster.showAlert(
                                    this@BlockedUsersActivity,
                                    message,
                                    false,
                                    object : MethodMaster.ListnerAlertDialog {
                                        override fun onOkayClick() {

                                        }
                                    })
                            }
                            // Shows the empty layout behind the alert; pressing OK then calls
                            // logoutFully.
                            EnumStatus.TOKENERROR -> {
                                refreshEmptyLayout()
                                MethodMaster.showAlert(
                                    this@BlockedUsersActivity,
                                    message,
                                    false,
                                    object : MethodMaster.ListnerAlertDialog {
                                        override fun onOkayClick() {
                                            MethodMaster.logoutFully(
                                                this@BlockedUsersActivity,
                                                true
                                            )
                                        }
                                    })
                            }
                            EnumStatus.SUCCESS -> {
                                // Parsed items go into a local list first so the full-page check
                                // below counts only this page.
                                val listBlockUser: ArrayList<UserBlockedListModelItem> = ArrayList()
                                Pair(rootObject, "data").ubgetJSONArray { DataArray ->
                                    for (dataObject in DataArray) {
                                        UserBlockedListModelItem().also { model ->
                                            Pair(dataObject, "user_id").ubgetJSONString {
                                                model.user_id = it
                                            }
                                            Pair(dataObject, "name").ubgetJSONString {
                                                model.name = it
                                            }
                                            Pair(dataObject, "photo").ubgetJSONString {
                                                model.photo = it
                                            }
                                            Pair(dataObject, "blocked_user_id").ubgetJSONString {
                                                model.blocked_user_id = it
                                            }

                                            listBlockUser.add(model)
                                        }
                                    }
                                }

                                // Appends rather than replaces, so earlier pages stay in the list.
                                listBlockedUsers?.addAll(listBlockUser)
                                adapterBlockedUsers?.notifyDataSetChanged()
                                refreshEmptyLayout()

                                // a full page (20 items) means more may follow
                                if (listBlockUser.size >= 20) {
                                    pageIndex += 1
                                } else {
                                    isDataEmpty = true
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
     * A null or empty list shows the empty layout; any other list hides it.
     */
    fun refreshEmptyLayout() {
        this.mBinding?.let { binding ->
            if (this.listBlockedUsers?.isEmpty() == false) {
                MethodMaster.hide(binding.relativeEmptyLayout)
            } else {
                (if (searchKey.trim().isNotEmpty()) searchKey else null)?.let {
                    binding.textViewNoDataMessage.setText(resources.getString(R.string.no_search_result_found))
                } ?: run {
                    binding.textViewNoDataMessage.setText(resources.getString(R.string.no_blocked_users))
                }

                MethodMaster.show(binding.relativeEmptyLayout)
            }
        }
    }

    /**
     * A loading dialog covers the screen while the request runs and is dismissed on failure and on
     * every response.
     */
    private fun callUnblockUserApi(blocked_user_id: String) {
        val alertDialog = MethodMaster.showLoading(this)
        val requestBody: HashMap<String, RequestBody> = HashMap()
        requestBody.putSmart("method", "unblock_user")
        // Sends the row's blocked_user_id, not its user_id.
        requestBody.putSmart("blocked_user", blocked_user_id)

        masterAPI(
            this,
            "user",
            requestBody,
            null,
            null,
            false,
            false,
            object : ResponseListner {
                override fun onFailure() {
                    alertDialog.dismiss()
                }

                override fun onResponse(
                    status: EnumStatus,
                    message: String,
                    rootObject: JSONObject
                ) {
                    alertDialog.dismiss()
                    when (status) {
                        EnumStatus.FAILED -> {
                            MethodMaster.showAlert(
                                this@BlockedUsersActivity,
                                message,
                                false,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {

                                    }
                                })
                        }
                        EnumStatus.TOKENERROR -> {
                            MethodMaster.showAlert(
                                this@BlockedUsersActivity,
                                message,
                                false,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        MethodMaster.logoutFully(this@BlockedUsersActivity, true)
                                    }
                                })
                        }
                        EnumStatus.SUCCESS -> {
                            alertDialog.dismiss()
                            Toast.makeText(
                                this@BlockedUsersActivity.mContext,
                                message,
                                Toast.LENGTH_SHORT
                            ).show()
                            // Reloads from page 1 instead of removing the row locally, so the list
                            // and paging start again from the server's current data.
                            callGetAllBlockedUsers(true)
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    /**
     * Every field is nullable and starts null; the success branch of callGetAllBlockedUsers fills
     * the fields from each "data" object.
     */
    data class UserBlockedListModelItem(
        var user_id: String? = null,
        var blocked_user_id: String? = null,
        var name: String? = null,
        var photo: String? = null
    )


    /**
     * Inner so that rows can call the activity's callUnblockUserApi and getString; it reads the
     * list it was given by reference, never a copy.
     */
    inner class BlockedUsersAdapter(
        private var listBlockedUsers: ArrayList<UserBlockedListModelItem>,
        private var mContext: Context
    ) : RecyclerView.Adapter<BlockedUsersAdapter.Tempo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            return Tempo(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_users_list_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return listBlockedUsers.size
        }

        override fun onBindViewHolder(holder: Tempo, position: Int) {
            val model = listBlockedUsers[position]
            // The cast holds for the activity's own adapter, which is built with the activity as
            // its context, and AppCompatActivity extends FragmentActivity.
            holder.setupData(model, mContext as FragmentActivity, position)
        }

        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mBinding: AdapterUsersListItemBinding? = null

            init {
                mBinding = DataBindingUtil.bind(itemView)
            }

            fun setupData(
                model: UserBlockedListModelItem,
                mContext: FragmentActivity,
                position: Int
            ) {
                mBinding?.let { binding ->
                    binding.civUserProfileImgListItem.setImageResource(R.drawable.ic_user)
                    model.photo?.let {
                        (if (it.trim().isNotEmpty()) it else null)?.let { picture ->
                            MethodMaster.setThisGlideImage(
                                mContext,
                                picture,
                                binding.civUserProfileImgListItem,
                                MethodMaster.requestOptionUser
                            )
                        }
                    }
                    binding.textViewUserNameListItem.text = model.name
                    binding.textViewUserStatusListItem.text = this@BlockedUsersActivity.getString(R.string.unblock)
                    // The listener is replaced on every bind so it captures this position's model,
                    // not the one bound before recycling.
                    binding.textViewUserStatusListItem.setOnClickListener {
                        // Requires blocked_user_id to have been filled from the response, because
                        // !! throws on null.
                        callUnblockUserApi(model.blocked_user_id!!)
                    }
                }
            }
        }
    }
}
