/*
 * Shared helpers for the account2 tests. newUser adds a user record to the Backend. signIn also
 * registers a session token and writes the Prefs that a login would leave. open, tap and idle
 * build activities and drain the main looper after clicks.
 */
package com.talbetra.states.account2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.StandIns
import com.talbetra.stubs.backend.Backend
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Together with nanoTime, this counter keeps each generated email distinct within a run.
 */
private var made = 0

/** A user the backend knows, with no session. */
fun newUser(name: String = "Ann Lee"): Backend.User = synchronized(Backend) {
    StandIns.base
    // Every user gets the hash of "secret", gender F and the same fixed birth date. Only the id,
    // email and name differ between users.
    Backend.User(Backend.next(), "acct2.${++made}.${System.nanoTime()}@example.com", Backend.hash("secret"), name, "F", "1990-01-02", Backend.date())
        .also { Backend.users[it.id] = it }
}

/** A user signed in on this device, with the Prefs that a login leaves. */
fun signIn(name: String = "Ann Lee"): Backend.User {
    val user = newUser(name)
    val token = UUID.randomUUID().toString()
    // The random token is registered with the Backend as this user's session, and the same token
    // goes into Prefs below.
    synchronized(Backend) { Backend.sessions[token] = user.id }
    mapOf("user_id" to "${user.id}", "token" to token, "name" to name, "email" to user.email, "gender" to "F",
        "dob" to user.dob, "status" to "active").forEach { (k, v) -> Prefs.putString(k, v) }
    // seen_intro is stored as a Boolean and is the one key that the logout tests expect to
    // survive.
    Prefs.putBoolean("seen_intro", true)
    return user
}

val app get() = RuntimeEnvironment.getApplication()

inline fun <reified T : Activity> open(intent: Intent = Intent()): T =
    Robolectric.buildActivity(T::class.java, intent.setClass(app, T::class.java)).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * tap returns the receiver so calls can chain on the same activity. It idles the looper so that
 * work posted by the click has run.
 */
fun <A : Activity> A.tap(id: Int): A = also { findViewById<View>(id).performClick(); idle() }
