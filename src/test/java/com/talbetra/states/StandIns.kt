package com.talbetra.states

import android.os.Looper
import com.talbetra.stubs.StandInServers
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in servers for the tests, started once in-process. Each sandbox of the host (a test
 * configuration) has its own, while the setting is the JVM's: asking for them points the app at
 * this sandbox's.
 */
object StandIns {
    private val started: String by lazy { StandInServers.start() }
    val base: String get() = started.also { System.setProperty("states.server", it) }
}

/** Runs the main looper, where the app's network answers arrive, until [done] holds. */
fun waitFor(seconds: Int = 15, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Opens, as the host would, the screen that [from] started last; null when it started none. */
fun nextScreen(from: android.app.Activity): android.app.Activity? {
    shadowOf(Looper.getMainLooper()).idle()
    val intent = shadowOf(from).nextStartedActivity ?: return null
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<android.app.Activity>
    println("screen: " + type.simpleName)
    return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
}
