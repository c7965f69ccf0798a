/*
 * Declares a Retrofit POST to the signature path. Its JSON body may be null, and Gson parses the
 * reply into a JsonObject.
 */
package com.talbetra.states.version1.serverFiles

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

interface ApiInterfaceNFT {
    @Streaming
    @POST("signature")
    fun callAPIMaster(
        @Body requestBody: JsonObject?,
    ): Call<JsonObject>
}
