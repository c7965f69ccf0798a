/*
 * Configures the Android part of a dynamic link. It requires minimum app version 1 and sets a
 * fallback URL pointing to the app's Play Store listing.
 */
package com.talbetra.states.version1.activity.profile

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import kotlin.Unit

object DynamicLinkAndroidParametersInit: Function1<DynamicLink.AndroidParameters.Builder, Unit> {
    override fun invoke(p1: DynamicLink.AndroidParameters.Builder) {
        p1.minimumVersion = 1
        p1.fallbackUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.talbetra.states&hl=en&gl=US")
    }
}
