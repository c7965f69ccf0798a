/*
 * Shows one of three fixed texts, chosen by the launching intent's boolean extras. onCreate
 * inflates the data-binding layout, then preset fills the title and body and wires the back
 * button.
 */
package com.talbetra.states.version1.policy_and_about_us

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityPolicyAndAboutUsBinding

/**
 * Terms and conditions for "isFrom_login_signUp", about us for "isFrom_aboutUs", otherwise the
 * privacy policy.
 */
class PolicyAndAboutUsActivity : AppCompatActivity() {

    private var mBinding: ActivityPolicyAndAboutUsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_policy_and_about_us)
        preset()
    }

    private fun preset() {
        // Nothing is wired if binding failed and mBinding stayed null.
        mBinding?.let { binding ->
            binding.imageButtonBack.setOnClickListener { onBackPressed() }
            // The checks run in order, so an intent with both extras true gets the terms and
            // conditions; a missing extra reads as false.
            val (title, text) = when {
                intent.getBooleanExtra("isFrom_login_signUp", false) -> R.string.terms_and_conditions to R.string.terms_and_conditions_text
                intent.getBooleanExtra("isFrom_aboutUs", false) -> R.string.about_us to R.string.about_us_text
                else -> R.string.privacy_policy to R.string.privacy_policy_text
            }
            binding.textViewTitlePolicy.setText(title)
            binding.textViewContentPolicy.setText(text)
        }
    }
}
