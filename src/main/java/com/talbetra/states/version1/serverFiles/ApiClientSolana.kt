package com.talbetra.states.version1.serverFiles

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ApiInterfaceSolana's calls name their full URLs (Solscan, Solana RPC); the base is Solscan's.
 */
object ApiClientSolana {
    private val retrofit by lazy {
        Retrofit.Builder().baseUrl("https://pro-api.solscan.io/")
            .client(OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor).build())
            .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(ServerSetting.mainThread).build()
    }

    fun getClient(): Retrofit = retrofit
}
