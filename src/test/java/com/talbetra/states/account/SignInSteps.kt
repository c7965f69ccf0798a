package com.talbetra.states.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.StandIns
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Steps of the start, login and PIN screens, as a user takes them. */
object SignInSteps {
    val app get() = RuntimeEnvironment.getApplication()

    fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        StandIns.base
        val intent = Intent(app, type)
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, "$v") }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.typePin(pin: String) = pin.forEach {
        tap(listOf(R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9)[it - '0'])
    }

    /** The class name of the screen this one started last, left for nextScreen to open. */
    fun Activity.started(): String? = shadowOf(this).peekNextStartedActivity()?.component?.className

    private fun message() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.textview_message)

    /** The message of the app's alert, once it shows. */
    fun alert(): String {
        waitFor { message() != null }
        return message()!!.text.toString()
    }

    fun okAlert() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textview_buttonokay).performClick()
        idle()
    }

    /** A user of the backend stand-in, new for each call. */
    fun member(password: String = "secret1", pin: String = ""): Backend.User = synchronized(Backend) {
        val id = Backend.next()
        Backend.User(id, "member$id@example.com", Backend.hash(password), "Member $id", "F", "", Backend.date())
            .also { it.pin = pin; Backend.users[id] = it }
    }

    /** Saves [u]'s session as a login does, with the PIN of that device. */
    fun signIn(u: Backend.User) {
        synchronized(Backend) { Backend.sessions["t${u.id}"] = u.id }
        listOf("user_id" to "${u.id}", "token" to "t${u.id}", "status" to "active", "email" to u.email, "pin" to u.pin)
            .forEach { (k, v) -> Prefs.putString(k, v) }
    }

    fun mailedCode(to: String) = synchronized(Backend) { Backend.mails.last { it.to == to }.body.takeLast(4) }
}
