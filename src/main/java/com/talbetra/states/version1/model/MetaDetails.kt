/*
 * Matches Meta but uses ContentDetails entries, requires a non-null name, and has no
 * originalMetaUri and no Serializable.
 */
package com.talbetra.states.version1.model

data class MetaDetails(
    val attributes: List<Any>,
    val content: List<ContentDetails>,
    val description: String,
    val genres: List<Any>,
    val name: String,
    val restrictions: List<Any>,
    val tags: List<Any>
)
