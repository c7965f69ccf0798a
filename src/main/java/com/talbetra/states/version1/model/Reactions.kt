/*
 * Both fields are mutable, nullable and default to null, so Kotlin also generates a no-argument
 * constructor.
 */
package com.talbetra.states.version1.model

data class Reactions(
    var reaction: String? = null,
    var sendBy: String? = null
)
