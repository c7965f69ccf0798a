/*
 * Declares a Retrofit POST that sends a Gson JSON body to the chat-completions path and parses the
 * reply as JSON.
 */
package com.talbetra.states.version1.serverFiles

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiInterfaceBot {
    @POST("v1/chat/completions")
    fun callAPIMaster(
        @Body mapProfile: JsonObject
    ): Call<JsonObject>
}
