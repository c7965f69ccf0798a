/*
 * Wraps a single non-null platforms_name string; equality, hashing and copy come from the data
 * class.
 */
package com.talbetra.states.version1.model

data class Platforms(
    val platforms_name: String
)
