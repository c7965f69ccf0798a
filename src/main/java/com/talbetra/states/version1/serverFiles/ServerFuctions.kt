/*
 * Sends the app's API requests through Retrofit and turns each reply into a ResponseListner
 * callback. masterAPI picks one of four call shapes from its flags and enqueues the call
 * asynchronously. On a successful reply with a body, it either passes a GET result straight
 * through as SUCCESS or maps the reply's status field to an EnumStatus and calls onResponse with
 * the message. Transport failures show an alert and then call onFailure. The overloads below adapt
 * other argument shapes, and the putSmart helpers build the text and file parts that requests
 * carry.
 */
package com.talbetra.states.version1.serverFiles

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import com.talbetra.states.R
import com.talbetra.states.version1.master.MethodMaster.ListnerAlertDialog
import com.talbetra.states.version1.master.MethodMaster.showAlert
import java.io.File
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun Context.masterAPI(
    action: String,
    mapkey: HashMap<String, RequestBody> = HashMap(),
    files: ArrayList<MultipartBody.Part>? = null,
    jsonMapKey: JsonObject? = null,
    isTransaction: Boolean = false,
    isGetMethod: Boolean = false,
    listner: ResponseListner
) {

    // Copies the files into a fresh list, so a null argument becomes an empty part list.
    val parts = ArrayList<MultipartBody.Part>()
    files?.let { parts.addAll(it) }
    val apiInterface = ApiClient.client.create(ApiInterface::class.java)
    println("APICAll:$action")
    // The first matching flag wins: isTransaction beats isGetMethod, and the JSON body is used
    // only when both are false. For example, isTransaction=true with a jsonMapKey still sends
    // mapkey to the transaction call. Only the multipart form adds the makeAPi prefix, and the
    // JSON form sends no action at all.
    val call = when {
        isTransaction -> apiInterface.callTransactionApi(action, mapkey)
        isGetMethod -> apiInterface.universalApi(action)
        jsonMapKey == null -> apiInterface.callAPIMaster(
            makeAPi(action),
            mapkey,
            parts
        )
        else -> apiInterface.callAPIAnyMaster(
            jsonMapKey
        )
    }
    println("APICAll:url ${call.request().url}")
    mapkey.keys.forEach {
        println("input:$it=${mapkey[it]}")
    }
    // On Android, Retrofit delivers these callbacks on the main thread, so showAlert and the
    // listener code run there.
    call.enqueue(object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            // A non-2xx code or an empty body goes straight to the no-argument onFailure, with no
            // message or status.
            if (response.isSuccessful && response.body() != null) {
                // The Gson body is turned into text and reparsed with org.json, because the
                // readers below work on org.json objects.
                val dataSt = response.body().toString()
                println("NetWorkData:Response=$dataSt")
                try {
                    val obj = JSONObject(dataSt)
                    // A GET reply is not checked for a status field; it is always reported as
                    // SUCCESS with an empty message.
                    if (isGetMethod) {
                        listner.onResponse(EnumStatus.SUCCESS, "", obj)
                    } else {
                        // The server reports "status" as a number or a numeric string
                        (obj to "status").ubgetJSONSAny { any ->
                            val enum = when (any) {
                                // org.json parses 1 as an Integer and "1" as a String, so both
                                // reach SUCCESS, but 1.0 parses as a Double and falls to NONE. If
                                // status or message is absent, the listener receives no callback
                                // at all.
                                0, "0" -> EnumStatus.FAILED
                                1, "1" -> EnumStatus.SUCCESS
                                2, "2" -> EnumStatus.TOKENERROR
                                else -> EnumStatus.NONE
                            }
                            (obj to "message").ubgetJSONStringEmptyReturnAllow { message ->
                                listner.onResponse(enum, message, obj)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Unparseable text, or a JSONException thrown from the listener inside the
                    // try, ends in the plain onFailure.
                    Log.e("NetWorkData:JSONError", e.toString())
                    listner.onFailure()
                }
            } else {
                listner.onFailure()
            }
        }

        // Reached when no HTTP response was obtained, for example on a network error or a timeout.
        // The alert's OK button does nothing, and the listener is told separately.
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            println("NetWorkData:Response=Failure:${t.message}")
            showAlert(resources.getString(R.string.server_not_connected), false, object : ListnerAlertDialog {
                override fun onOkayClick() {
                }
            })
            listner.onFailure()
        }
    })
}

/**
 * For example, action "login" becomes "app/state/api/login".
 */
fun makeAPi(action: String) = "app/state/api/$action"

/*
 * masterAPI in the other forms the callers use: a map of other key/value types or none, the
 * context as first argument, and the listener under other parameter names.
 */
@JvmName("masterAPIAnyMap")
fun Context.masterAPI(
    action: String, mapkey: HashMap<*, *>?, files: ArrayList<*>?, jsonMapKey: JsonObject?,
    isTransaction: Boolean, isGetMethod: Boolean, listner: ResponseListner
) {
    // Generic types are erased, so this cast is not checked at runtime. Callers must pass String
    // keys with RequestBody values, and File parts in the list.
    @Suppress("UNCHECKED_CAST")
    masterAPI(
        action, (mapkey ?: HashMap<String, RequestBody>()) as HashMap<String, RequestBody>,
        files as ArrayList<MultipartBody.Part>?, jsonMapKey, isTransaction, isGetMethod, listner
    )
}

fun Context.masterAPI(action: String, mapkey: HashMap<*, *>, responseListner: ResponseListner) =
    masterAPI(action, mapkey, null, null, false, false, responseListner)

/**
 * adapterType is sent as the action. Every flag is off, so the request always goes as multipart.
 */
fun Context.masterAPI(adapterType: String, params: HashMap<*, *>, files: ArrayList<*>? = null, listener: ResponseListner) =
    masterAPI(adapterType, params, files, null, false, false, listener)

@JvmName("masterAPIOn")
fun masterAPI(
    context: Context, action: String, mapkey: HashMap<*, *>?, files: ArrayList<*>?,
    jsonMapKey: JsonObject?, isTransaction: Boolean, isGetMethod: Boolean, listner: ResponseListner
) = context.masterAPI(action, mapkey, files, jsonMapKey, isTransaction, isGetMethod, listner)

@JvmName("masterAPIOnWith")
fun masterAPI(context: Context, action: String, mapkey: HashMap<*, *>?, responseListener: ResponseListner) =
    context.masterAPI(action, mapkey, null, null, false, false, responseListener)

/**
 * Logs the value, then wraps it as a text/plain part body. Putting the same key again replaces the
 * earlier value.
 */
fun HashMap<in String, in RequestBody>.putSmart(key: String, value: String) {
    println("NetWorkData:params:$key=$value")
    this[key] = value.toRequestBody("text/plain".toMediaTypeOrNull())
}

/** A null value puts nothing. */
@JvmName("putSmartOrSkip")
fun HashMap<in String, in RequestBody>.putSmart(key: String, value: String?) {
    if (value != null) putSmart(key, value)
}

@JvmName("putSmartInto")
fun putSmart(map: HashMap<in String, in RequestBody>, key: String, value: String?) = map.putSmart(key, value)

/**
 * A file that does not exist is skipped without notice. The filename is URL-encoded, so "my
 * photo.jpg" is sent as "my+photo.jpg".
 */
fun ArrayList<in MultipartBody.Part>.putSmart(key: String, value: File, type: String = "multipart/form-data") {
    if (value.exists()) {
        val requestFile = value.asRequestBody(type.toMediaTypeOrNull())
        add(MultipartBody.Part.createFormData(key, URLEncoder.encode(value.name, "utf-8"), requestFile))
    }
}

fun ArrayList<in MultipartBody.Part>.putSmart(key: String, data: File) = putSmart(key, data, "multipart/form-data")
