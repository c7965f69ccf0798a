/*
 * Holds one parsed instruction as a data class: its raw data and encoded form as strings, its
 * name, program, programId and type, plus nested Extra and ParamsX objects.
 */
package com.talbetra.states.version1.model

data class ParsedInstructionX(
    val data: String,
    val dataEncode: String,
    val extra: Extra,
    val name: String,
    val params: ParamsX,
    val program: String,
    val programId: String,
    val type: String
)
