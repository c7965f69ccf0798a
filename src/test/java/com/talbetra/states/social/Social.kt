package com.talbetra.states.social

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.StandIns
import com.talbetra.states.waitFor
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.fragment.tab2.Tab2FragmentHome
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.stubs.backend.Backend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/** People and posts of the social tests, put straight into the stand-in backend's state. */
object Seed {
    /** A word found only in this test's names and texts. */
    fun tag() = "q${synchronized(Backend) { Backend.next() }}z"

    fun user(name: String, private: Boolean = false): Backend.User = synchronized(Backend) {
        StandIns.base
        Backend.User(Backend.next(), "${Backend.next()}@social.test", "", name, "female", "2000-01-01", Backend.date())
            .also { Backend.users[it.id] = it; if (private) it.settings["profile"] = "0" }
    }

    /** [u]'s session saved as login saves it. */
    fun signIn(u: Backend.User) = u.also {
        val token = "social-${u.id}"
        synchronized(Backend) { Backend.sessions[token] = u.id }
        listOf("token" to token, "user_id" to "${u.id}", "name" to u.name, "status" to "active").forEach { (k, v) -> Prefs.putString(k, v) }
    }

    fun post(u: Backend.User, text: String, type: String = "words"): Backend.Post = synchronized(Backend) {
        Backend.Post(Backend.next(), u.id, type, Backend.date()).also {
            it.description = text
            if (type == "video") it.att = Backend.Att(Backend.next(), "${StandIns.base}app/state/api/files/none.mp4", "")
            Backend.posts[it.id] = it
        }
    }

    fun follow(a: Backend.User, b: Backend.User, state: String = "accepted") = synchronized(Backend) { Backend.follows[a.id to b.id] = state }
}

fun idle() = ShadowLooper.idleMainLooper()

inline fun <reified T : Activity> open(intent: Intent? = null): T =
    Robolectric.buildActivity(T::class.java, intent).setup().get()

fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

inline fun <reified T : Fragment> FragmentManager.find(): T? = all().filterIsInstance<T>().firstOrNull()

fun <T : View> Activity.at(id: Int): T = findViewById(id)

private fun RecyclerView.lay(height: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, height)
}

/** The rows the list shows, laid out as on a tall screen. */
fun RecyclerView.rows(): List<View> {
    idle()
    lay(5000)
    itemAnimator?.endAnimations()
    return (0 until childCount).map { getChildAt(it) }
}

/** Scrolls a short list window to its end, as a user reaching the bottom does. */
fun RecyclerView.toBottom() {
    lay(300)
    scrollBy(0, 1_000_000)
    idle()
}

fun RecyclerView.texts(id: Int) = rows().map { it.findViewById<TextView>(id).text.toString() }

/** The row whose view [id] reads [text]. */
fun RecyclerView.row(id: Int, text: String) = rows().first { it.findViewById<TextView>(id).text.toString() == text }

/** Taps the OK button of the alert on screen. */
fun okay() {
    waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.textview_buttonokay) != null }
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.textview_buttonokay).performClick().also { idle() }
}

/** Picks [item] in the popup menu on screen. */
fun pick(item: Int) = ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(item)) }.also { idle() }

/** Home's discover tab showing list [tab] (0 words, 1 users, 2 videos), searched for [text]. */
fun discover(tab: Int, text: String): View {
    val home = open<HomeScreenActivity>()
    home.at<View>(R.id.relative_tab2_home_screen).performClick()
    idle()
    return home.supportFragmentManager.find<Tab2FragmentHome>()!!.requireView().also {
        it.findViewById<View>(R.id.image_button_search).performClick()
        it.search(tab, text)
    }
}

/** Shows list [tab] of the discover tab and, once all its pages are in, types [text] in the search box. */
fun View.search(tab: Int, text: String) {
    findViewById<TabLayout>(R.id.tab_discover_tab2).getTabAt(tab)!!.select()
    idle()
    val list = listOf(R.id.recycler_view_words_list, R.id.recycler_view_users_list, R.id.recycler_view_video_list)
        .firstNotNullOf { findViewById<RecyclerView>(it) }
    waitFor {
        list.rows()
        !findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing &&
            findViewById<View>(R.id.relative_bottom_loading).visibility != View.VISIBLE
    }
    findViewById<EditText>(R.id.edit_text_search_tab2).setText(text)
}

/** What the app's chat store holds at [path], read as the app reads it. */
fun chatStore(vararg path: String): DataSnapshot {
    var found: DataSnapshot? = null
    path.fold(FirebaseDatabase.getInstance(Toolbox.db_link).reference) { ref, key -> ref.child(key) }
        .addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { found = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
    idle()
    return found!!
}
