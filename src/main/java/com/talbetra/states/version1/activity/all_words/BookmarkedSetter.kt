package com.talbetra.states.version1.activity.all_words

import com.talbetra.states.version1.model.ModelMaster

/**
 * Stores the raw string; CallBookMarkApiResponse treats only "1" as bookmarked.
 */
class BookmarkedSetter(private val model: ModelMaster.PostModel) : ((String) -> Unit) {
    override fun invoke(value: String) {
        model.set_bookmarked(value)
    }
}
