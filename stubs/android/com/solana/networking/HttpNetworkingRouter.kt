// Stands in for SolanaKT's RPC endpoints and HttpNetworkingRouter: JSON-RPC 2.0 over HTTP (OkHttp).
// Like the app's ServerSetting, the system property states.server sends https://host/path to
// <states.server>host/path.
package com.solana.networking

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

sealed class RPCEndpoint(val url: String) {
    object mainnetBetaSolana : RPCEndpoint("https://api.mainnet-beta.solana.com")
    object devnetSolana : RPCEndpoint("https://api.devnet.solana.com")
}

class HttpNetworkingRouter(val endpoint: RPCEndpoint) {
    private val client = OkHttpClient()

    /** The result of the method, or an IOException with the node's error message. */
    fun request(method: String, vararg params: Any): JsonElement {
        val url = System.getProperty("states.server")?.let { it.trimEnd('/') + "/" + endpoint.url.substringAfter("://") }
            ?: endpoint.url
        val body = JsonObject().apply {
            addProperty("jsonrpc", "2.0")
            addProperty("id", 1)
            addProperty("method", method)
            add("params", Gson().toJsonTree(params))
        }
        val call = client.newCall(Request.Builder().url(url).post(body.toString().toRequestBody("application/json".toMediaType())).build())
        val reply = call.execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        reply["error"]?.takeIf { it.isJsonObject }?.let { throw IOException(it.asJsonObject["message"].asString) }
        return reply["result"]
    }
}
