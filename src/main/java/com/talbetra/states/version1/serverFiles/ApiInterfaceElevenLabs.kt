/*
 * Declares a Retrofit POST that sends a Gson JSON body to one fixed path. Because it is marked
 * @Streaming, the reply comes back as a raw, unbuffered body that the caller must read and close.
 */
package com.talbetra.states.version1.serverFiles

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

interface ApiInterfaceElevenLabs {
    @Streaming
    @POST("21m00Tcm4TlvDq8ikWAM")
    fun callAPIMaster(
        @Body mapProfile: JsonObject
    ): Call<ResponseBody>

}
