// Stands in for CoinGecko's API v3 (api.coingecko.com/api/v3): simple/price,
// simple/token_price/<platform>, coins/<platform>/contract/<address>, from the price histories
// held in coingecko.json (hours ago, USD).
package com.talbetra.stubs.hosts

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import kotlin.math.abs

object CoinGecko {
    private val coins = dataFile("coingecko.json")

    /** The coin's USD price the given hours ago (the nearest held point). */
    fun usd(id: String, hoursAgo: Double = 0.0) = coins[id].asJsonObject["prices"].asJsonArray.map { it.asJsonArray }
        .minBy { abs(it[0].asDouble - hoursAgo) }[1].asDouble

    private fun byContract(platform: String, address: String) = coins.entrySet()
        .find { it.value.asJsonObject["platforms"].asJsonObject[platform]?.asString.equals(address, ignoreCase = true) }

    fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.substringAfter("/api/v3/").split("/")
        val q = exchange.params()
        // Only USD prices are given: any vs_currencies parameter is ignored. CoinGecko's
        // simple/price and simple/token_price require vs_currencies and answer in each currency it
        // names.
        fun prices(keys: List<Pair<String, String?>>) = keys.filter { it.second != null }.associate { it.first to mapOf("usd" to usd(it.second!!)) }
        when {
            path == listOf("simple", "price") -> exchange.send(prices(q["ids"].orEmpty().split(",").map { it to it.takeIf(coins::has) }))
            path.take(2) == listOf("simple", "token_price") -> exchange.send(prices(q["contract_addresses"].orEmpty().split(",").map {
                (if (path[2] == "ethereum") it.lowercase() else it) to byContract(path[2], it)?.key
            }))
            path.size == 4 && path[0] == "coins" && path[2] == "contract" -> {
                val (id, coin) = byContract(path[1], path[3]) ?: return exchange.send(mapOf("error" to "coin not found"), 404)
                exchange.send(details(id, coin.asJsonObject, path[1], path[3]))
            }
            else -> exchange.send(mapOf("error" to "Not found"), 404)
        }
    }

    private fun details(id: String, coin: JsonObject, platform: String, address: String) = mapOf(
        "id" to id, "symbol" to coin["symbol"].asString, "name" to coin["name"].asString, "asset_platform_id" to platform,
        "platforms" to coin["platforms"], "contract_address" to address,
        "market_data" to mapOf("current_price" to mapOf("usd" to usd(id))) +
            mapOf("1h" to 1, "24h" to 24, "7d" to 168, "14d" to 336, "30d" to 720, "60d" to 1440).map { (span, hours) ->
                "price_change_percentage_${span}_in_currency" to mapOf("usd" to (usd(id) / usd(id, hours.toDouble()) - 1) * 100)
            },
    )
}
