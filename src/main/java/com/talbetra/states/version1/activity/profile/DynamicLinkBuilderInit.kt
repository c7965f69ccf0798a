/*
 * Fills a Firebase dynamic link builder for the given invitation link. It sets the deep link and
 * the domain prefix, then hands the Android, iOS and social preview settings to the three
 * singleton initializers in this package.
 */
package com.talbetra.states.version1.activity.profile

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import kotlin.Unit

class DynamicLinkBuilderInit(val invitationLink: String): Function1<DynamicLink.Builder, Unit> {
    override fun invoke(p1: DynamicLink.Builder) {
        p1.link = Uri.parse(invitationLink)
        p1.domainUriPrefix = "https://links.example"
        p1.androidParameters("com.talbetra.states", DynamicLinkAndroidParametersInit)
        p1.iosParameters("com.talbetra.states", DynamicLinkIosParametersInit)
        p1.socialMetaTagParameters(DynamicLinkSocialMetaTagInit)
    }
}
