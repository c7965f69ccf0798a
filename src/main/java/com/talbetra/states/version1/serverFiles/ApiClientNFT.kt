package com.talbetra.states.version1.serverFiles

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The NFT signature server of ApiInterfaceNFT. The code names no host for it: this one is a
 * placeholder, answered by the stand-ins under ServerSetting.
 */
object ApiClientNFT {
    private val retrofit by lazy {
        Retrofit.Builder().baseUrl("https://nft-signature.example/")
            .client(OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor).build())
            .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(ServerSetting.mainThread).build()
    }

    fun getClient(): Retrofit = retrofit
}
