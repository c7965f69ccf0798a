/*
 * One instruction's name, program, program id and type, with its Params.
 */
package com.talbetra.states.version1.model

data class ParsedInstruction(
    val name: String,
    val params: Params,
    val program: String,
    val programId: String,
    val type: String
)
