/*
 * Carries the same fields as Content, but every field is non-null and the class is not
 * Serializable.
 */
package com.talbetra.states.version1.model

data class ContentDetails(
    val type: String,
    val available: Boolean,
    val height: Int,
    val mimeType: String,
    val representation: String,
    val size: Int,
    val url: String,
    val width: Int
)
