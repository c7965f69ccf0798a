/*
 * Stands in for what a device does when the app's process starts, which the host (Robolectric)
 * leaves out or carries over from the last run: a Robolectric lifecycle plugin, registered in
 * stubs/host/META-INF/services, run at each run's start. It installs the device's key store
 * ([DeviceKeyStore]), has the host install the manifest's content providers (androidx.startup's,
 * which starts the process lifecycle) before the Application's onCreate, and gives androidx.startup
 * and the process lifecycle a new process's state: both keep it in statics, which outlive a run in
 * the host (androidx.startup runs each initializer once; the process lifecycle counts the started
 * activities, the last run's among them).
 */
package com.talbetra.stubs.host

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import java.security.Security
import javax.inject.Inject
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.TestEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.inject.Injector

class ProcessStart @Inject constructor(private val injector: Injector) : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(DeviceKeyStore())
        (injector.getInstance(TestEnvironment::class.java) as AndroidTestEnvironment).setInstallContentProviders(true)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))
            .forEach { (name, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value) }
    }
}
