/*
 * Hosts the app's main screen: four bottom tabs plus a floating button whose popup menu opens a
 * post editor or a map screen. Each tab's fragment is created on its first selection, kept in
 * fragmentmap and placed into its own container, while the editor uses a fifth container;
 * selectTab and the editor paths switch which container is shown. The first tab's fragment is told
 * to resume, pause or refresh through tab1player whenever the visible area changes. Launch extras
 * decide the start: deep-link and push extras open a profile, chat or notification screen over the
 * home, and a login or registration launch also posts device details to the server.
 */
package com.talbetra.states.version1.activity.homeScreen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityHomeScreenBinding
import com.talbetra.states.version1.activity.arCamera.ArCameraActivity
import com.talbetra.states.version1.activity.google_map.GoogleMapActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.notification.NotificationActivity
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.fragment.WordsList.WordsListFragment
import com.talbetra.states.version1.fragment.addPost.AddPostFragment
import com.talbetra.states.version1.fragment.tab1.Tab1FragmentHome
import com.talbetra.states.version1.fragment.tab2.Tab2FragmentHome
import com.talbetra.states.version1.fragment.tab3.Tab3FragmentHome
import com.talbetra.states.version1.fragment.tab4.Tab4FragmentHome
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Implements the callback interfaces of the add-post fragment, the profile screen, the first tab
 * and the words list, so those screens can switch tabs or open the editor through this activity.
 */
class HomeScreenActivity : AppCompatActivity(), AddPostFragment.AddPostFragmentInterface, ProfileActivity.ProfileActivityInterface, Tab1FragmentHome.Tab1FragmentInterface, WordsListFragment.WordsListFragmentInterface {
    /**
     * Null until onCreate sets the content view; every method reaches the views through a let on
     * it, so before that point they do nothing.
     */
    private var mBinding: ActivityHomeScreenBinding? = null
    /**
     * Cache of fragments by key: 1 to 4 are the tab fragments, reused once created, and 5 is the
     * editor, replaced with a new instance each time it opens.
     */
    private var fragmentmap: HashMap<Int, Fragment>? = null
    /**
     * Set to true once a popup menu item is clicked, so the popup's dismiss listener does not
     * reselect the previous tab; onResume and selectTab set it back to false.
     */
    private var isDismissWithoutSelectOption: Boolean = false
    /**
     * Set by the save-video callback so that the next click on the first tab also refreshes that
     * tab's fragment.
     */
    private var isComeFromSaveVideo: Boolean = false
    /**
     * Zero-based index of the last selected tab: selectTab(3), for example, stores 2, which the
     * popup dismiss and camera result use to highlight the third tab again.
     */
    private var selectedMenu: Int = 0
    private var isComeFromLoginOrRegistration: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_home_screen
        )
        fragmentmap = HashMap()
        // Read before preset so that setUdid runs only for launches that came straight from login
        // or registration.
        isComeFromLoginOrRegistration = intent.getBooleanExtra("isComeFromLoginOrRegister", false)

        val userId = intent.getStringExtra("user_id")
        val isFromDeepLink = intent.getBooleanExtra("is_from_deeplink", false)

        // open other user profile
        if (userId != null) Log.e("UserId = ", userId)
        // The profile screen starts before preset, so any chat or notification screen that preset
        // opens is started after it.
        if (isFromDeepLink && userId != null) {
            startActivity(Intent(this, OtherUserProfileActivity::class.java).putExtra("user_id", userId))
        }

        // Wires the tab and button clicks and selects the starting tab; it must run after
        // fragmentmap is created, because selectTab stores fragments in it.
        preset()
        if (isComeFromLoginOrRegistration)
            setUdid()

    }

    override fun onResume() {
        // Cleared before the first tab's player resumes, so that a popup dismissed later will
        // restore the highlight again.
        isDismissWithoutSelectOption = false
        super.onResume()
        // Only resumes the first tab when its container is the visible one; with another tab or
        // the editor showing, its player stays paused.
        if (mBinding?.frameLayoutTab1Home?.visibility == View.VISIBLE) {
            tab1player(isResume = true, refresh = false)
        }
    }


    /**
     * Collects the device fields saved in Prefs, each defaulting to an empty string when absent,
     * and sends them with method set_udid to the user_device endpoint through masterAPI.
     */
    private fun setUdid() {
        val map: HashMap<String, RequestBody?> = HashMap()
        putSmart(map, "method", "set_udid")

        val udid = Prefs.getString("udid", "")
        putSmart(map, "udid", udid)

        val deviceType = Prefs.getString("device_type", "")
        putSmart(map, "device_type", deviceType)

        val deviceOS = Prefs.getString("device_os", "")
        putSmart(map, "device_os", deviceOS)

        val osVersion = Prefs.getString("os_version", "")
        putSmart(map, "os_version", osVersion)

        val deviceModel = Prefs.getString("device_model", "")
        putSmart(map, "device_model", deviceModel)

        val macAddress = Prefs.getString("mac_address", "")
        putSmart(map, "mac_address", macAddress)

        masterAPI(
            this,
            "user_device",
            map,
            responseListener = object : ResponseListner {
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    when (status) {
                        EnumStatus.SUCCESS -> {
                        }
                        EnumStatus.FAILED -> {
                        }
                        EnumStatus.TOKENERROR -> {
                        }
                        EnumStatus.NONE -> {
                        }
                    }
                }

                override fun onFailure() {
                }

            })
    }


    /**
     * Sets the four tab click handlers and the plus button handler, then selects the first tab, or
     * the third for a chat push, and may open one screen on top.
     */
    private fun preset() {
        mBinding?.let { binding ->

            // Tab click listeners
            binding.relativeTab1HomeScreen.setOnClickListener {
                selectTab(1)
                // The flag is consumed here, so only the first click on this tab after a video
                // save triggers a refresh.
                if (isComeFromSaveVideo) {
                    isComeFromSaveVideo = false
                    tab1player(isResume = false, refresh = true)
                }
            }

            binding.relativeTab2HomeScreen.setOnClickListener {
                selectTab(2)
            }

            binding.relativeTab3HomeScreen.setOnClickListener {
                selectTab(3)
            }

            binding.relativeTab4HomeScreen.setOnClickListener {
                selectTab(4)
            }

            // FAB click listener
            binding.fabPlusHomeScreen.setOnClickListener {
                // Deselect all tabs when plus is clicked
                binding.relativeTab1HomeScreen.isSelected = false
                binding.relativeTab2HomeScreen.isSelected = false
                binding.relativeTab3HomeScreen.isSelected = false
                binding.relativeTab4HomeScreen.isSelected = false

                // The tabs stay unhighlighted while the popup is open; its dismiss listener puts
                // the highlight back if no item was chosen.
                showOptionMenu()
            }
            val other_id = intent.getStringExtra("other_id")
            val name = intent.getStringExtra("name")
            // A "new_message" slug opens tab 3 and the chat, with the sender as the chat's other
            // user; any other non-null slug opens notifications over tab 1, the default when no
            // slug is given.
            if (intent.getStringExtra("slug") != null) {
                if (intent.getStringExtra("slug") == "new_message") {
                    selectTab(3)
                    // Null when the intent has no other_id, in which case the chat screen receives
                    // a null room id and a ChatHistory built with nulls in those places.
                    val chatRoomId = other_id?.let { id -> MethodMaster.getUniqueChatId(id) }
                    startActivity(Intent(this, MessageListActivity::class.java).putExtra("chat_room_id", chatRoomId).putExtra("name", name)
                        .putExtra("model", ChatHistory(chatRoomId, chatRoomId, "", "", "", other_id, name, "")))

                } else {
                    selectTab(1)
                    startActivity(Intent(this, NotificationActivity::class.java))
                }
            } else {
                selectTab(1)
            }
        }
    }


    /**
     * Builds the plus-button popup; choosing an item sets isDismissWithoutSelectOption before
     * acting, so the dismiss that follows leaves all tabs unhighlighted.
     */
    private fun showOptionMenu() {
        mBinding?.let { binding ->
            val popup = PopupMenu(this, binding.fabPlusHomeScreen, Gravity.CENTER_HORIZONTAL).apply {
                menuInflater.inflate(R.menu.menu_add_post, menu)

                setOnDismissListener {
                    if (!isDismissWithoutSelectOption) {
                        // Restore selected tab if menu dismissed without selection
                        when (selectedMenu) {
                            // Index 0 maps to the first tab, 1 to the second and so on, matching
                            // the values selectTab writes to selectedMenu.
                            0 -> binding.relativeTab1HomeScreen.isSelected = true
                            1 -> binding.relativeTab2HomeScreen.isSelected = true
                            2 -> binding.relativeTab3HomeScreen.isSelected = true
                            3 -> binding.relativeTab4HomeScreen.isSelected = true
                        }
                    }
                }

                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.action_create_post -> {
                            isDismissWithoutSelectOption = true
                            openCreatePostScreen()
                        }

                        R.id.action_find_eth_nft -> {
                            isDismissWithoutSelectOption = true
                            // The two NFT options open the same map screen and differ only in the
                            // isFrom extra passed on.
                            openGoogleMapScreen("from_find_eth_nft")
                        }

                        R.id.action_find_sol_nft -> {
                            isDismissWithoutSelectOption = true
                            openGoogleMapScreen("from_find_sol_nft")
                        }
                    }
                    // Returning true marks every click as handled, including ids not listed above.
                    true
                }
            }
            popup.show()
        }
    }

    private fun openGoogleMapScreen(from: String) {
        // Asks for fine and coarse location and camera together; the map screen starts only when
        // all three are granted, and any denial leaves the user on the home screen with no
        // message.
        Dexter.withActivity(this).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                if (report != null && report.areAllPermissionsGranted()) {
                    startActivity(Intent(this@HomeScreenActivity, GoogleMapActivity::class.java).apply {
                        putExtra("isFrom", from)
                    })
                }
            }

            override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                // Continues the request straight away instead of showing an explanation first.
                if (token != null) {
                    token.continuePermissionRequest()
                }
            }
        }).check()
    }

    private fun openCameraScreen() {
        startActivityForResult(Intent(this@HomeScreenActivity, ArCameraActivity::class.java), 30)
    }


    /**
     * Opens a blank editor: a new AddPostFragment with an empty bundle goes into the fifth
     * container, the four tab containers are hidden, and the first tab's player is paused.
     */
    private fun openCreatePostScreen() {
        mBinding?.let { binding ->
            // Deselect all tabs when opening create post
            binding.relativeTab1HomeScreen.isSelected = false
            binding.relativeTab2HomeScreen.isSelected = false
            binding.relativeTab3HomeScreen.isSelected = false
            binding.relativeTab4HomeScreen.isSelected = false

            fragmentmap?.let { map ->
                map[5] = AddPostFragment.newInstance(Bundle())
                // The fragment was stored under key 5 on the line above, so the non-null assertion
                // cannot fail here.
                setThisFragment(binding.frameLayoutFabHome, map[5]!!)
            }

            MethodMaster.hide(binding.frameLayoutTab1Home)
            MethodMaster.hide(binding.frameLayoutTab2Home)
            MethodMaster.hide(binding.frameLayoutTab3Home)
            MethodMaster.hide(binding.frameLayoutTab4Home)
            MethodMaster.show(binding.frameLayoutFabHome)


            tab1player(isResume = false, refresh = false)
        }
    }


    /**
     * Shows the tab numbered 1 to 4: it clears every highlight, hides all five containers, then
     * highlights, loads and shows only the chosen tab. Any other number leaves everything hidden
     * and unhighlighted.
     */
    private fun selectTab(tabPosition: Int) {
        mBinding?.let { binding ->
            // Always reset all selections first
            binding.relativeTab1HomeScreen.isSelected = false
            binding.relativeTab2HomeScreen.isSelected = false
            binding.relativeTab3HomeScreen.isSelected = false
            binding.relativeTab4HomeScreen.isSelected = false

            // Hide all frame layouts
            MethodMaster.hide(binding.frameLayoutTab1Home)
            MethodMaster.hide(binding.frameLayoutTab2Home)
            MethodMaster.hide(binding.frameLayoutTab3Home)
            MethodMaster.hide(binding.frameLayoutTab4Home)
            MethodMaster.hide(binding.frameLayoutFabHome)

            isDismissWithoutSelectOption = false
            when (tabPosition) {
                1 -> {
                    binding.relativeTab1HomeScreen.isSelected = true
                    selectedMenu = 0
                    fragmentmap?.let { map ->
                        if (!map.containsKey(1)) {
                            map[1] = Tab1FragmentHome.newInstance(Bundle())
                        }
                        setThisFragment(binding.frameLayoutTab1Home, map[1]!!)
                    }
                    MethodMaster.show(binding.frameLayoutTab1Home) // ✅ only show here
                    // The first tab resumes its player when selected, while each of the other tabs
                    // below pauses it.
                    tab1player(isResume = true, refresh = false)
                }

                2 -> {
                    binding.relativeTab2HomeScreen.isSelected = true
                    selectedMenu = 1
                    fragmentmap?.let { map ->
                        if (!map.containsKey(2)) {
                            map[2] = Tab2FragmentHome.newInstance(Bundle())
                        }
                        setThisFragment(binding.frameLayoutTab2Home, map[2]!!)
                    }
                    MethodMaster.show(binding.frameLayoutTab2Home) // ✅ only show here
                    tab1player(isResume = false, refresh = false)
                }

                3 -> {
                    selectedMenu = 2
                    binding.relativeTab3HomeScreen.isSelected = true
                    fragmentmap?.let { map ->
                        if (!map.containsKey(3)) {
                            map[3] = Tab3FragmentHome.newInstance(Bundle())
                        }
                        setThisFragment(binding.frameLayoutTab3Home, map[3]!!)
                    }
                    MethodMaster.show(binding.frameLayoutTab3Home) // ✅ only show here
                    tab1player(isResume = false, refresh = false)
                }

                4 -> {
                    selectedMenu = 3
                    binding.relativeTab4HomeScreen.isSelected = true
                    fragmentmap?.let { map ->
                        if (!map.containsKey(4)) {
                            map[4] = Tab4FragmentHome.newInstance(Bundle())
                        }
                        setThisFragment(binding.frameLayoutTab4Home, map[4]!!)
                    }
                    MethodMaster.show(binding.frameLayoutTab4Home) // ✅ only show here
                    tab1player(isResume = false, refresh = false)
                }
            }
        }
    }


    /**
     * Swaps the fragment into the given container; the transaction is committed even when the
     * container is null, in which case it makes no change.
     */
    private fun setThisFragment(idFragment: FrameLayout?, fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        if (idFragment != null) {
            fragmentTransaction.replace(idFragment.id, fragment)
        }
        fragmentTransaction.commit()
    }

    /**
     * Sends the first tab's fragment one signal chosen by the flags: refresh wins over resume, and
     * with both false it pauses. For example, tab1player(isResume = false, refresh = true) only
     * calls onRefreshFragment.
     */
    private fun tab1player(isResume: Boolean, refresh: Boolean) {
        fragmentmap?.let { map ->
            val fragment = map[1]
            // Does nothing until the first tab has been created by selectTab(1); the instance that
            // is called comes from the fragment manager by container id, not from the map.
            if (fragment != null && fragment is Tab1FragmentHome) {
                val tab1Fragment = supportFragmentManager.findFragmentById(R.id.frame_layout_tab1_home) as? Tab1FragmentHome
                if (refresh) {
                    tab1Fragment?.onRefreshFragment()
                } else if (isResume) {
                    tab1Fragment?.onResumeFragment()
                } else {
                    tab1Fragment?.onPause()
                }
            }
        }
    }


    // Interface implementations
    override fun selectHomeTabFromFragmentAddPost(tabPosition: Int) {
        selectTab(tabPosition)
    }

    override fun onResumeAddPostFragment() {
        // Pauses the first tab's player whenever the add-post fragment resumes, so it does not run
        // behind the editor.
        tab1player(isResume = false, refresh = false)
    }

    override fun onComeBackFromSaveVideoTab4Fragment(tabPosition: Int) {
        // Only the flag is recorded; the refresh takes place when the user next clicks the first
        // tab.
        isComeFromSaveVideo = true
    }

    /**
     * Opens the editor on an existing post by passing it under post_model; unlike
     * openCreatePostScreen, it leaves the tab highlights as they are and does not pause the first
     * tab's player.
     */
    override fun goToEditPost(model: ModelMaster.PostModel) {
        mBinding?.let { binding ->
            val bundle = Bundle().apply {
                putParcelable("post_model", model)
            }

            fragmentmap?.let { map ->
                map[5] = AddPostFragment.newInstance(bundle)
                setThisFragment(binding.frameLayoutFabHome, map[5]!!)

            }

            MethodMaster.hide(binding.frameLayoutTab1Home)
            MethodMaster.hide(binding.frameLayoutTab2Home)
            MethodMaster.hide(binding.frameLayoutTab3Home)
            MethodMaster.hide(binding.frameLayoutTab4Home)
            MethodMaster.show(binding.frameLayoutFabHome)
        }
    }

    /**
     * Same as goToEditPost, but the bundle also sets type to words for the editor.
     */
    override fun goToEditPostWords(model: ModelMaster.PostModel) {
        mBinding?.let { binding ->
            val bundle = Bundle().apply {
                putParcelable("post_model", model)
                putString("type", "words")
            }

            fragmentmap?.let { map ->
                map[5] = AddPostFragment.newInstance(bundle)
                setThisFragment(binding.frameLayoutFabHome, map[5]!!)

            }

            MethodMaster.hide(binding.frameLayoutTab1Home)
            MethodMaster.hide(binding.frameLayoutTab2Home)
            MethodMaster.hide(binding.frameLayoutTab3Home)
            MethodMaster.hide(binding.frameLayoutTab4Home)
            MethodMaster.show(binding.frameLayoutFabHome)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 30 is the one used when starting ArCameraActivity; on a successful return
        // the tab recorded in selectedMenu is highlighted again, while other results leave the
        // highlights as they are.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            mBinding?.let { binding ->
                when (selectedMenu) {
                    0 -> binding.relativeTab1HomeScreen.isSelected = true
                    1 -> binding.relativeTab2HomeScreen.isSelected = true
                    2 -> binding.relativeTab3HomeScreen.isSelected = true
                    3 -> binding.relativeTab4HomeScreen.isSelected = true
                }
            }

        }
    }

}
