/*
 * Checks a one-time code for a user before password setup: "user_id" and "email" are read from the
 * intent, and the verify button sends them with the typed code. The request goes through masterAPI
 * with method "verify_otp". On SUCCESS an alert's OK opens PasswordGenerateActivity with the same
 * extras, and on FAILED it clears the input. showLoading is switched on before the request and off
 * in every callback, so the button is disabled only while a call is pending.
 */
package com.talbetra.states.version1.activity.otpVerification

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityOtpVerificationBinding
import com.talbetra.states.version1.activity.passwordGenerate.PasswordGenerateActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.json.JSONObject

class OtpVerificationActivity : AppCompatActivity() {
    /**
     * Null only until onCreate sets it; preset and showLoading return early while it is null.
     */
    var mBinding: ActivityOtpVerificationBinding? = null
    private var userId: String? = null
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this,
                R.layout.activity_otp_verification
            )
        initMetaData()
        preset()
    }

    private fun preset() {
        if (mBinding == null) {
            return
        }
        val currentContext = this
        val currentBinding = this.mBinding!!

        currentBinding.imageButtonBack.setOnClickListener {
            onBackPressed()
        }

        currentBinding.relativeButtonVerifyOtp.setOnClickListener {
            // Whitespace-only input such as "   " trims to empty and gets the same alert as an
            // empty field.
            if (currentBinding.editTextOtp.text?.toString()?.trim().isNullOrEmpty()) {
                val message = resources.getString(R.string.please_enter_valid_otp)
                with(MethodMaster) {
                    currentContext.showAlert(message, true, object : MethodMaster.ListnerAlertDialog {
                        // The OK callback does nothing, so the typed text is left as it was.
                        override fun onOkayClick() {
                        }
                    })
                }
            } else if (this.email == null || userId == null) {
                // Nothing to verify without the user id and email from the intent
            } else {
                // The code is trimmed again so the value sent is the same value that passed the
                // empty check.
                callVerifyOtp(currentBinding.editTextOtp.text.toString().trim())
            }
        }
    }

    private fun callVerifyOtp(otp: String) {
        // The button is disabled before the request so a second tap cannot send another request
        // while one is pending.
        showLoading(true)
        val map: HashMap<String, RequestBody> = HashMap<String, RequestBody>()
        map.putSmart("method", "verify_otp")
        // The empty-string fallbacks are not reached from the click handler, which checks both
        // fields for null first.
        map.putSmart("user_id", userId ?: "")
        map.putSmart("otp", otp)
        map.putSmart("email", email ?: "")
        masterAPI("login", map, null, null, false, false, object : ResponseListner {
            override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                // Loading is cleared before the status branch, so the button is usable again
                // whatever status comes back.
                showLoading(false)
                when (status) {
                    EnumStatus.SUCCESS -> {
                        with(MethodMaster) {
                            this@OtpVerificationActivity.showAlert(
                                message,
                                false,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        // All the original extras are forwarded, so the next
                                        // screen gets the same user_id and email. If the intent
                                        // had no extras, OK opens nothing.
                                        val extras = this@OtpVerificationActivity.intent?.extras
                                        if (extras != null) {
                                            this@OtpVerificationActivity.startActivity(
                                                Intent(
                                                    this@OtpVerificationActivity,
                                                    PasswordGenerateActivity::class.java
                                                ).putExtras(
                                                    extras
                                                )
                                            )
                                        }
                                    }

                                })
                        }
                    }
                    EnumStatus.FAILED -> {
                        with(MethodMaster) {
                            this@OtpVerificationActivity.showAlert(
                                message,
                                true,
                                object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        // A rejected code is cleared so the user types a fresh
                                        // one.
                                        this@OtpVerificationActivity.mBinding?.editTextOtp?.setText("")
                                    }

                                })
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onFailure() {
                // A failed call shows no alert and only restores the button.
                showLoading(false)
            }

        })
    }

    fun showLoading(isLoading: Boolean) {
        if (mBinding == null) {
            return
        }
        val currentBinding = this.mBinding!!

        // While loading, the button label is emptied and the progress bar shown; the else branch
        // restores the R.string.verify label.
        if (isLoading) {
            MethodMaster.disableClick(currentBinding.relativeButtonVerifyOtp)
            currentBinding.progressbarLoadingOtp.visibility = View.VISIBLE
            currentBinding.textViewVerifyOtp.text = ""
        } else {
            MethodMaster.enableClick(currentBinding.relativeButtonVerifyOtp)
            currentBinding.progressbarLoadingOtp.visibility = View.GONE
            currentBinding.textViewVerifyOtp.text = resources.getString(R.string.verify)
        }
    }

    /**
     * Each key is read only if present; a missing key leaves its field null, and the verify click
     * then sends nothing.
     */
    private fun initMetaData() {
        val extras = intent?.extras
        extras?.takeIf { it.containsKey("user_id") }?.also {
            this.userId = it.getString("user_id")
        }
        extras?.takeIf { it.containsKey("email") }?.also {
            this.email = it.getString("email")
        }
    }
}
