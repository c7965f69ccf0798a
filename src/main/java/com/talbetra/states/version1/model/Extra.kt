package com.talbetra.states.version1.model

/**
 * Amount is a String, with decimals carried separately for scaling it.
 */
data class Extra(
    val amount: String,
    val authority: String,
    val decimals: Int,
    val destination: String, //落币人关联的 ATA 地址
    val destinationOwner: String, //落币人的钱包地址
    val icon: String,
    val mint: String,
    val source: String, //发币人关联的 ATA 地址
    val sourceOwner: String, //发币人钱包的地址
    val symbol: String,
    val tokenAddress: String
)
