// Stands in for SolanaKT's Action: builds, signs and sends SOL and SPL token transfers.
package com.solana.actions

import com.solana.api.Api
import com.solana.core.HotAccount
import com.solana.core.PublicKey
import com.solana.core.TOKEN_PROGRAM_ID
import com.solana.core.TransactionInstruction
import com.solana.core.createAssociatedTokenAccount
import com.solana.core.sendTransaction
import com.solana.core.systemTransfer
import com.solana.core.tokenTransfer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Action(val api: Api)

/** Sends amount lamports from the account to destination; completes with the signature. */
fun Action.sendSOL(account: HotAccount, destination: PublicKey, amount: Long, onComplete: (Result<String>) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        onComplete(runCatching { api.router.sendTransaction(account, listOf(systemTransfer(account.publicKey, destination, amount))) })
    }
}

/**
 * Sends amount (in the token's smallest unit) of mintAddress from the token account fromPublicKey,
 * owned by account, to destinationAddress: a token account, or a wallet whose associated token
 * account receives it (created first when missing). An address unknown to the node is refused
 * unless allowUnfundedRecipient.
 */
fun Action.sendSPLTokens(
    mintAddress: PublicKey,
    fromPublicKey: PublicKey,
    destinationAddress: PublicKey,
    amount: Long,
    allowUnfundedRecipient: Boolean,
    account: HotAccount,
    onComplete: (Result<String>) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        onComplete(runCatching {
            val router = api.router
            fun owner(address: PublicKey) = router.request("getAccountInfo", address.toBase58(), mapOf("encoding" to "base64"))
                .asJsonObject["value"].takeIf { it.isJsonObject }?.asJsonObject?.get("owner")?.asString
            val destinationOwner = owner(destinationAddress)
            if (destinationOwner == null && !allowUnfundedRecipient) throw IllegalStateException("The recipient's address is not funded")
            val instructions = ArrayList<TransactionInstruction>()
            val tokenAccount = if (destinationOwner == TOKEN_PROGRAM_ID.toBase58()) destinationAddress else
                PublicKey.associatedTokenAddress(destinationAddress, mintAddress).address.also {
                    if (owner(it) == null) instructions += createAssociatedTokenAccount(account.publicKey, it, destinationAddress, mintAddress)
                }
            instructions += tokenTransfer(fromPublicKey, tokenAccount, account.publicKey, amount)
            router.sendTransaction(account, instructions)
        })
    }
}
