package com.talbetra.states.version1.serverFiles

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/**
 * Where the app's servers are. The system property `states.server` (for example
 * `http://127.0.0.1:8080/`, where the stand-ins of stubs/servers listen) points the app's own
 * backend and every outside host that the code names at that address: `https://host/path` is then
 * asked as `<states.server>host/path`. Without it the hosts are asked as the code names them.
 */
object ServerSetting {
    val standIn: String? get() = System.getProperty("states.server")

    /** An outside URL as the app asks it under this setting. */
    fun url(url: String): String {
        val base = standIn ?: return url
        return base.trimEnd('/') + "/" + url.substringAfter("://")
    }

    /** Sends the requests of an OkHttp client to the stand-ins when the setting is given. */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        if (standIn == null || request.url.toString().startsWith(standIn!!)) chain.proceed(request)
        else chain.proceed(request.newBuilder().url(url(request.url.toString()).toHttpUrl()).build())
    }

    /** Where the app's Retrofit clients answer: the main thread, as Retrofit does on a device. */
    val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }
}
