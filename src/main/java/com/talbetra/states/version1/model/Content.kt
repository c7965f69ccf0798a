/*
 * Describes one content item with nullable fields, and implementing Serializable lets it pass
 * through Java serialization.
 */
package com.talbetra.states.version1.model

import java.io.Serializable

data class Content(
    val type: String?,
    val available: Boolean?,
    val height: Int?,
    val mimeType: String?,
    val representation: String?,
    val size: Int?,
    val url: String?,
    val width: Int?
) : Serializable
