/*
 * Opens the profile screen for a given user: it reads "user_id" and "isFrom" from the launching
 * intent, starts ProfileActivity with them and finishes itself in the same onCreate pass. If the
 * intent has no "user_id", nothing is started and this activity stays on its own layout. The back
 * handler reports RESULT_OK to the caller once onButtonClick has run.
 */
package com.talbetra.states.version1.activity.other_user_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityOtherUserProfileBinding
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.fragment.tab4.Tab4FragmentHome

class OtherUserProfileActivity : AppCompatActivity() {

    private var mBinding: ActivityOtherUserProfileBinding? = null
    private var mContext: Context? = null
    /**
     * Stays null when the intent has no "user_id" key, which makes preset return without starting
     * ProfileActivity.
     */
    private var otherUserId: String? = null
    private var isFrom: String? = null
    /**
     * Set only by onButtonClick; onBackPressed reads it to decide whether RESULT_OK goes back to
     * the caller.
     */
    private var isButtonClick = false
    private var tab4FragmentHome: Tab4FragmentHome? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_other_user_profile
        )

        mContext = this

        initMetaData()
        preset()
    }

    private fun initMetaData() {
        val extras = intent?.extras
        extras?.takeIf { it.containsKey("user_id") }?.also {
            this.otherUserId = it.getString("user_id")
        }
        extras?.takeIf { it.containsKey("isFrom") }?.also {
            isFrom = it.getString("isFrom")
        }
    }


    private fun preset() {
        if (mBinding == null || this.otherUserId == null) {
            return
        }
        val currentUserId = this.otherUserId!!

        // Own profile opens without a user id
        val intent = Intent(this, ProfileActivity::class.java)
        // Example: if the stored id is "42" and the extra is "42", ProfileActivity gets no user_id
        // and shows the own profile; an extra of "43" is passed on.
        if (currentUserId != Prefs.getString("user_id", "")) {
            intent.putExtra("user_id", currentUserId)
        }
        intent.putExtra("isFrom", isFrom)
        // ProfileActivity's result (RESULT_OK after a follow change) goes to the screen that opened this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        // Finishing here means back from ProfileActivity returns to the screen that opened this
        // one, not to this empty screen.
        finish()
    }

    fun onButtonClick() {
        isButtonClick = true
    }

    override fun onBackPressed() {
        // RESULT_OK is set only after onButtonClick; otherwise back leaves without setting a
        // result.
        if (isButtonClick) {
            setResult(RESULT_OK)
            finish()
        }
        super.onBackPressed()
    }
}
