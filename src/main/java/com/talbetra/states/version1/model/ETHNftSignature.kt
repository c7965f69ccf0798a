package com.talbetra.states.version1.model

/**
 * Holds the r, s and v signature parts, each as a String.
 */
data class ETHNftSignature(
        val r: String,
        val s: String,
        val v: String
)
