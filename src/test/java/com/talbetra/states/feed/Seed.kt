package com.talbetra.states.feed

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.StandIns
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.serverFiles.ApiClient
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import java.time.Duration
import java.util.UUID
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** Users and posts put straight into the backend stand-in. */
object Seed {
    fun user(name: String = "Poster"): Backend.User = synchronized(Backend) {
        StandIns.base
        val id = Backend.next()
        Backend.User(id, "feed$id@test.example", "", name, "male", "2000-01-01", Backend.date()).also { Backend.users[id] = it }
    }

    /** Signs a new user in on this device, as a login leaves it; earlier tests' posts are hidden to them. */
    fun signIn(): Backend.User {
        val u = user("Viewer")
        val token = UUID.randomUUID().toString()
        synchronized(Backend) {
            Backend.sessions[token] = u.id
            Backend.hidden += Backend.posts.keys.map { u.id to it }
        }
        Prefs.putString("token", token)
        Prefs.putString("user_id", "${u.id}")
        Prefs.putString("name", u.name)
        Prefs.putString("status", "active")
        return u
    }

    fun post(u: Backend.User, text: String, type: String = "video"): Backend.Post = synchronized(Backend) {
        Backend.Post(Backend.next(), u.id, type, Backend.date()).also { p ->
            p.description = text
            if (type == "video") {
                Backend.uploads["v${p.id}.mp4"] = ByteArray(64)
                val files = StandIns.base + "app/state/api/files/"
                p.att = Backend.Att(Backend.next(), "${files}v${p.id}.mp4", "${files}v${p.id}.mp4")
            }
            Backend.posts[p.id] = p
        }
    }
}

/** Lets the main looper's clock run on [ms], so delayed work and layout passes happen. */
fun settle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Waits until no call to the backend is open and the main looper has nothing left to run now. */
fun calm() {
    val calls = (ApiClient.client.callFactory() as OkHttpClient).dispatcher
    waitFor { settle(); calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
}

fun home(): HomeScreenActivity = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get().also { calm() }

fun Activity.feed(): RecyclerView = findViewById(R.id.recyclerViewVideo)

fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** A pull on the list: the gesture's end runs the layout's refresh listener (Robolectric runs no view animation to its end, where the layout calls it). */
fun pull(swipe: SwipeRefreshLayout) {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    calm()
}

/** One tap, or a double tap, on [v]. */
fun tap(v: View, times: Int = 1) {
    val t = SystemClock.uptimeMillis()
    for (i in 0 until times) {
        v.dispatchTouchEvent(MotionEvent.obtain(t + i * 100, t + i * 100, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t + i * 100, t + i * 100 + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }
    settle(400)
    calm()
}

/** Picks an item of the popup menu shown last. */
fun menuItem(id: Int) {
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    settle()
}

/** Taps a button of the dialog shown last. */
fun dialogButton(id: Int = R.id.textview_buttonokay) {
    ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    calm()
}

/** The class name of the screen [from] started last. */
fun started(from: Activity): String = shadowOf(from).nextStartedActivity.component!!.className

/** Hands [screen]'s result back to [caller], as the host does when it closes. */
fun answer(caller: Activity, screen: Activity) {
    shadowOf(caller).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    calm()
}
