// Stands in for SolanaKT's Api: the JSON-RPC methods the app calls (see HttpNetworkingRouter.kt).
package com.solana.api

import com.google.gson.Gson
import com.solana.core.PublicKey
import com.solana.networking.HttpNetworkingRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Api(val router: HttpNetworkingRouter)

class TokenAmountInfo(val amount: String, val decimals: Int, val uiAmountString: String)

class FeeCalculator(val lamportsPerSignature: Long)

class Fees(val blockhash: String, val feeCalculator: FeeCalculator)

/** Lamports held by the account. */
suspend fun Api.getBalance(account: PublicKey): Result<Long> =
    withContext(Dispatchers.IO) { runCatching { router.request("getBalance", account.toBase58()).asJsonObject["value"].asLong } }

suspend fun Api.getTokenAccountBalance(tokenAccount: PublicKey): Result<TokenAmountInfo> =
    withContext(Dispatchers.IO) {
        runCatching {
            Gson().fromJson(router.request("getTokenAccountBalance", tokenAccount.toBase58()).asJsonObject["value"], TokenAmountInfo::class.java)
        }
    }

fun Api.getFees(onComplete: (Result<Fees>) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        onComplete(runCatching { Gson().fromJson(router.request("getFees").asJsonObject["value"], Fees::class.java) })
    }
}
