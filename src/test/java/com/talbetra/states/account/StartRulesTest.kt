/*
 * Checks three rules under the start and account screens. First, the splash routes by the Prefs
 * values status, seen_intro and show_pin_lock. Second, masterAPI maps a reply's status to
 * EnumStatus and reports only replies that carry both a status and a message, or a failure. Third,
 * the home screen starts the PIN lock when it comes back from the background. The masterAPI test
 * briefly points the JVM-wide "states.server" property at a local HTTP server and restores it
 * afterwards.
 */
package com.talbetra.states.account

import android.Manifest
import com.pixplicity.easyprefs.library.Prefs
import com.sun.net.httpserver.HttpServer
import com.talbetra.states.R
import com.talbetra.states.account.SignInSteps.alert
import com.talbetra.states.account.SignInSteps.app
import com.talbetra.states.account.SignInSteps.idle
import com.talbetra.states.account.SignInSteps.member
import com.talbetra.states.account.SignInSteps.open
import com.talbetra.states.account.SignInSteps.signIn
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.version1.activity.pin_lock.PinLockActivity
import com.talbetra.states.version1.activity.splash.SplashActivity
import com.talbetra.states.version1.serverFiles.ApiClient
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.waitFor
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules under the start and account jobs: the splash's routing, masterAPI's statuses, the lock on return. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    @Test
    fun theSplashRoutesToTheIntroThePinLockHomeOrLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fun route(vararg prefs: Pair<String, Any>): String? {
            // Prefs are cleared for each case so earlier values do not leak into the next route.
            Prefs.clear()
            prefs.forEach { (k, v) -> if (v is Boolean) Prefs.putBoolean(k, v) else Prefs.putString(k, "$v") }
            val splash = open(SplashActivity::class.java)
            // Gives the splash enough looper time to pass its start delay.
            idle(1500)
            return shadowOf(splash).nextStartedActivity?.component?.shortClassName?.substringAfterLast('.')
        }
        // Without seen_intro the intro comes first, even for an active session.
        assertEquals("IntroScreenActivity", route("status" to "active"))
        assertEquals("PinLockActivity", route("seen_intro" to true, "show_pin_lock" to true, "status" to "active"))
        assertEquals("HomeScreenActivity", route("seen_intro" to true, "status" to "active"))
        // Any status other than "active" ("blocked" here) goes to login.
        assertEquals("LoginActivity", route("seen_intro" to true, "status" to "blocked"))
    }

    @Test
    fun masterApiHandsOnlyReplyStatusesWithAMessageAndFailures() {
        // Each reply is chosen by the last path segment. Case "b" sends its status as a string,
        // "e" has no status and "f" has no message.
        val replies = mapOf(
            "a" to """{"status":0,"message":"m0"}""", "b" to """{"status":"1","message":"m1"}""",
            "c" to """{"status":2,"message":"m2"}""", "d" to """{"status":5,"message":"m5"}""",
            "e" to """{"message":"m"}""", "f" to """{"status":1}"""
        )
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = replies[ex.requestURI.path.substringAfterLast('/')]?.toByteArray()
            // A path not in the map, such as "g", gets a 500 with length -1, which means an empty
            // body.
            ex.sendResponseHeaders(if (body == null) 500 else 200, body?.size?.toLong() ?: -1)
            body?.let(ex.responseBody::write)
            ex.close()
        }
        server.start()
        val screen = open(LoginActivity::class.java)
        val heard = mutableMapOf<String, String>()
        fun ask(action: String) = screen.masterAPI(action, hashMapOf("method" to "do".toRequestBody()), listner = object : ResponseListner {
            override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) { heard[action] = "$status $message" }
            override fun onFailure() { heard[action] = "failure" }
        })
        // The property is JVM-wide and read for each call, so the original value is kept and put
        // back in finally.
        val base = System.getProperty("states.server")
        try {
            System.setProperty("states.server", "http://127.0.0.1:${server.address.port}/")
            (replies.keys + "g").forEach(::ask)
            // Five entries are expected because "e" and "f" report nothing. Waiting until OkHttp
            // has no running calls makes sure those two had finished rather than still being in
            // flight.
            waitFor { heard.size == 5 && (ApiClient.client.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
            idle()
            // Status 0 maps to FAILED, "1" to SUCCESS, 2 to TOKENERROR and any other number to
            // NONE; the 500 reply reports onFailure.
            assertEquals(mapOf("a" to "FAILED m0", "b" to "SUCCESS m1", "c" to "TOKENERROR m2", "d" to "NONE m5", "g" to "failure"), heard)
            server.stop(0)
            // With the server stopped the connection fails, which shows the not-connected alert
            // and also calls onFailure.
            ask("h")
            assertEquals(screen.getString(R.string.server_not_connected), alert())
            assertEquals("failure", heard["h"])
        } finally {
            System.setProperty("states.server", base)
            server.stop(0)
        }
    }

    @Test
    fun theAppLocksAgainOnReturnFromTheBackground() {
        signIn(member(pin = "1234"))
        Prefs.putBoolean("show_pin_lock", true)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        // Drains the activities started during home's setup, so the checks below see only what the
        // return starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        home.pause().stop()
        // A second spent in the background starts nothing by itself; the lock waits for the
        // return.
        idle(1000)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        home.start().resume()
        val lock = shadowOf(app).nextStartedActivity
        assertEquals(PinLockActivity::class.java.name, lock.component!!.className)
        // The lock is opened in the same unlock mode that the splash uses.
        assertEquals("is_from_splash", lock.getStringExtra("isFrom"))
    }
}
