// Stands in for SolanaKT's HotAccount and DerivationPath: an ed25519 key (BouncyCastle) derived
// from a BIP-39 phrase (seed by web3j's MnemonicUtils) along a SLIP-0010 path.
package com.solana.core

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.web3j.crypto.MnemonicUtils

/** The path's indices, each hardened (ed25519 derives hardened children only). */
enum class DerivationPath(val indices: IntArray) {
    BIP44_M_44H_501H_0H_OH(intArrayOf(44, 501, 0, 0))
}

class HotAccount(secretKey: ByteArray) {
    private val privateKey = Ed25519PrivateKeyParameters(secretKey, 0)
    val publicKey = PublicKey(privateKey.generatePublicKey().encoded)

    fun sign(message: ByteArray): ByteArray = Ed25519Signer().run {
        init(true, privateKey)
        update(message, 0, message.size)
        generateSignature()
    }

    companion object {
        fun fromMnemonic(words: List<String>, passphrase: String, derivationPath: DerivationPath): HotAccount {
            var key = hmacSha512("ed25519 seed".toByteArray(), MnemonicUtils.generateSeed(words.joinToString(" "), passphrase))
            for (index in derivationPath.indices) {
                val data = byteArrayOf(0) + key.copyOfRange(0, 32) + ByteBuffer.allocate(4).putInt(index or Int.MIN_VALUE).array()
                key = hmacSha512(key.copyOfRange(32, 64), data)
            }
            return HotAccount(key.copyOfRange(0, 32))
        }

        private fun hmacSha512(key: ByteArray, data: ByteArray): ByteArray = Mac.getInstance("HmacSHA512").run {
            init(SecretKeySpec(key, "HmacSHA512"))
            doFinal(data)
        }
    }
}
