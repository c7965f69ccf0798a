/*
 * Pairs an integer index with its list of ParsedInstruction entries.
 */
package com.talbetra.states.version1.model

data class InnerInstruction(
    val index: Int,
    val parsedInstructions: List<ParsedInstruction>
)
