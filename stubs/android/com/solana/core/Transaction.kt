// Stands in for SolanaKT's transaction building: the instructions of the programs the app uses,
// compiled into a legacy Solana transaction, signed by the fee payer and sent by JSON-RPC.
package com.solana.core

import android.util.Base64
import com.solana.networking.HttpNetworkingRouter
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal val SYSTEM_PROGRAM_ID = PublicKey("11111111111111111111111111111111")
internal val TOKEN_PROGRAM_ID = PublicKey("TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA")
internal val ASSOCIATED_TOKEN_PROGRAM_ID = PublicKey("ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL")

class AccountMeta(val publicKey: PublicKey, val isSigner: Boolean, val isWritable: Boolean)

class TransactionInstruction(val programId: PublicKey, val keys: List<AccountMeta>, val data: ByteArray)

private fun littleEndian(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

internal fun systemTransfer(from: PublicKey, to: PublicKey, lamports: Long) = TransactionInstruction(
    SYSTEM_PROGRAM_ID, listOf(AccountMeta(from, true, true), AccountMeta(to, false, true)),
    littleEndian(12).putInt(2).putLong(lamports).array()
)

internal fun tokenTransfer(source: PublicKey, destination: PublicKey, owner: PublicKey, amount: Long) = TransactionInstruction(
    TOKEN_PROGRAM_ID, listOf(AccountMeta(source, false, true), AccountMeta(destination, false, true), AccountMeta(owner, true, false)),
    littleEndian(9).put(3.toByte()).putLong(amount).array()
)

internal fun createAssociatedTokenAccount(payer: PublicKey, associatedAccount: PublicKey, owner: PublicKey, mint: PublicKey) =
    TransactionInstruction(
        ASSOCIATED_TOKEN_PROGRAM_ID,
        listOf(
            AccountMeta(payer, true, true), AccountMeta(associatedAccount, false, true), AccountMeta(owner, false, false),
            AccountMeta(mint, false, false), AccountMeta(SYSTEM_PROGRAM_ID, false, false), AccountMeta(TOKEN_PROGRAM_ID, false, false)
        ),
        ByteArray(0)
    )

/** Signs the instructions with the latest blockhash and sends them; returns the signature. */
internal fun HttpNetworkingRouter.sendTransaction(payer: HotAccount, instructions: List<TransactionInstruction>): String {
    val blockhash = request("getLatestBlockhash").asJsonObject["value"].asJsonObject["blockhash"].asString
    val metas = LinkedHashMap<PublicKey, AccountMeta>()
    fun add(meta: AccountMeta) {
        val known = metas[meta.publicKey] ?: meta
        metas[meta.publicKey] = AccountMeta(meta.publicKey, known.isSigner || meta.isSigner, known.isWritable || meta.isWritable)
    }
    add(AccountMeta(payer.publicKey, true, true))
    instructions.forEach { instruction -> instruction.keys.forEach(::add); add(AccountMeta(instruction.programId, false, false)) }
    val accounts = metas.values.sortedWith(compareBy({ !it.isSigner }, { !it.isWritable }))
    val keys = accounts.map { it.publicKey }
    val message = ByteArrayOutputStream().apply {
        fun shortVec(length: Int) {
            var rest = length
            while (rest >= 0x80) {
                write(rest and 0x7f or 0x80)
                rest = rest shr 7
            }
            write(rest)
        }
        write(accounts.count { it.isSigner })
        write(accounts.count { it.isSigner && !it.isWritable })
        write(accounts.count { !it.isSigner && !it.isWritable })
        shortVec(keys.size)
        keys.forEach { write(it.pubkey) }
        write(Base58.decode(blockhash))
        shortVec(instructions.size)
        for (instruction in instructions) {
            write(keys.indexOf(instruction.programId))
            shortVec(instruction.keys.size)
            instruction.keys.forEach { write(keys.indexOf(it.publicKey)) }
            shortVec(instruction.data.size)
            write(instruction.data)
        }
    }.toByteArray()
    val transaction = byteArrayOf(1) + payer.sign(message) + message
    return request("sendTransaction", Base64.encodeToString(transaction, Base64.NO_WRAP), mapOf("encoding" to "base64")).asString
}
