/*
 * Builds one Retrofit for the chat-completions host on first use and hands that same instance to
 * every caller.
 */
package com.talbetra.states.version1.serverFiles

import com.pixplicity.easyprefs.library.Prefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The chat-completions API of ApiInterfaceBot, with the key BeastAiActivity keeps in Prefs.
 */
object ApiClientBot {
    private val retrofit by lazy {
        // The key is read from Prefs on each request, so a key saved after the client is built
        // still applies; with none saved, the header is just "Bearer ".
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + Prefs.getString("key_openAiApiKey", "")).build())
        }.addInterceptor(ServerSetting.interceptor).build()
        Retrofit.Builder().baseUrl("https://api.openai.com/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(ServerSetting.mainThread).build()
    }

    fun getClient(): Retrofit = retrofit
}
