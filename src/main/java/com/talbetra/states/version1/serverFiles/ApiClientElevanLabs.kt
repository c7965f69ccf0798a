/*
 * Lazily builds one shared Retrofit for the text-to-speech path; its requests pass through
 * ServerSetting.interceptor and answer on the main thread.
 */
package com.talbetra.states.version1.serverFiles

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ElevenLabs text-to-speech: ApiInterfaceElevenLabs posts to the voice id under this base.
 */
object ApiClientElevanLabs {
    private val retrofit by lazy {
        // The base keeps its trailing slash, which Retrofit requires of a base URL that has a
        // path.
        Retrofit.Builder().baseUrl("https://api.elevenlabs.io/v1/text-to-speech/")
            .client(OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor).build())
            .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(ServerSetting.mainThread).build()
    }

    fun getClient(): Retrofit = retrofit
}
