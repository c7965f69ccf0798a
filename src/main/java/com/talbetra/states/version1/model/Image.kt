/*
 * Immutable holder for three string variants, named large, small and thumb.
 */
package com.talbetra.states.version1.model

data class Image(
    val large: String,
    val small: String,
    val thumb: String
)
