// What the stand-ins of the outside hosts share: JSON replies, request parameters (query,
// url-encoded or multipart form), JSON-RPC, their data files.
package com.talbetra.stubs.hosts

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

class RpcError(val code: Int, message: String) : Exception(message)

fun HttpExchange.send(body: Any?, code: Int = 200, type: String = "application/json") {
    val bytes = body as? ByteArray ?: gson.toJson(body).toByteArray()
    responseHeaders.add("Content-Type", type)
    sendResponseHeaders(code, bytes.size.toLong())
    responseBody.write(bytes)
}

fun HttpExchange.json(): JsonObject = JsonParser.parseString(requestBody.readBytes().decodeToString()).asJsonObject

/** The stand-ins' own base URL as this request reached them. */
fun HttpExchange.base() = "http://" + requestHeaders.getFirst("Host") + "/"

fun HttpExchange.params(): Map<String, String> {
    val map = HashMap<String, String>()
    fun form(text: String?) = text?.split("&")?.filter { "=" in it }?.forEach {
        map[URLDecoder.decode(it.substringBefore("="), "UTF-8")] = URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }
    form(requestURI.rawQuery)
    val type = requestHeaders.getFirst("Content-Type") ?: ""
    val body = requestBody.readBytes().toString(Charsets.ISO_8859_1)
    if (type.startsWith("multipart/")) body.split("--" + type.substringAfter("boundary=")).forEach { part ->
        val name = Regex("name=\"([^\"]*)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1) ?: return@forEach
        map[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1).decodeToString()
    } else if (type.startsWith("application/x-www-form-urlencoded")) form(body)
    return map
}

/** Answers a JSON-RPC request (or batch) with what [call] returns for each method and params. */
fun HttpExchange.jsonRpc(call: (String, JsonArray) -> Any?) {
    fun one(request: JsonObject): Map<String, Any?> = mapOf("jsonrpc" to "2.0", "id" to request["id"]) + try {
        mapOf("result" to call(request["method"].asString, request["params"]?.asJsonArray ?: JsonArray()))
    } catch (e: RpcError) {
        mapOf("error" to mapOf("code" to e.code, "message" to e.message))
    }
    val request = JsonParser.parseString(requestBody.readBytes().decodeToString())
    send(if (request.isJsonArray) request.asJsonArray.map { one(it.asJsonObject) } else one(request.asJsonObject))
}

fun dataFile(name: String): JsonObject =
    JsonParser.parseString(RpcError::class.java.getResource(name)!!.readText()).asJsonObject
