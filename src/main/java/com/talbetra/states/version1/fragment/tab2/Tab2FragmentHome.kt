/*
 * Shows a three-tab discover screen that swaps a words, users or video list fragment into one
 * container, and sends a debounced search box and a sort popup to whichever list is showing. When
 * the view is created, preset wires the tab listener, the text watcher, the search toggle and the
 * filter button, then requests the counts that label the tabs. The child fragments are created
 * lazily and kept in fields, so switching tabs reuses the same instance. The host activity is held
 * from onAttach to onDetach, and the pending search timer is cancelled in onDestroyView.
 */
package com.talbetra.states.version1.fragment.tab2

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentTab2HomeBinding
import com.talbetra.states.version1.fragment.WordsList.WordsListFragment
import com.talbetra.states.version1.fragment.usersList.UsersListFragment
import com.talbetra.states.version1.fragment.videoList.VideoListFragment
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class Tab2FragmentHome : Fragment() {
    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null outside that window
     * and callbacks reach it through safe calls.
     */
    var mContext: FragmentActivity? = null
    private var mBinding: FragmentTab2HomeBinding? = null
    /**
     * Created on first use in selectTab and kept afterwards, so search and filter calls reach the
     * same instance the user is looking at.
     */
    var usersListFragment: UsersListFragment? = null
    var videoListFragment: VideoListFragment? = null
    var wordsListFragment: WordsListFragment? = null

    /**
     * Short-formatted counts from the count request; they stay "0" until a successful response
     * arrives.
     */
    var userCount = "0"
    var videoCount = "0"
    var wordsCount = "0"

    // The search debounce timer currently in use, kept so it can be cancelled with the view.
    private var searchTimer: Timer? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle : Bundle) = Tab2FragmentHome().apply {
            // Copies the caller's entries into a fresh bundle, so later changes to the caller's
            // bundle object do not alter these arguments.
            val b = Bundle()
            b.putAll(bundle)
            arguments = b
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself; preset
        // needs the binding, so it runs after inflation.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab2_home,container,false)
        preset()
        return mBinding?.root
    }

    private fun preset() {
        mBinding?.apply {
            // The tag holds the button's mode: "search" means a tap opens the search bar and
            // "close" means a tap closes it; the click handler flips it.
            imageButtonSearch.tag = "search"

            // Loads the words list before the listener is registered, so the first content does
            // not depend on a selection event.
            selectTab(0)
            tabDiscoverTab2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { selectTab(it.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })

            // A var because every keystroke replaces it; searchTimer mirrors the latest one so
            // onDestroyView can cancel whatever is pending.
            var timer = Timer()
            searchTimer = timer
            val delay = 400L

            editTextSearchTab2.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Emptying the field hides the keyboard, yet the code below still schedules a
                    // search, so the child receives an empty key.
                    if (s?.toString()?.isEmpty() == true) MethodMaster.hideSoftKeyboard(mContext)
                    s?.let {
                        // Debounce: restart the search delay on every change
                        timer.cancel()
                        timer = Timer()
                        searchTimer = timer
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // The task runs on the timer's background thread, so UI work is
                                // posted to the main thread; it reads the field at fire time,
                                // trimmed, not the Editable passed in.
                                mContext?.runOnUiThread {
                                    val textToFind = editTextSearchTab2.text?.toString()?.trim() ?: ""
                                    // Positions follow selectTab: 0 words, 1 users, 2 videos; a
                                    // list not created yet is skipped.
                                    when(tabDiscoverTab2.selectedTabPosition){
                                        0 -> wordsListFragment?.searchThisKey(textToFind)
                                        1 -> usersListFragment?.searchThisKey(textToFind)
                                        2 -> videoListFragment?.searchThisKey(textToFind)
                                    }
                                }
                            }
                        }, delay)
                    }
                }

            })

            imageButtonSearch.setOnClickListener {
                if (it.tag == "search"){
                    MethodMaster.show(linearLayoutSearchViewTab2)
                    imageButtonSearch.setImageResource(R.drawable.ic_close)
                    imageButtonSearch.tag = "close"

                    editTextSearchTab2.requestFocus()
                    mContext?.let { MethodMaster.showSoftKeyboard(it) }
                }else{
                    // Clearing the text fires the watcher, so an empty search is sent after the
                    // delay as the bar closes.
                    editTextSearchTab2.setText("")
                    MethodMaster.hide(linearLayoutSearchViewTab2)
                    imageButtonSearch.setImageResource(R.drawable.ic_search_inactive)
                    imageButtonSearch.tag = "search"
                    mContext?.let { MethodMaster.hideSoftKeyboard(it) }
                }
            }

            // Only the words and video tabs have a menu; selectTab hides this button on the users
            // tab, and position 1 falls through here anyway.
            imageButtonFilter.setOnClickListener {
                when (tabDiscoverTab2.selectedTabPosition) {
                    0 -> openFilterMenuWords()
                    2 -> openFilterMenu()
                }
            }
        }


        callGetUserVideoCountApi()
    }

    /**
     * Opens the sort menu anchored to the filter button and passes the chosen key to the video
     * list, or null for the clear item; nothing is shown if the binding or activity is null.
     */
    private fun openFilterMenu() {
        run {
            val mBinding = mBinding
            mBinding?.run {
                val mContext = mContext
                mContext?.run {
                    // Gravity.RIGHT aligns the popup with the anchor's right edge.
                    val popupMenu = PopupMenu(this, imageButtonFilter, Gravity.RIGHT)
                    popupMenu.menuInflater.inflate(R.menu.menu_filter_video_option, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                           R.id.action_most_viewed -> videoListFragment?.filterByThisKey("views")
                           R.id.action_most_liked -> videoListFragment?.filterByThisKey("like")
                           R.id.action_most_shared -> videoListFragment?.filterByThisKey("shared")
                           R.id.action_most_popular -> videoListFragment?.filterByThisKey("popular")
                           R.id.action_most_bookmarked -> videoListFragment?.filterByThisKey("bookmark")
                           R.id.action_most_commented -> videoListFragment?.filterByThisKey("comment")
                           R.id.action_clear_filter -> videoListFragment?.filterByThisKey(null)
                        }
                        // Returns true for every item, marking the click as handled even when no
                        // branch matched.
                        true
                    }
                    popupMenu.show()
                }
            }
        }
    }

    /**
     * Same flow and same menu resource as openFilterMenu, but the keys go to the words list.
     */
    private fun openFilterMenuWords() {
        run {
            val mBinding = mBinding
            mBinding?.run {
                val mContext = mContext
                mContext?.run {
                    val popupMenu = PopupMenu(this, imageButtonFilter, Gravity.RIGHT)
                    popupMenu.menuInflater.inflate(R.menu.menu_filter_video_option, popupMenu.menu)
                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                           R.id.action_most_viewed -> wordsListFragment?.filterByThisKey("views")
                           R.id.action_most_liked -> wordsListFragment?.filterByThisKey("like")
                           R.id.action_most_shared -> wordsListFragment?.filterByThisKey("shared")
                           R.id.action_most_popular -> wordsListFragment?.filterByThisKey("popular")
                           R.id.action_most_bookmarked -> wordsListFragment?.filterByThisKey("bookmark")
                           R.id.action_most_commented -> wordsListFragment?.filterByThisKey("comment")
                           R.id.action_clear_filter -> wordsListFragment?.filterByThisKey(null)
                        }
                        true
                    }
                    popupMenu.show()
                }
            }
        }
    }

    /**
     * Posts the method get_post_count and, on success, reads data.user_count,
     * data.post_video_count and data.post_word_count. Each is parsed with toLong, shortened,
     * stored in its field and appended in brackets to a tab title.
     */
    private fun callGetUserVideoCountApi() {
        mBinding?.apply {
            val map = HashMap<String, RequestBody>()
            map.putSmart("method","get_post_count")
            mContext?.masterAPI("post", map, null, null, false,false, object : ResponseListner {
                override fun onFailure() {
                }

                override fun onResponse(status: EnumStatus, message : String, rootObject: JSONObject) {
                    when(status){
                        EnumStatus.SUCCESS -> {
                            rootObject.ubgetJSONObject("data"){ jdata ->
                                jdata.ubgetJSONString("user_count"){
                                    userCount =  MethodMaster.formatToShortNumber(it.toLong())

                                    Log.e("User Count",userCount)

                                    // Tab index 1 is the users tab, matching selectTab; index 2 is
                                    // video and 0 is words below.
                                    tabDiscoverTab2.getTabAt(1)?.text = mContext?.getString(R.string.user) + " ($userCount)"

                                }
                                jdata.ubgetJSONString("post_video_count"){
                                    videoCount =  MethodMaster.formatToShortNumber(it.toLong())

                                    Log.e("Post Count",videoCount)
                                    tabDiscoverTab2.getTabAt(2)?.text  = mContext?.getString(R.string.video) + " ($videoCount)"
                                }
                                jdata.ubgetJSONString("post_word_count"){
                                    wordsCount =  MethodMaster.formatToShortNumber(it.toLong())

                                    Log.e("words Count",wordsCount)
                                    tabDiscoverTab2.getTabAt(0)?.text = mContext?.getString(R.string.words) + " ($wordsCount)"
                                }
                            }
                        }
                        // Shows the server message; dismissing it does nothing else.
                        EnumStatus.FAILED -> {
                            //Handle failed case
                            mContext?.run { MethodMaster.showAlert(this,message,false, object : MethodMaster.ListnerAlertDialog{
                                override fun onOkayClick() {

                                }

                            }) }
                        }
                        // Shows the server message, and pressing OK calls MethodMaster.logoutFully
                        // with true.
                        EnumStatus.TOKENERROR -> {
                            //Handle token error case
                            mContext?.run { MethodMaster.showAlert(this,message,false, object : MethodMaster.ListnerAlertDialog{
                                override fun onOkayClick() {
                                    run { mContext?.let { MethodMaster.logoutFully(it,true) } }
                                }

                            }) }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Puts the child for the given position into the shared container, creating it on first use,
     * and shows the filter button only on the tabs that have a menu. Positions other than 0 to 2
     * change nothing. The replace is committed on every call, even when that fragment is already
     * showing.
     */
    private fun selectTab(tabPosition: Int) {
        when(tabPosition){
            0 -> {
                println("mnb::tab0: ${wordsListFragment}")
                if (wordsListFragment == null) wordsListFragment = WordsListFragment.newInstance(Bundle())
                // Non-null here because the line above assigns it when missing.
                childFragmentManager.beginTransaction().replace(R.id.frame_layout_discover_tab2,wordsListFragment!!).commit()
                mBinding?.imageButtonFilter?.visibility = View.VISIBLE
            }
            1 -> {
                println("mnb::tab1: ${usersListFragment}")
                if (usersListFragment == null) usersListFragment = UsersListFragment.newInstance(Bundle())
                childFragmentManager.beginTransaction().replace(R.id.frame_layout_discover_tab2,usersListFragment!!).commit()
                mBinding?.imageButtonFilter?.visibility = View.GONE
            }
            2 -> {
                println("mnb::tab2: ${videoListFragment}")
                if (videoListFragment == null) videoListFragment = VideoListFragment.newInstance(Bundle())
                childFragmentManager.beginTransaction().replace(R.id.frame_layout_discover_tab2,videoListFragment!!).commit()
                mBinding?.imageButtonFilter?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Cancels any pending search so no task posts work against a destroyed view; the child
     * fragment fields are kept for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        searchTimer?.cancel()
        searchTimer = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        mContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

}
