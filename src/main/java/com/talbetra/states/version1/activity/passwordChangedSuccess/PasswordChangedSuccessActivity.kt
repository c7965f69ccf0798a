/*
 * Confirms a password change and leaves only one way out: the back image, the back-to-login text
 * and the system back all call goToLogin, which runs MethodMaster.logoutFully(this, true).
 */
package com.talbetra.states.version1.activity.passwordChangedSuccess

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityPasswordChangedSuccessBinding
import com.talbetra.states.version1.master.MethodMaster

class PasswordChangedSuccessActivity : AppCompatActivity() {
    private var mBinding : ActivityPasswordChangedSuccessBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_password_changed_success
        )

        preset()
    }

    private fun preset() {
        if(mBinding==null){
            return
        }
        val currentBinding = this.mBinding!!

        currentBinding.imageButtonBack.setOnClickListener {
            this.goToLogin()
        }
        currentBinding.textViewButtonBackToLogin.setOnClickListener {
            this.goToLogin()
        }
    }

    /**
     * super is not called, so back goes through the logout path and does not just close this
     * screen.
     */
    override fun onBackPressed() {
        goToLogin()
    }

    private fun goToLogin() {
        MethodMaster.logoutFully(this, true)
    }
}
