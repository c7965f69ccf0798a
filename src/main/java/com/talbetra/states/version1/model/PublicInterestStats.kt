/*
 * Pairs a Double alexa_rank with bing_matches, which is typed Any, so readers must cast it before
 * use.
 */
package com.talbetra.states.version1.model

data class PublicInterestStats(
    val alexa_rank: Double,
    val bing_matches: Any
)
