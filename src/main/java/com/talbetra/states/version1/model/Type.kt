/*
 * Carries a type with its contract, token id, supply, uri, creators, royalties and signatures.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class Type(
    val type: String?,
    val contract: String?,
    val creators: List<CreatorX>,
    val royalties: List<Royalty>,
    val signatures: List<String>,
    val supply: String?,
    val tokenId: String?,
    val uri: String?
): Serializable
