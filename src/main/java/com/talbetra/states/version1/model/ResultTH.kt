package com.talbetra.states.version1.model

/**
 * One row of an Etherscan account transaction list (txlist or tokentx). tokenSymbol is absent from
 * txlist rows and txreceipt_status from tokentx rows, so both may be null.
 */
data class ResultTH(
    val from: String,
    val hash: String,
    val nonce: String,
    val timeStamp: String,
    val to: String,
    val tokenSymbol: String?,
    val txreceipt_status: String?,
    val value: String
)
