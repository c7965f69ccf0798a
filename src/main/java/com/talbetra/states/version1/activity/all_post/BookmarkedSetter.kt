package com.talbetra.states.version1.activity.all_post

import com.talbetra.states.version1.model.ModelMaster

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * The value stored here is what BookmarkResponse later compares with "1".
 */
class BookmarkedSetter(private val model: ModelMaster.PostModel): Function1<String, Unit> {
    override fun invoke(p1: String) {
        model.set_bookmarked(p1)
    }
}
