/*
 * Shows a paged, searchable list of followers loaded from the "profile" endpoint with method
 * get_followers, and returns the tapped user to the calling activity. onCreate reads the optional
 * post_id and thumb_url extras, then preset wires the list, scroll-to-end paging, a debounced
 * search box and pull-to-refresh, and every one of them goes through callGetAllUsers. The fields
 * pageIndex, isLoading, isDataEmpty and searchKey are shared by these paths to control paging.
 * requestGeneration lets a newer request make the callbacks of older requests do nothing. Tapping
 * a row puts the selected model and the echoed extras on the result intent and finishes with
 * RESULT_OK.
 */
package com.talbetra.states.version1.activity.new_chat

import android.app.Activity
import android.content.Context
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
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityNewChatBinding
import com.talbetra.states.databinding.AdapterNewChatItemBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONArray
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

class NewChatActivity : AppCompatActivity() {

    /**
     * Backing list that is shared by reference with adapterUsers. It is cleared and appended in
     * place, so the adapter only needs notifyDataSetChanged to see changes.
     */
    var listUsers: ArrayList<UserListModelItem>? = null
    var adapterUsers: UsersAdapter? = null
    private var mBinding: ActivityNewChatBinding? = null
    private var mContext: Context? = null
    var isDataEmpty: Boolean = false//means this is true when data can not be loaded from server further, due to list end reached
    /**
     * True while a request is outstanding. The scroll listener checks it so that reaching the
     * bottom does not fire a second page request.
     */
    var isLoading: Boolean = false
    /**
     * 1-based page number sent to the server. It is reset to 1 on clearing loads and advanced only
     * after a full page has arrived.
     */
    var pageIndex: Int = 1
    var searchKey: String = ""
    private var postId: String? = null
    private var thumbUrl: String? = null
    private var timer = Timer()
    /**
     * Incremented for each request, and each callback compares it with the value it captured.
     * Example: request 3 is still in flight when a search starts request 4, so when request 3
     * answers, 3 != 4 and its result is dropped.
     */
    private var requestGeneration: Int = 0

    override fun onDestroy() {
        // Cancels any pending debounced search so its task cannot post a reload after the activity
        // is destroyed.
        timer.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_chat)
        mContext = this@NewChatActivity

        initMetaData()
        preset()
    }


    /**
     * Copies the optional extras so they can be echoed back in the result. A missing key leaves
     * its field null.
     */
    private fun initMetaData() {
        this.intent?.let { myIntent ->
            myIntent.extras?.let { imageKey ->
                imageKey.takeIf { it.containsKey("post_id") }?.let { bundle ->
                    postId = bundle.getString("post_id")
                }
                imageKey.takeIf { it.containsKey("thumb_url") }?.let { bundle ->
                    thumbUrl = bundle.getString("thumb_url")
                }
            }
        }
    }

    private fun preset() {
        listUsers = ArrayList()
        mBinding?.let { binding ->

            binding.backPress.setOnClickListener {
                onBackPressed()
            }

            listUsers?.let { listNotifications ->
                mContext?.let { context ->
                    adapterUsers = UsersAdapter(listNotifications, context)
                    binding.recyclerViewNewChat.adapter = adapterUsers
                    //code to detect scrolled to end
                    binding.recyclerViewNewChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // canScrollVertically(1) is false once the list cannot move further
                            // down, meaning the last row is reached. The flag checks stop repeated
                            // requests while the list stays at the bottom.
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

            binding.editTextSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Debounce: every edit cancels the pending task and schedules a new one,
                        // so the search runs only 400 ms after the last change. A cancelled Timer
                        // cannot schedule again, which is why a fresh Timer is created.
                        timer.cancel()
                        timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the timer's background thread, so reading the
                                // view and touching the list and adapter are moved to the UI
                                // thread.
                                runOnUiThread {
                                    searchKey = binding.editTextSearch.text?.toString()?.trim() ?: ""
                                    callGetAllUsers(true)
                                }
                            }
                        }, 400)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int) {

                }
            })
            binding.swipeRefreshLayout.setOnRefreshListener {
                callGetAllUsers(true)
            }

            // Initial load of page 1 with an empty search key.
            callGetAllUsers(true)
        }
    }

    /**
     * With should_clear true, the list is reset to page 1 and the pull-to-refresh spinner is
     * shown. With false, the next page is appended and the bottom loader is shown instead.
     */
    fun callGetAllUsers(should_clear: Boolean) {
        mBinding?.let { binding ->
            if (should_clear) {
                pageIndex = 1
                isDataEmpty = false
                listUsers?.clear()
                adapterUsers?.notifyDataSetChanged()
                binding.swipeRefreshLayout.isRefreshing = true
            } else {
                MethodMaster.show(binding.relativeBottomLoading)
            }
            isLoading = true
            // Captured by both callbacks below, so each response can tell whether a later request
            // has replaced it.
            val generation = ++requestGeneration
            val hashMap = HashMap<String, RequestBody>()
            hashMap.putSmart("method", "get_followers")
            hashMap.putSmart("search", searchKey)
            hashMap.putSmart("page", pageIndex.toString())
            // The page size 20 must match the size check after parsing. Otherwise the end of the
            // list would be detected wrongly.
            hashMap.putSmart("limit", "20")
            masterAPI("profile", hashMap, null, null, false, false, object : ResponseListner {

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    // A stale response returns before touching anything, so the loading state
                    // stays owned by the newer request.
                    if (generation != requestGeneration) return
                    binding.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(binding.relativeBottomLoading)
                    isLoading = false
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // A missing data object or followers array just yields an empty list.
                            // An empty list marks the end of the data rather than raising an
                            // error.
                            val listUserList = ArrayList<UserListModelItem>()
                            (rootObject to "data").ubgetJSONObject { data ->
                                (data to "followers").ubgetJSONArray { followers ->
                                    for (seller in followers) {
                                        val model = UserListModelItem()
                                        (seller to "user_id").ubgetJSONString { model.user_id = it }
                                        (seller to "name").ubgetJSONString { model.name = it }
                                        (seller to "photo").ubgetJSONString { model.photo = it }
                                        (seller to "profile_status").ubgetJSONString { model.profile_status = it }
                                        (seller to "user_1_follow_request").ubgetJSONString { model.user_1_follow_request = it }
                                        (seller to "user_2_follow_request").ubgetJSONString { model.user_2_follow_request = it }

                                        listUserList.add(model)
                                    }
                                }
                            }
                            listUsers?.addAll(listUserList)
                            adapterUsers?.notifyDataSetChanged()
                            refreshEmptyLayout()
                            // Example: 20 rows arrived, so the next scroll asks for page 2. If
                            // only 7 arrived, isDataEmpty stops further scroll loads until a
                            // clearing load resets it.
                            if (listUserList.size >= 20) {
                                pageIndex++
                            } else {
                                isDataEmpty = true
                            }
                        }
                        // Only an alert is shown. The list and pageIndex are unchanged, and
                        // isDataEmpty is not set, so scrolling to the bottom again retries the
                        // same page.
                        EnumStatus.FAILED -> {
                            MethodMaster.showAlert(
                                this@NewChatActivity, message,
                                false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }
                                })
                        }
                        // Session error: the empty layout is updated, and dismissing the alert
                        // logs the user out fully.
                        EnumStatus.TOKENERROR -> {
                            refreshEmptyLayout()
                            MethodMaster.showAlert(
                                this@NewChatActivity, message,
                                false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        MethodMaster.logoutFully(this@NewChatActivity, true)
                                    }
                                })
                        }
                        else -> {}
                    }
                }

                // Transport failure clears both loaders and leaves pageIndex unchanged. The next
                // scroll to the bottom therefore requests the same page again.
                override fun onFailure() {
                    if (generation != requestGeneration) return
                    binding.swipeRefreshLayout.isRefreshing = false
                    MethodMaster.hide(binding.relativeBottomLoading)
                    isLoading = false
                    refreshEmptyLayout()
                }
            })
        }
    }


    fun refreshEmptyLayout() {
        //this function will redefine the visibility of empty layout
        mBinding?.let { binding ->
            if (listUsers != null && listUsers!!.isNotEmpty()) {
                MethodMaster.hide(binding.relativeEmptyLayout)
            } else {
                var noDataText: String? = null
                // searchKey is already trimmed when it is set from the search box. Blank text
                // therefore selects the no-users message, while text such as "ann" selects the
                // no-search-result message.
                noDataText = if (searchKey.trim().isNotEmpty()) {
                    searchKey
                } else {
                    null
                }
                when (noDataText) {
                    null -> {
                        //user is not searching anything, so there can be true null of data
                        binding.textViewNoDataMessage.setText(
                            this@NewChatActivity.resources.getString(
                                R.string.no_user_found
                            )
                        )
                    }
                    else -> {
                        //user is searching something, so there can be no data only
                        binding.textViewNoDataMessage.setText(
                            this@NewChatActivity.resources.getString(
                                R.string.no_search_result_found
                            )
                        )
                    }
                }
                MethodMaster.show(binding.relativeEmptyLayout)
            }
        }
    }

    /**
     * user list Adapter
     */

    inner class UsersAdapter(
        private val listUsers: ArrayList<UserListModelItem>,
        private val mContext: Context
    ) :
        RecyclerView.Adapter<UsersAdapter.Tempo>() {
        /**
         * Inflates one row layout. The Tempo holder binds it through data binding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_new_chat_item, parent, false)
            return Tempo(view)
        }

        override fun getItemCount(): Int {
            return listUsers.size
        }

        override fun onBindViewHolder(holder: Tempo, position: Int) {
            val model = listUsers[position]
            // mContext is the activity passed in from preset, and AppCompatActivity extends
            // FragmentActivity, so this cast holds for that caller.
            holder.setupData(model, mContext as FragmentActivity, position)
        }

        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mBinding: AdapterNewChatItemBinding? = null

            init {
                mBinding = DataBindingUtil.bind(itemView)
            }

            fun setupData(
                model: UserListModelItem,
                mContext: FragmentActivity,
                position: Int
            ) {
                mBinding?.let { binding ->
                    binding.profileImage.setImageResource(R.drawable.ic_user)
                    model.photo?.takeIf { it.trim().isNotEmpty() }?.let { profilePath ->
                        MethodMaster.setThisGlideImage(
                            mContext,
                            profilePath,
                            binding.profileImage,
                            MethodMaster.requestOptionUser
                        )
                    }
                    binding.userName.setText(model.name)
                    mBinding?.root?.setOnClickListener { view ->
                        val intent = this@NewChatActivity.intent
                        // The result reuses this activity's own launching intent, so its original
                        // extras are returned too. post_id and thumb_url are added again only when
                        // they are not null.
                        intent.putExtra("model", model)
                        postId?.let {
                            intent.putExtra("post_id", it)
                        }
                        thumbUrl?.let {
                            intent.putExtra("thumb_url", it)
                        }
                        // Hands the chosen user back to the caller and closes the screen.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Serializable so that an instance can be put on the result intent under "model". The
     * follow-request fields default to an empty string, while the other fields default to null.
     */
    data class UserListModelItem(
        var user_id: String? = null,
        var name: String? = null,
        var photo: String? = null,
        var profile_status: String? = null,
        var user_1_follow_request: String? = "",
        var user_2_follow_request: String? = ""
    ) : Serializable

}
