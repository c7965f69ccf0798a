/*
 * Wraps a PostModel as a one-string callback that passes each string to setReg_date, as given.
 */
package com.talbetra.states.version1.fragment.savedOrHideWordsList

import com.talbetra.states.version1.model.ModelMaster
import kotlin.jvm.internal.Lambda

internal class SetRegDate(private val model: ModelMaster.PostModel): Lambda<Unit>(1), (String) -> Unit {
    /**
     * Nothing is parsed or checked here, so any string, even an empty one, reaches setReg_date.
     */
    override fun invoke(s: String) = model.setReg_date(s)
}
