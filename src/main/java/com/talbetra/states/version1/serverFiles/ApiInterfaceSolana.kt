/*
 * Declares Retrofit calls whose whole URL is given on each call through @Url: a GET that returns
 * raw JSON, and a POST that sends a balance request model and parses the reply into the balance
 * model.
 */
package com.talbetra.states.version1.serverFiles

import com.google.gson.JsonObject
import com.talbetra.states.version1.model.RequestSolanaStateBalance
import com.talbetra.states.version1.model.SolanaStateBalance
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiInterfaceSolana {

    @GET
    fun getApi(
        @Url url: String,
    ): Call<JsonObject>


    /**
     * The returned Call is typed nullable, so callers must handle a null before enqueueing.
     */
    @POST
    fun getStateCoinBalance(
        @Url url: String,
        @Body request: RequestSolanaStateBalance,
    ): Call<SolanaStateBalance>?
}
