/*
 * Immutable pair of Double values; both are required, with no defaults.
 */
package com.talbetra.states.version1.model

data class CodeAdditionsDeletions4Weeks(
    val additions: Double,
    val deletions: Double
)
