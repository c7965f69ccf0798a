/*
 * Takes the newly created short dynamic link and passes its text to activity.shareIntent.
 */
package com.talbetra.states.version1.activity.profile

import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
import kotlin.Unit

class DynamicLinkShortLinkHandler(val activity: ProfileActivity): Function1<ShortDynamicLink, Unit> {
    override fun invoke(p1: ShortDynamicLink) {
        val (shortLink, flowchartLink) = p1
        // String templating turns a null shortLink into the text "null".
        activity.shareIntent("$shortLink")
    }
}
