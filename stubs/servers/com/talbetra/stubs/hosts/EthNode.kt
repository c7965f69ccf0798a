// Stands in for an Ethereum JSON-RPC node (Infura's <network>.infura.io, as web3j asks it) and for
// Etherscan's API over the same chains. One chain per network name, with balances, nonces, the
// STATE ERC-20 token and the treasure contract (claimReward checks NftSigner's signature and gives
// the claimer the NFT). Signed raw transactions are checked and mined at once, a block each; gas
// costs 21000 a transaction.
package com.talbetra.stubs.hosts

import com.google.gson.JsonArray
import com.sun.net.httpserver.HttpExchange
import java.math.BigInteger
import java.math.BigInteger.ZERO
import org.web3j.crypto.Hash
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric

object EthNode {
    const val STATE = "0x00c2999c8b2adf4abc835cc63209533973718eb1"
    const val TREASURE = "0xc84d8af5434b751b9cc44a9fd1e5bdc4d3bc07ae"
    val CLAIM = Hash.sha3String("claimReward((uint256,int256,int256),uint256,bytes32,bytes32)").take(10)
    private const val TRANSFER = "0xa9059cbb"
    private val GAS = BigInteger.valueOf(21000)
    private val GAS_PRICE = BigInteger.valueOf(1_000_000_000)

    class Tx(
        val hash: String, val block: Long, val from: String, val to: String?, val value: BigInteger, val nonce: BigInteger,
        val gas: BigInteger, val gasPrice: BigInteger, val input: String, val ok: Boolean,
        val time: Long = System.currentTimeMillis() / 1000,
    )

    class Chain(val id: Long) {
        val balances = HashMap<String, BigInteger>()
        val nonces = HashMap<String, BigInteger>()
        val tokens = HashMap<String, BigInteger>()
        /** The treasure contract's NFTs: id to owner. */
        val claims = HashMap<BigInteger, String>()
        val txs = ArrayList<Tx>()
    }

    private class Revert(message: String) : Exception(message)

    private val chains = HashMap<String, Chain>()

    /**
     * Any network name but sepolia gets chain id 1 with its own separate state, so a name such as
     * goerli answers with mainnet's id, unlike the real network.
     */
    @Synchronized
    fun chain(network: String) = chains.getOrPut(network) { Chain(if (network == "sepolia") 11155111 else 1) }

    /** Gives an address wei, or STATE tokens (smallest unit) with token = STATE. */
    @Synchronized
    fun fund(address: String, amount: BigInteger, token: String? = null, network: String = "mainnet") {
        val map = if (token == null) chain(network).balances else chain(network).tokens
        map.merge(address.lowercase(), amount, BigInteger::add)
    }

    fun rpc(exchange: HttpExchange) {
        val chain = chain(exchange.requestURI.path.drop(1).substringBefore(".infura.io"))
        exchange.jsonRpc { method, params -> synchronized(this) { chain.call(method, params) } }
    }

    private fun Chain.call(method: String, p: JsonArray): Any? = when (method) {
        "eth_chainId" -> Numeric.encodeQuantity(BigInteger.valueOf(id))
        "net_version" -> id.toString()
        "eth_blockNumber" -> Numeric.encodeQuantity(BigInteger.valueOf(txs.size.toLong()))
        "eth_gasPrice" -> Numeric.encodeQuantity(GAS_PRICE)
        "eth_getBalance" -> Numeric.encodeQuantity(balances[p[0].asString.lowercase()] ?: ZERO)
        "eth_getTransactionCount" -> Numeric.encodeQuantity(nonces[p[0].asString.lowercase()] ?: ZERO)
        "eth_call", "eth_estimateGas" -> p[0].asJsonObject.let { call ->
            try {
                // eth_estimateGas answers 21000 whatever the call does, where a real node
                // estimates the gas the call would use. Both methods ignore the block tag, value
                // and gas fields.
                run(call["from"]?.asString?.lowercase() ?: "0x" + "0".repeat(40), call["to"].asString.lowercase(), (call["data"] ?: call["input"]).asString, false)
            } catch (e: Revert) {
                throw RpcError(3, "execution reverted: " + e.message)
            }
        }.let { if (method == "eth_call") it else Numeric.encodeQuantity(GAS) }
        "eth_sendRawTransaction" -> send(p[0].asString)
        "eth_getTransactionReceipt" -> txs.find { it.hash == p[0].asString }?.let { tx ->
            mapOf(
                "transactionHash" to tx.hash, "transactionIndex" to "0x0", "blockHash" to blockHash(tx.block),
                "blockNumber" to Numeric.encodeQuantity(BigInteger.valueOf(tx.block)), "from" to tx.from, "to" to tx.to,
                "cumulativeGasUsed" to Numeric.encodeQuantity(GAS), "gasUsed" to Numeric.encodeQuantity(GAS),
                "effectiveGasPrice" to Numeric.encodeQuantity(tx.gasPrice), "contractAddress" to null, "logs" to listOf<Any>(),
                "logsBloom" to "0x" + "0".repeat(512), "status" to if (tx.ok) "0x1" else "0x0", "type" to "0x0",
            )
        }
        else -> throw RpcError(-32601, "the method $method does not exist/is not available")
    }

    private fun Chain.blockHash(block: Long) = Hash.sha3String("$id:$block")

    private fun Chain.send(raw: String): String {
        val tx = TransactionDecoder.decode(raw) as? SignedRawTransaction ?: throw RpcError(-32000, "transaction is not signed")
        if (tx.chainId != null && tx.chainId != id) throw RpcError(-32000, "invalid chain id")
        val from = tx.from.lowercase()
        val nonce = nonces[from] ?: ZERO
        if (tx.nonce != nonce) throw RpcError(-32000, if (tx.nonce < nonce) "nonce too low" else "nonce too high")
        val balance = balances[from] ?: ZERO
        if (balance < tx.value + tx.gasLimit * tx.gasPrice) throw RpcError(-32000, "insufficient funds for gas * price + value")
        // A transaction without a recipient creates no contract here: run returns 0x and the
        // receipt's contractAddress stays null, unlike a real deployment.
        val to = tx.to?.lowercase()
        val ok = try {
            run(from, to, tx.data ?: "", true)
            true
        } catch (e: Revert) {
            false
        }
        nonces[from] = nonce + BigInteger.ONE
        // The fee is 21000 times the gas price even for contract calls. The receipt's logs are
        // always empty, so a STATE transfer emits no Transfer event as a real ERC-20 would.
        balances[from] = balance - GAS * tx.gasPrice - if (ok) tx.value else ZERO
        if (ok && to != null) balances.merge(to, tx.value, BigInteger::add)
        val hash = Hash.sha3(raw)
        txs.add(Tx(hash, txs.size + 1L, from, to, tx.value, tx.nonce, tx.gasLimit, tx.gasPrice, Numeric.prependHexPrefix(tx.data ?: ""), ok))
        return hash
    }

    /** Runs a call to a contract; its ABI-encoded output, or Revert. */
    private fun Chain.run(from: String, to: String?, input: String, commit: Boolean): String {
        val data = Numeric.hexStringToByteArray(input)
        if (data.isEmpty() || (to != STATE && to != TREASURE)) return "0x"
        val selector = Numeric.toHexString(data, 0, 4, true)
        fun word(i: Int) = data.copyOfRange(4 + 32 * i, 36 + 32 * i)
        fun uint(i: Int) = BigInteger(1, word(i))
        fun address(i: Int) = Numeric.toHexString(word(i), 12, 20, true)
        fun out(n: BigInteger) = Numeric.toHexStringWithPrefixZeroPadded(n, 64)
        return when {
            to == STATE && selector == "0x70a08231" -> out(tokens[address(0)] ?: ZERO)
            to == STATE && selector == "0x313ce567" -> out(BigInteger.valueOf(18))
            to == STATE && selector == TRANSFER -> {
                val have = tokens[from] ?: ZERO
                if (have < uint(1)) throw Revert("ERC20: transfer amount exceeds balance")
                if (commit) {
                    tokens[from] = have - uint(1)
                    tokens.merge(address(0), uint(1), BigInteger::add)
                }
                out(BigInteger.ONE)
            }
            to == TREASURE && selector == CLAIM -> {
                val claim = listOf(uint(0), BigInteger(word(1)), BigInteger(word(2)))
                if (!NftSigner.verify(claim, uint(3), word(4), word(5))) throw Revert("invalid signature")
                if (claims[claim[0]] != null) throw Revert("already claimed")
                if (commit) claims[claim[0]] = from
                "0x"
            }
            else -> throw Revert("")
        }
    }

    /** Etherscan's API (api.etherscan.io: mainnet, api-<network>.etherscan.io) on these chains. */
    fun etherscan(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val chain = chain(if (path.startsWith("/api-")) path.drop(5).substringBefore(".") else "mainnet")
        val p = exchange.params()
        fun ok(result: Any?) = mapOf("status" to "1", "message" to "OK", "result" to result)
        exchange.send(synchronized(this) {
            when (p["module"] + "." + p["action"]) {
                "stats.ethprice" -> (System.currentTimeMillis() / 1000).toString().let { now ->
                    ok(mapOf("ethbtc" to (CoinGecko.usd("ethereum") / CoinGecko.usd("bitcoin")).toString(), "ethbtc_timestamp" to now,
                        "ethusd" to CoinGecko.usd("ethereum").toString(), "ethusd_timestamp" to now))
                }
                "transaction.gettxreceiptstatus" ->
                    ok(mapOf("status" to (chain.txs.find { it.hash == p["txhash"] }?.let { if (it.ok) "1" else "0" } ?: "")))
                "account.txlist", "account.tokentx" -> {
                    // The startblock, endblock, page and offset filters that Etherscan accepts are
                    // not read here. Only address, contractaddress and sort shape the list.
                    val address = p["address"]?.lowercase()
                    val token = p["action"] == "tokentx"
                    val rows = chain.txs.filter {
                        !token || (it.to == STATE && it.ok && it.input.startsWith(TRANSFER) && p["contractaddress"]?.lowercase() in listOf(null, STATE))
                    }.mapNotNull { tx ->
                        val to = if (token) "0x" + tx.input.substring(34, 74) else tx.to
                        val value = if (token) BigInteger(tx.input.substring(74, 138), 16) else tx.value
                        if (tx.from != address && to != address) null
                        else mapOf(
                            "blockNumber" to "${tx.block}", "timeStamp" to "${tx.time}", "hash" to tx.hash, "nonce" to "${tx.nonce}",
                            "blockHash" to chain.blockHash(tx.block), "transactionIndex" to "0", "from" to tx.from, "to" to (to ?: ""),
                            "value" to "$value", "gas" to "${tx.gas}", "gasPrice" to "${tx.gasPrice}", "isError" to if (tx.ok) "0" else "1",
                            "txreceipt_status" to if (tx.ok) "1" else "0", "input" to tx.input, "contractAddress" to if (token) STATE else "",
                            "cumulativeGasUsed" to "$GAS", "gasUsed" to "$GAS", "confirmations" to "${chain.txs.size - tx.block + 1}",
                        ) + if (token) mapOf("tokenName" to "States", "tokenSymbol" to "STATE", "tokenDecimal" to "18") else mapOf()
                    }.let { if (p["sort"] == "desc") it.reversed() else it }
                    if (rows.isEmpty()) mapOf("status" to "0", "message" to "No transactions found", "result" to rows) else ok(rows)
                }
                else -> mapOf("status" to "0", "message" to "NOTOK", "result" to "Error! Missing Or invalid Module name")
            }
        })
    }
}
