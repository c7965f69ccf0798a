package com.talbetra.states.version1.serverFiles

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * The calls of masterAPI: the own backend's multipart and JSON calls, and full outside URLs.
 */
interface ApiInterface {
    @Multipart
    @POST
    fun callTransactionApi(@Url url: String, @PartMap map: HashMap<String, RequestBody>): Call<JsonObject>

    @GET
    fun universalApi(@Url url: String): Call<JsonObject>

    @Multipart
    @POST
    fun callAPIMaster(
        @Url url: String,
        @PartMap map: HashMap<String, RequestBody>,
        @Part files: ArrayList<MultipartBody.Part>,
    ): Call<JsonObject>

    // The JSON calls are all get_post_list, so they go to the post action.
    @POST("app/state/api/post")
    fun callAPIAnyMaster(@Body body: JsonObject): Call<JsonObject>
}
