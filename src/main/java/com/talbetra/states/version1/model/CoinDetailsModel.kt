package com.talbetra.states.version1.model

/**
 * CoinGecko coins/{id} (or coins/{platform}/contract/{address}) reply; the wallet charts read
 * market_data.
 */
data class CoinDetailsModel(
    val community_data: CommunityData,
    val description: Description,
    val developer_data: DeveloperData,
    val image: Image,
    val market_data: MarketData,
    val platforms: Platforms,
    val public_interest_stats: PublicInterestStats
)
