// Stands in for the NFT signature server (ApiInterfaceNFT's POST signature; the code names no host:
// ApiClientNFT uses nft-signature.example). It holds a secp256k1 key and signs the claim as
// ArCameraActivity sends it to claimReward (nft id, latitude and longitude cut to whole numbers).
// The app sends SHA-256(r) and SHA-256(s), not r and s, so the signature is a Schnorr one that
// survives that: r is the text "<nonce point>:<id>:<lat>:<lng>", whose SHA-256 is the challenge e;
// v is the response k + e·key; s is v's text. The treasure contract (EthNode) checks it with the
// public key.
package com.talbetra.stubs.hosts

import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import org.bouncycastle.math.ec.ECPoint
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

object NftSigner {
    private val curve = Sign.CURVE_PARAMS
    private val key = BigInteger(256, SecureRandom()).mod(curve.n)
    private val public = curve.g.multiply(key)

    fun serve(exchange: HttpExchange) {
        val body = exchange.json()
        val claim = listOf("id", "latitude", "longitude").map { BigDecimal(body[it].asString).toBigInteger() }
        val k = BigInteger(256, SecureRandom()).mod(curve.n)
        val r = text(curve.g.multiply(k), claim)
        val v = hex(k + sha(r) * key)
        exchange.send(mapOf("r" to r, "s" to v, "v" to v))
    }

    /** claimReward's check, on the claim, v, and the SHA-256 of r and of s as the app sends them. */
    fun verify(claim: List<BigInteger>, v: BigInteger, r: ByteArray, s: ByteArray) =
        sha(text(curve.g.multiply(v).subtract(public.multiply(BigInteger(1, r))), claim)) == BigInteger(1, r) &&
            sha(hex(v)) == BigInteger(1, s)

    private fun text(point: ECPoint, claim: List<BigInteger>) =
        Numeric.toHexStringNoPrefix(point.normalize().getEncoded(true)) + ":" + claim.joinToString(":")

    private fun sha(text: String) = BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))

    private fun hex(n: BigInteger) = Numeric.toHexStringWithPrefixZeroPadded(n.mod(curve.n), 64)
}
