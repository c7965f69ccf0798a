/*
 * Provides null-tolerant readers over org.json objects. Each takes an (object, key) pair, runs the
 * callback only when the key exists, and in its typed forms runs it only when the value has the
 * expected type, so a missing field skips the callback rather than throwing. The string readers
 * trim the value and turn non-string values into text, and the plain form also drops blank values.
 * The later wrappers forward to these pair readers under other call shapes.
 */
package com.talbetra.states.version1.serverFiles

import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Lets a for loop walk a JSONArray. Each element is cast to JSONObject only when reached, so an
 * array holding a string or number throws ClassCastException at that element.
 */
operator fun JSONArray.iterator(): Iterator<JSONObject> {
    return (0 until length()).asSequence().map { get(it) as JSONObject }.iterator()
}

@Throws(JSONException::class)
fun Pair<JSONObject, String>?.ubgetJSONSAny(function: (Any) -> Unit) {
    // Hands over the value whatever its type, so a status can be matched as either a number or a
    // string.
    if (this != null && first.has(second)) {
        val any = first[second] ?: return
        function.invoke(any)
    }
}

/**
 * A null receiver does nothing. A parse error, or any exception the callback throws, is logged
 * rather than propagated.
 */
fun String?.ubgetJSONObject(function: (JSONObject) -> Unit) {
    if (this != null)
        try {
            val obj = JSONObject(this)
            function.invoke(obj)
        } catch (e: Exception) {
            Log.e("JSONError", e.toString())
        }
}

fun Pair<JSONObject, String>?.ubgetJSONArray(function: (JSONArray) -> Unit) {
    if (this != null && first.has(second)) {
        val obj = first[second]
        if (obj is JSONArray)
            function.invoke(obj)
    }
}

fun Pair<JSONObject, String>?.ubgetJSONObject(function: (JSONObject) -> Unit) {
    if (this != null && first.has(second)) {
        val obj = first[second]
        if (obj is JSONObject)
            function.invoke(obj)
    }
}

fun Pair<JSONObject, String>?.ubgetJSONString(function: (String) -> Unit) {
    if (this != null && first.has(second)) {
        val any = first[second] ?: return
        if (any is String) {
            // For example, "  42 " is delivered as "42", while "   " never reaches the callback.
            if (any != "" && any.trim().isNotEmpty())
                function.invoke(any.trim())
        } else {
            // A number 5 arrives as "5", and a JSON null, which org.json stores as
            // JSONObject.NULL, arrives as "null".
            if (any != "" && any.toString().trim().isNotEmpty())
                function.invoke(any.toString().trim())
        }
    }
}

/**
 * Unlike ubgetJSONString, an empty or blank value is still delivered, as an empty string after
 * trimming.
 */
fun Pair<JSONObject, String>?.ubgetJSONStringEmptyReturnAllow(function: (String) -> Unit) {
    if (this != null && first.has(second)) {
        val any = first[second] ?: return
        if (any is String) {
            function.invoke(any.trim())
        } else {
            function.invoke(any.toString().trim())
        }
    }
}

/*
 * The same readers in the other forms the callers use: the pair as first argument, or a
 * JSONObject receiver with the key as argument.
 */
@JvmName("ubgetJSONArrayOf")
fun ubgetJSONArray(pair: Pair<JSONObject, String>?, function: (JSONArray) -> Unit) = pair.ubgetJSONArray(function)

@JvmName("ubgetJSONObjectOf")
fun ubgetJSONObject(pair: Pair<JSONObject, String>?, function: (JSONObject) -> Unit) = pair.ubgetJSONObject(function)

@JvmName("ubgetJSONStringOf")
fun ubgetJSONString(pair: Pair<JSONObject, String>?, function: (String) -> Unit) = pair.ubgetJSONString(function)

@JvmName("ubgetJSONStringEmptyReturnAllowOf")
fun ubgetJSONStringEmptyReturnAllow(pair: Pair<JSONObject, String>?, function: (String) -> Unit) =
    pair.ubgetJSONStringEmptyReturnAllow(function)

fun JSONObject.ubgetJSONArray(key: String, function: (JSONArray) -> Unit) = (this to key).ubgetJSONArray(function)

fun JSONObject.ubgetJSONObject(key: String, function: (JSONObject) -> Unit) = (this to key).ubgetJSONObject(function)

fun JSONObject.ubgetJSONString(key: String, function: (String) -> Unit) = (this to key).ubgetJSONString(function)
