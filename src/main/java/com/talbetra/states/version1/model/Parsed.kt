/*
 * Pairs an Info payload with a type string, both non-null.
 */
package com.talbetra.states.version1.model

data class Parsed(
    val info: Info,
    val type: String
)
