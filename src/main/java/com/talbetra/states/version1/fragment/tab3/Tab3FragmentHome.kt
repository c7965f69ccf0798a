/*
 * Shows the signed-in user's chat history as a list driven by a realtime database listener, and
 * opens or creates one-to-one chat rooms. onCreateView inflates the binding, and preset wires up
 * the adapter, swipe refresh and buttons before calling getMessagesData. getMessagesData registers
 * a value listener on chathistory/<userId> and rebuilds arrayList from each snapshot. A user
 * picked in NewChatActivity comes back through onActivityResult, which either opens the existing
 * room or calls createChatRoom to write the room and one history entry for each side. The user id,
 * name and photo are read from Prefs, and mContext holds the host activity between onAttach and
 * onDetach.
 */
package com.talbetra.states.version1.fragment.tab3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.AdapterMessageFragmentListItemBinding
import com.talbetra.states.databinding.FragmentTab3HomeBinding
import com.talbetra.states.version1.activity.beast_ai.BeastAiActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.ChatRoom

class Tab3FragmentHome : Fragment() {

    val database: FirebaseDatabase =
            FirebaseDatabase.getInstance(Toolbox.db_link)
    /**
     * Root reference; the chathistory and chatroom paths used below are all built from it with
     * child().
     */
    val dbReference: DatabaseReference =
            FirebaseDatabase.getInstance(Toolbox.db_link).reference

    /**
     * Request code passed to NewChatActivity and checked in onActivityResult; a result with any
     * other code is ignored there.
     */
    private val requestCodeUser = 11

    /**
     * Null until onCreateView; every method here that touches views goes through mBinding?.let, so
     * a call made while there is no binding does nothing.
     */
    private var mBinding: FragmentTab3HomeBinding? = null
    /**
     * Host activity cast in onAttach and cleared in onDetach; the activity starts that go through
     * mContext?.let are skipped while it is null.
     */
    private var mContext: FragmentActivity? = null
    private var isloading = true
    private var pageCount = 0
    private var isDataEmpty = false
    /**
     * The adapter holds this same list object, and getMessagesData clears and refills it in place,
     * so the adapter sees the new rows once notifyDataSetChanged runs.
     */
    var arrayList: ArrayList<ChatHistory>? = null
    var mAdapter: ChatHistoryListAdapter? = null
    /**
     * The reference and listener registered by getMessagesData are kept as a pair so
     * removeChatHistoryListener can detach exactly that listener from that path.
     */
    private var historyRef: DatabaseReference? = null
    private var historyListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_tab3_home, container, false)
        preset()
        return mBinding?.root
    }

    /**
     * Must run after mBinding is set; it creates a fresh list and adapter for each view, so a
     * recreated view stays empty until the first snapshot arrives.
     */
    private fun preset() {
        mBinding?.let { binding ->

            arrayList = ArrayList()

            arrayList?.let { list ->
                mAdapter = ChatHistoryListAdapter(
                        list,
                        this,
                        listener = object : ChatHistoryListAdapter.ChatHistoryListener {
                            // Opens the room, passing the row's chatRoomId and the row's model as
                            // extras.
                            override fun onNameLayoutClick(chatHistory: ChatHistory, position: Int) {
                                startActivity(
                                        Intent(requireContext(), MessageListActivity::class.java)
                                                .putExtra("chat_room_id", chatHistory.chatRoomId)
                                                .putExtra("model", chatHistory)
                                )
                            }

                            override fun onProfileClick(position: Int) {
                                // position is the adapter position captured at bind time and
                                // indexes the same list; a null opp_userId or a detached fragment
                                // starts nothing.
                                val opp_userId = list[position].opp_userId
                                opp_userId?.let { str ->
                                    mContext?.let { act ->
                                        act.startActivity(
                                                Intent(act, OtherUserProfileActivity::class.java)
                                                        .putExtra("user_id", str)
                                        )
                                    }
                                }
                            }
                        })

                binding.recyclerViewMessage.adapter = mAdapter
            }

            // Pull-to-refresh registers the history listener again, and the previous listener is
            // removed first, so listeners do not stack up.
            binding.swipeRefreshLayout.setOnRefreshListener {
                getMessagesData()
            }

            // The chosen user comes back through onActivityResult under requestCodeUser.
            binding.addNewChat.setOnClickListener {
                startActivityForResult(
                        Intent(mContext, NewChatActivity::class.java),
                        requestCodeUser
                )
            }

            binding.cardBeastAi.setOnClickListener {
                startActivity(Intent(mContext, BeastAiActivity::class.java))
            }
            getMessagesData()
        }
    }

    /**
     * Hides both the list and the empty layout and shows the spinner while the listener is set up;
     * the first snapshot or a cancellation decides which view is shown.
     */
    private fun getMessagesData() {
        mBinding?.let { binding ->
            binding.recyclerViewMessage.visibility = View.GONE
            binding.relativeEmptyLayout.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = true
            val userId = Prefs.getString("user_id", "")
            // The previous listener is detached before the user check, so a refresh with no user
            // id also stops updates from the old path.
            removeChatHistoryListener()
            // A missing, empty or blank user id, such as "  ", ends the load here with the empty
            // layout shown and no listener registered.
            if (userId.isNullOrEmpty() || userId.trim().isEmpty()) {
                binding.relativeBottomLoading.visibility = View.GONE
                binding.recyclerViewMessage.visibility = View.GONE
                binding.relativeEmptyLayout.visibility = View.VISIBLE
                binding.swipeRefreshLayout.isRefreshing = false
                return@let
            }
            val chatHistoryRef = dbReference
                    .child("chathistory")
                    .child(userId)
            // This listener stays registered until the next load or view teardown and runs again
            // on every change under chathistory/<userId>, rebuilding the whole list each time.
            historyRef = chatHistoryRef
            historyListener = chatHistoryRef.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Each callback first resets to the empty state; the list is shown again only
                    // if the map below has at least one entry, so an empty or missing node keeps
                    // the empty layout.
                    binding.relativeBottomLoading.visibility = View.GONE
                    binding.recyclerViewMessage.visibility = View.GONE
                    binding.relativeEmptyLayout.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (snapshot.exists() && snapshot.hasChildren()) {
                        // Read message list
                        snapshot.getValue(object :
                                GenericTypeIndicator<HashMap<String/*chatRoomId*/, ChatHistory>?>() {})?.let { chatroomList ->
                            if (chatroomList.size > 0) {
                                // The list is rebuilt from scratch on each change: a snapshot with
                                // three rooms gives exactly three rows, even if the previous
                                // snapshot had five.
                                arrayList?.clear()
                                for ((_, value) in chatroomList) {
                                    arrayList?.add(value)
                                }
                                arrayList?.let { dataList ->
                                    if (dataList.size > 1) {
                                        // The list is sorted by createdAt with the largest value
                                        // first; sorting is skipped for a single entry, whose
                                        // order cannot change.
                                        dataList.sortByDescending { it.createdAt }
                                    }
                                }

                                // The whole list is redrawn because it is rebuilt rather than
                                // patched item by item.
                                mAdapter?.notifyDataSetChanged()
                                binding.recyclerViewMessage.visibility = View.VISIBLE
                                binding.relativeEmptyLayout.visibility = View.GONE
                                binding.swipeRefreshLayout.isRefreshing = false
                            }
                        }
                    }
                }

                // On a read failure, such as a denied permission, the screen falls back to the
                // empty layout and no message is shown.
                override fun onCancelled(error: DatabaseError) {
                    binding.relativeBottomLoading.visibility = View.GONE
                    binding.recyclerViewMessage.visibility = View.GONE
                    binding.relativeEmptyLayout.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three checks must pass: request code 11, RESULT_OK and a "model" extra; the
        // comparison with == true also rejects a null intent.
        if (requestCode == requestCodeUser && resultCode == Activity.RESULT_OK && data?.hasExtra("model") == true) {
            data.extras?.getSerializable("model")?.let { serializable ->
                val userItem = serializable as NewChatActivity.UserListModelItem
                try {
                    val chatRoomRef = dbReference.child("chatroom")
                    // The whole chatroom node is read. A new room is created only when the room of
                    // the current and the chosen user does not exist. A null or empty map also
                    // creates one.
                    chatRoomRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            snapshot.getValue(object : GenericTypeIndicator<HashMap<String/*chatRoomId*/, ChatRoom>?>() {})
                                ?.let { chatroomList ->
                                    if (chatroomList.size > 0) {
                                        var isExists = false
                                        for ((_, element) in chatroomList) {
                                            // A room matches when its channel_id equals the id
                                            // that MethodMaster.getUniqueChatId builds from the
                                            // chosen user's id; the loop visits every room and
                                            // keeps the flag once it is set.
                                            if (element.channel_id == userItem.user_id?.let { MethodMaster.getUniqueChatId(it) }) {
                                                isExists = true
                                            }
                                        }
                                        if (!isExists) {
                                            createChatRoom(
                                                chatRoomRef = chatRoomRef,
                                                otherUserModel = userItem
                                            )
                                        } else {
                                            // The room exists: it opens as createChatRoom opens it,
                                            // and nothing is written.
                                            try {
                                                // A null user_id reaches getUniqueChatId as an empty
                                                // string here.
                                                mContext?.let { MethodMaster.openChatRoom(it, userItem, MethodMaster.getUniqueChatId(userItem.user_id ?: "")) }
                                            } catch (e: Exception) {
                                            }
                                        }
                                    } else {
                                        createChatRoom(
                                            chatRoomRef = chatRoomRef,
                                            otherUserModel = userItem
                                        )
                                    }
                                }
                                ?: run {
                                    createChatRoom(
                                        chatRoomRef = chatRoomRef,
                                        otherUserModel = userItem
                                    )
                                }
                        }

                        override fun onCancelled(error: DatabaseError) {
                            // The failure is only logged; no room is opened or created.
                            Log.e(" Failed to read chatRoom data ", error.toException().toString())
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Writes three nodes for a new room, chatroom/<id>, chathistory/<currentUser>/<id> and
     * chathistory/<otherUser>/<id>, then opens the message list from the current user's entry; it
     * does nothing when the chosen user has no id.
     */
    private fun createChatRoom(
            chatRoomRef: DatabaseReference,
            otherUserModel: NewChatActivity.UserListModelItem
    ) {
        val chatRoomId = otherUserModel.user_id?.let {
            MethodMaster.getUniqueChatId(it)
        }
        chatRoomId?.let { uniqueId ->
            val strId = uniqueId.trim()
            // A blank generated id writes nothing and opens nothing.
            if (strId.isNotEmpty()) {
                // get user id from user preferences
                val userId = Prefs.getString("user_id", "")
                val otherUserId = otherUserModel.user_id
                val newChatRoom = ChatRoom(uniqueId, otherUserId, userId)
                // The completion callback is empty, so the history writes and the screen change go
                // ahead without waiting for this write.
                chatRoomRef.child(uniqueId)
                        .setValue(newChatRoom) { error, ref ->
                        }

                val chatHistoryRef = dbReference.child("chathistory")
                userId?.let { userID ->
                    val chatHistoryRefUser = chatHistoryRef.child(userID)
                    val chatHistoryChatRoomRefUser = chatHistoryRefUser.child(uniqueId)
                    // One timestamp string is shared by both history entries.
                    val createdAt = System.currentTimeMillis().toString()
                    // The room id fills the first two fields, and this entry carries the other
                    // user's id, name and photo, which the list row shows.
                    val chatHistory = ChatHistory(
                            uniqueId,
                            uniqueId,
                            createdAt,
                            "",
                            "",
                            otherUserModel.user_id,
                            otherUserModel.name,
                            otherUserModel.photo
                    )
                    chatHistoryChatRoomRefUser
                            .setValue(chatHistory)
                    // The entry is read back after the write; when it exists, MessageListActivity
                    // opens with the same extras a tapped row would pass.
                    chatHistoryChatRoomRefUser.addListenerForSingleValueEvent(object :
                            ValueEventListener {
                        override fun onDataChange(snapshot: DataSnapshot) {
                            if (snapshot.exists()) {
                                try {
                                    startActivity(
                                            Intent(
                                                    mContext,
                                                    MessageListActivity::class.java
                                            )
                                                    .putExtra("chat_room_id", uniqueId)
                                                    .putExtra(
                                                            "model",
                                                            chatHistory
                                                    )
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }

                        override fun onCancelled(error: DatabaseError) {
                        }
                    })

                    // The mirror entry for the other user carries the current user's id plus the
                    // name and photo cached in Prefs, so each side sees the other in its own list.
                    otherUserModel.user_id?.let { opp_userId ->
                        val chatHistoryRefOtherUser =
                            chatHistoryRef.child(otherUserModel.user_id ?: "")
                        val chatHistoryChatRoomRefOtherUser =
                            chatHistoryRefOtherUser.child(uniqueId)
                        val chatHistoryOtherUser = ChatHistory(
                                uniqueId,
                                uniqueId,
                                createdAt,
                                "",
                                "",
                                userID,
                                Prefs.getString("name", ""),
                                Prefs.getString("photo", "")
                        )
                        chatHistoryChatRoomRefOtherUser
                                .setValue(chatHistoryOtherUser)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a FragmentActivity.
        mContext = context as FragmentActivity
    }

    private fun removeChatHistoryListener() {
        // Detaches only when a listener is registered; both fields are then cleared, so a second
        // call does nothing.
        historyListener?.let { historyRef?.removeEventListener(it) }
        historyListener = null
        historyRef = null
    }

    override fun onDestroyView() {
        // The listener is removed before the view goes because its callbacks write to this view's
        // binding.
        removeChatHistoryListener()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // After this, onProfileClick and the existing-room branch start nothing, because they go
        // through mContext?.let.
        mContext = null
    }

    /**
     * Adapter over the fragment's shared list; clicks are passed to ChatHistoryListener rather
     * than handled here, and the fragment reference serves as the owner for Glide requests.
     */
    class ChatHistoryListAdapter(
            private val arrayList: ArrayList<ChatHistory>,
            private val mContext: Tab3FragmentHome,
            private val listener: ChatHistoryListener
    ) : RecyclerView.Adapter<ChatHistoryListAdapter.Tempo>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_message_fragment_list_item,
                    parent, false
            )
            return Tempo(view)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        override fun onBindViewHolder(holder: Tempo, position: Int) {
            val item = arrayList[position]
            holder.setupData(item, mContext, position)
        }

        interface ChatHistoryListener {
            fun onNameLayoutClick(chatHistory: ChatHistory, position: Int)
            fun onProfileClick(position: Int)
        }

        /**
         * Declared inner so the holder can reach the adapter's listener.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Binds to the inflated item layout; when the binding is null, setupData does nothing.
             */
            var mBinding: AdapterMessageFragmentListItemBinding? =
                    DataBindingUtil.bind(itemView)

            fun setupData(
                    model: ChatHistory,
                    mContext: Tab3FragmentHome,
                    position: Int
            ) {
                // A non-blank URL loads through Glide with ic_user as placeholder and error image;
                // a blank URL makes let return null, so the ?: branch sets ic_user just as it does
                // for a null URL.
                mBinding?.let { binding ->
                    model.opp_userprofile?.let { url ->
                        val strUrl = url.trim()
                        if (strUrl.isNotEmpty()) {
                            Glide.with(mContext)
                                    .load(url)
                                    .placeholder(R.drawable.ic_user)
                                    .error(R.drawable.ic_user)
                                    .into(binding.profilePic)
                        } else null
                    } ?: run {
                        binding.profilePic.setImageResource(R.drawable.ic_user)
                    }
                    binding.name.text = model.opp_username ?: ""
                    binding.userLastMessage.text = model.last_message ?: ""
                    binding.time.text = MethodMaster.getFormattedTime(model.createdAt)

                    // Listeners are set again on every bind, so a recycled holder reports its
                    // current row's position and model.
                    binding.profilePic.setOnClickListener {
                        listener.onProfileClick(position)
                    }

                    binding.nameLayout.setOnClickListener {
                        listener.onNameLayoutClick(model, position)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) =
                Tab3FragmentHome().apply {
                    // The caller's bundle is copied into a new Bundle, so later puts or removes on
                    // the caller's bundle do not reach the fragment's arguments.
                    arguments = Bundle().apply { putAll(bundle) }
                }
    }
}
