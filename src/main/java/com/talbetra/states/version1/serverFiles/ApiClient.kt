package com.talbetra.states.version1.serverFiles

import com.pixplicity.easyprefs.library.Prefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit of the app's own backend. Its address is the stand-ins' (ServerSetting) when set,
 * else http://localhost/: the code names no host of its own. Requests to the backend carry the
 * session saved at login in the headers "token" and "user_id". Answers come on the main thread, as
 * Retrofit gives them on Android.
 */
object ApiClient {
    private var retrofit: Retrofit? = null

    val client: Retrofit
        get() {
            val base = ServerSetting.standIn ?: "http://localhost/"
            return retrofit?.takeIf { it.baseUrl().toString() == base } ?: Retrofit.Builder()
                .baseUrl(base)
                .client(OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        val request = chain.request()
                        chain.proceed(if (!request.url.toString().startsWith(base)) request else request.newBuilder()
                            .header("token", Prefs.getString("token", ""))
                            .header("user_id", Prefs.getString("user_id", ""))
                            .build())
                    }
                    .addInterceptor(ServerSetting.interceptor)
                    .build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ServerSetting.mainThread)
                .build().also { retrofit = it }
        }
}
