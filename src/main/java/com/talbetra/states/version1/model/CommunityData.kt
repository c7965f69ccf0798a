/*
 * Holds community metrics as one immutable value, with most counts as Double and two typed Any, so
 * their runtime type is not fixed.
 */
package com.talbetra.states.version1.model

data class CommunityData(
    val facebook_likes: Any,
    val reddit_accounts_active_48h: Double,
    val reddit_average_comments_48h: Double,
    val reddit_average_posts_48h: Double,
    val reddit_subscribers: Double,
    val telegram_channel_user_count: Any,
    val twitter_followers: Double
)
