// Stand-ins for the servers the app talks to, which can't be had here: the app's own backend and
// the outside hosts that the code names. One HTTP server on 127.0.0.1 serves them all: the backend
// under /app/state/api/, each outside host under /<host name>/ (the app's ServerSetting sends
// https://host/path to <base>host/path when the system property states.server is <base>).
package com.talbetra.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.talbetra.stubs.backend.Backend
import com.talbetra.stubs.hosts.Assistant
import com.talbetra.stubs.hosts.CoinGecko
import com.talbetra.stubs.hosts.EthNode
import com.talbetra.stubs.hosts.NftSigner
import com.talbetra.stubs.hosts.Rarible
import com.talbetra.stubs.hosts.SolNode
import java.net.InetSocketAddress
import java.util.concurrent.Executors

object StandInServers {
    private var server: HttpServer? = null

    /** The path prefixes served, each with its handler. */
    private fun handlers(): Map<String, (HttpExchange) -> Unit> = mapOf(
        "/app/state/api/" to Backend::handle,
        "/api.openai.com/v1/chat/completions" to Assistant::chat,
        "/api.elevenlabs.io/v1/text-to-speech/" to Assistant::speech,
        "/nft-signature.example/signature" to NftSigner::serve,
        "/mainnet.infura.io/" to EthNode::rpc,
        "/sepolia.infura.io/" to EthNode::rpc,
        "/api.etherscan.io/api" to EthNode::etherscan,
        "/api-sepolia.etherscan.io/api" to EthNode::etherscan,
        "/api.devnet.solana.com" to SolNode::rpc,
        "/api.mainnet-beta.solana.com" to SolNode::rpc,
        "/pro-api.solscan.io/v1.0/" to SolNode::solscan,
        "/api.coingecko.com/api/v3/" to CoinGecko::serve,
        "/api.rarible.org/v0.1/items/byOwnerWithOwnership" to Rarible::items,
        "/ipfs.raribleuserdata.com/ipfs/" to Rarible::media,
    )

    /** Starts the stand-ins (once) and returns their base URL, e.g. http://127.0.0.1:8080/ */
    @Synchronized
    fun start(port: Int = 0): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).also { created ->
            handlers().forEach { (prefix, handler) ->
                created.createContext(prefix) { exchange ->
                    try {
                        handler(exchange)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        exchange.sendResponseHeaders(500, -1)
                    } finally {
                        exchange.close()
                    }
                }
            }
            created.executor = Executors.newCachedThreadPool()
            created.start()
            server = created
        }
        return "http://127.0.0.1:${running.address.port}/"
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("stand-in servers at " + start(args.firstOrNull()?.toInt() ?: 8080))
    }
}
