/*
 * Immutable value holder for one Solana transaction's details, with no behaviour of its own beyond
 * what a Kotlin data class generates.
 */
package com.talbetra.states.version1.model

/**
 * Equality, hashCode, toString and copy cover all twenty properties, and the Any-typed properties
 * carry no checked shape.
 */
data class SolanaTransactionDetails(
    val blockTime: Int,
    val confirmations: Any,
    val fee: Int,
    val innerInstructions: List<InnerInstruction>,
    val inputAccount: List<InputAccount>,
    val lamport: Int,
    val logMessage: List<String>,
    val parsedInstruction: List<ParsedInstructionX>,
    val raydiumTransactions: List<Any>,
    val recentBlockhash: String,
    val serumTransactions: List<Any>,
    val signer: List<String>,
    val slot: Int,
    val solTransfers: List<Any>,
    val status: String,
    val tokenBalanes: List<TokenBalane>,
    val tokenTransfers: List<TokenTransfer>,
    val txHash: String,
    val unknownTransfers: List<Any>,
    val version: String
)
