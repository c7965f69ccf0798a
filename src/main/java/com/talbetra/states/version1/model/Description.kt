package com.talbetra.states.version1.model

/**
 * Wraps a single non-null string, held in the field en.
 */
data class Description(
    val en: String
)
