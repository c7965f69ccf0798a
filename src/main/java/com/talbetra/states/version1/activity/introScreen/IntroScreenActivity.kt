/*
 * Shows the intro pages in a pager fed by the inner adapter from the pages list. The next button
 * moves forward one page at a time. On the last page, next takes the same exit as skip: goToLogin
 * writes two preference flags, starts the login screen and finishes this activity, so back from
 * login does not return here.
 */
package com.talbetra.states.version1.activity.introScreen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityIntroScreenBinding
import com.talbetra.states.databinding.AdapterIntroScreenBinding
import com.talbetra.states.version1.activity.login.LoginActivity

/**
 * First-run pages. Skip or next on the last page records "seen_intro" for the splash screen and
 * "is_first_time_login" for the policy popup in LoginActivity, then goes on to login.
 */
class IntroScreenActivity : AppCompatActivity() {

    /**
     * Set once in onCreate; preset and the click handlers reach the views only through it.
     */
    private var mBinding: ActivityIntroScreenBinding? = null

    /**
     * Each pair is a title resource and a description resource in page order. The size of this
     * list sets both the adapter's item count and the page where next stops advancing.
     */
    private val pages = listOf(
        R.string.intro_title_1 to R.string.intro_description_1,
        R.string.intro_title_2 to R.string.intro_description_2,
        R.string.intro_title_3 to R.string.intro_description_3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_intro_screen)
        preset()
    }

    private fun preset() {
        mBinding?.let { binding ->
            binding.viewPagerIntroScreen.adapter = IntroScreenAdapter()
            binding.textViewSkipIntroScreen.setOnClickListener { goToLogin() }
            binding.textViewNextIntroScreen.setOnClickListener {
                // With three pages, next from index 0 or 1 moves to index 1 or 2. From index 2,
                // next becomes 3, which is not below 3, so the else branch goes to login.
                val next = binding.viewPagerIntroScreen.currentItem + 1
                if (next < pages.size) binding.viewPagerIntroScreen.currentItem = next else goToLogin()
            }
        }
    }

    /**
     * Both flags are written before the login screen starts, so later screens read them as set
     * whichever button led here.
     */
    private fun goToLogin() {
        Prefs.putBoolean("seen_intro", true)
        Prefs.putBoolean("is_first_time_login", true)
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing drops this activity from the back stack.
        finish()
    }

    inner class IntroScreenAdapter : RecyclerView.Adapter<IntroScreenAdapter.Tempo>() {

        /**
         * Holds the data binding of one inflated page view.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * DataBindingUtil.bind can return null; onBindViewHolder then leaves that page's texts
             * unset.
             */
            var mBinding: AdapterIntroScreenBinding? = DataBindingUtil.bind(itemView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            return Tempo(LayoutInflater.from(parent.context).inflate(R.layout.adapter_intro_screen, parent, false))
        }

        override fun getItemCount(): Int = pages.size

        /**
         * The position indexes straight into pages, which is safe because getItemCount returns
         * pages.size.
         */
        override fun onBindViewHolder(holder: Tempo, position: Int) {
            holder.mBinding?.let {
                it.textViewTitleIntroScreen.setText(pages[position].first)
                it.textViewDescriptionIntroScreen.setText(pages[position].second)
            }
        }
    }
}
