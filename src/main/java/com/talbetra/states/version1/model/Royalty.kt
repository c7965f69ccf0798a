package com.talbetra.states.version1.model

/** Rarible royalties are parts {account, value}, the same shape as the creators. */
typealias Royalty = CreatorX

typealias RoyaltyDetails = CreatorXDetails
