// Stands in for Rarible's API (api.rarible.org/v0.1/items/byOwnerWithOwnership?owner=ETHEREUM:<a>):
// an owner's items are the treasure contract's NFTs that the address holds on EthNode's mainnet,
// with the names and descriptions held in rarible.json. Their media (a PNG and a WAV a token) are
// served as ipfs.raribleuserdata.com under the stand-ins' base.
package com.talbetra.stubs.hosts

import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Rarible {
    private val meta = dataFile("rarible.json")

    fun items(exchange: HttpExchange) {
        val owner = exchange.params()["owner"].orEmpty().substringAfter(":").lowercase()
        val ids = synchronized(EthNode) { EthNode.chain("mainnet").claims.filterValues { it == owner }.keys.sorted() }
        val contract = "ETHEREUM:" + EthNode.TREASURE
        val media = exchange.base() + "ipfs.raribleuserdata.com/ipfs/"
        exchange.send(mapOf("items" to ids.map { id ->
            val held = (meta["tokens"].asJsonObject[id.toString()] ?: meta["default"]).asJsonObject
            mapOf(
                "item" to mapOf(
                    "id" to "$contract:$id", "blockchain" to "ETHEREUM", "collection" to contract, "contract" to contract,
                    "tokenId" to "$id", "creators" to listOf(mapOf("account" to contract, "value" to 10000)), "lazySupply" to "0",
                    "pending" to listOf<Any>(), "supply" to "1", "deleted" to false, "auctions" to listOf<Any>(),
                    "originOrders" to listOf<Any>(), "sellers" to 0, "totalStock" to "0",
                    "meta" to mapOf(
                        "name" to held["name"].asString.replace("#", "#$id"), "description" to held["description"].asString,
                        "attributes" to listOf<Any>(), "tags" to listOf<Any>(), "genres" to listOf<Any>(), "restrictions" to listOf<Any>(),
                        "originalMetaUri" to "${media}$id.json",
                        "content" to listOf("IMAGE" to "png", "AUDIO" to "wav").map { (type, ext) ->
                            mapOf("@type" to type, "url" to "$media$id.$ext", "representation" to "ORIGINAL", "mimeType" to "${type.lowercase()}/$ext")
                        },
                    ),
                ),
                "ownership" to mapOf(
                    "id" to "$contract:$id:$owner", "blockchain" to "ETHEREUM", "collection" to contract, "owner" to "ETHEREUM:$owner",
                    "value" to "1", "lazyValue" to "0", "creators" to listOf<Any>(),
                ),
            )
        }))
    }

    /** The media of token <id>: <id>.png, a square of a colour from the id, and <id>.wav, a tone. */
    fun media(exchange: HttpExchange) {
        val name = exchange.requestURI.path.substringAfterLast("/")
        if (name.endsWith(".wav")) return exchange.send(Assistant.wav(name), type = "audio/wav")
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(name.hashCode() and 0xffffff); fillRect(0, 0, 64, 64) }
        exchange.send(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), type = "image/png")
    }
}
