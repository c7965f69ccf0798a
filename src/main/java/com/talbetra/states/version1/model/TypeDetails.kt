/*
 * Non-null, non-Serializable counterpart of Type, with RoyaltyDetails royalties in place of
 * Royalty.
 */
package com.talbetra.states.version1.model

data class TypeDetails(
    val type: String,
    val contract: String,
    val creators: List<CreatorX>,
    val royalties: List<RoyaltyDetails>,
    val signatures: List<String>,
    val supply: String,
    val tokenId: String,
    val uri: String
)
