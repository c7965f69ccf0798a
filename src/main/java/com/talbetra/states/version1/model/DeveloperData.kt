/*
 * Holds repository activity counts such as stars, forks, issues and merged pull requests as
 * Doubles, plus a four-week commit series and a CodeAdditionsDeletions4Weeks value.
 */
package com.talbetra.states.version1.model

data class DeveloperData(
    val closed_issues: Double,
    val code_additions_deletions_4_weeks: CodeAdditionsDeletions4Weeks,
    val commit_count_4_weeks: Double,
    val forks: Double,
    val last_4_weeks_commit_activity_series: List<Double>,
    val pull_request_contributors: Double,
    val pull_requests_merged: Double,
    val stars: Double,
    val subscribers: Double,
    val total_issues: Double
)
