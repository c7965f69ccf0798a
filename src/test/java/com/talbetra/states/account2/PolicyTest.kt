/*
 * Checks that the terms link on login, and the privacy policy and about-us rows in settings, each
 * open the policy page with the matching title and text.
 */
package com.talbetra.states.account2

import android.app.Activity
import android.widget.TextView
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.version1.activity.settings.SettingsActivity
import com.talbetra.states.version1.policy_and_about_us.PolicyAndAboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PolicyTest {
    /**
     * read taps a link, takes the activity that the tap started, and compares the page's title and
     * content views with the given string resources as plain strings.
     */
    private fun read(from: Activity, link: Int, title: Int, text: Int) {
        val page = nextScreen(from.tap(link)) as PolicyAndAboutUsActivity
        assertEquals(page.getString(title), page.findViewById<TextView>(R.id.text_view_title_policy).text.toString())
        assertEquals(page.getString(text), page.findViewById<TextView>(R.id.text_view_content_policy).text.toString())
    }

    @Test
    fun readTheTermsPrivacyPolicyAndAboutUs() {
        read(open<LoginActivity>(), R.id.tvTermsAndCondition, R.string.terms_and_conditions, R.string.terms_and_conditions_text)
        // One settings screen serves both rows, because read only starts the page and leaves
        // settings open.
        val settings = open<SettingsActivity>()
        read(settings, R.id.linear_layout_button_privacy_policy, R.string.privacy_policy, R.string.privacy_policy_text)
        read(settings, R.id.linear_layout_button_about_us, R.string.about_us, R.string.about_us_text)
    }
}
