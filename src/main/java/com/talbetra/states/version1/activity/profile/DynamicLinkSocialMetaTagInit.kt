/*
 * Sets the preview title and description that social apps display when the shared profile link is
 * posted.
 */
package com.talbetra.states.version1.activity.profile

import com.google.firebase.dynamiclinks.DynamicLink
import kotlin.Unit

object DynamicLinkSocialMetaTagInit: Function1<DynamicLink.SocialMetaTagParameters.Builder, Unit> {
    override fun invoke(p1: DynamicLink.SocialMetaTagParameters.Builder) {
        p1.title = "STATE"
        p1.description = "Hey, Check my profile on the STATE application"
    }
}
