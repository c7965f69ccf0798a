/*
 * Sets the iOS part of a dynamic link: the App Store id and a minimum app version of 1.0.1.
 */
package com.talbetra.states.version1.activity.profile

import com.google.firebase.dynamiclinks.DynamicLink
import kotlin.Unit

object DynamicLinkIosParametersInit: Function1<DynamicLink.IosParameters.Builder, Unit> {
    override fun invoke(p1: DynamicLink.IosParameters.Builder) {
        p1.appStoreId = "YOUR_APP_STORE_ID"
        p1.minimumVersion = "1.0.1"
    }
}
