/*
 * Pairs an API version string with an integer slot in one immutable value.
 */
package com.talbetra.states.version1.model

data class Context(
    val apiVersion: String,
    val slot: Int
)
