/*
 * Collects an email address and starts either a PIN reset or a password reset, chosen by the
 * isFrom extra. initMetaData reads the optional email and isFrom extras. preset then prefills the
 * field, sets the heading and description for the chosen mode, and wires the back and send
 * buttons. The send button checks the trimmed email, then calls callForgotPinApi when isFrom
 * equals "forget_pin" and callForgotPassword otherwise. Each call shows the loading state before
 * the request and clears it in both listener callbacks. On success an alert's OK button opens
 * PinLockActivity or OtpVerificationActivity, while FAILED only shows the message.
 */
package com.talbetra.states.version1.activity.forgotPassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityForgotPasswordBinding
import com.talbetra.states.version1.activity.otpVerification.OtpVerificationActivity
import com.talbetra.states.version1.activity.pin_lock.PinLockActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString

import okhttp3.RequestBody

import org.json.JSONObject

class ForgotPasswordActivity : AppCompatActivity() {
    /**
     * Set to this in onCreate; preset and the PIN success path use it as the Context.
     */
    internal var mContext: Context? = null
    private var isFrom: String? = null
    private var email: String? = null
    private var mBinding: ActivityForgotPasswordBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        mContext = this
        initMetaData()
        preset()
    }

    private fun initMetaData() {
        // A missing key leaves the field null; an isFrom of null or of any value other than
        // "forget_pin" puts the screen in password mode.
        intent?.extras?.let {
            if (it.containsKey("email")) it else null
        }?.let {
            email = it.getString("email")
        }
        intent?.extras?.let {
            if (it.containsKey("isFrom")) it else null
        }?.let {
            isFrom = it.getString("isFrom")
        }

    }

    private fun preset() {
        // Nothing is set up unless both mBinding and mContext are non-null; onCreate assigns both
        // before calling preset.
        mBinding?.let { binding ->
            mContext?.let { context ->
                email?.let { binding.editTextEmailForgot.setText(it) }
                if (isFrom == "forget_pin") {
                    binding.heading.text = context.getString(R.string.forgot_pin_without_questionmark)
                    binding.description.text = context.getString(R.string.please_enter_your_email_address_you_will_receive_temporary_pin_via_email)
                } else {
                    binding.heading.text = context.getString(R.string.forgot_password)
                    binding.description.text = context.getString(R.string.please_enter_your_email_address_you_will_receive_to_create_new_otp_via_email)
                }
                binding.imageButtonBack.setOnClickListener {
                    onBackPressed()
                }
                binding.relativeButtonSendOtpForgot.setOnClickListener {
                    // A null text is passed as an empty string; any address isValidEmail rejects
                    // shows the please_enter_valid_email toast and sends no request.
                    if (MethodMaster.isValidEmail(binding.editTextEmailForgot.text?.toString()?.trim()
                                ?: "")
                    ) {
                        if (isFrom == "forget_pin") {
                            callForgotPinApi(binding.editTextEmailForgot.text.toString().trim())
                        } else {
                            callForgotPassword(binding.editTextEmailForgot.text.toString().trim())
                        }
                    } else {
                        MethodMaster.showToast(this, getString(R.string.please_enter_valid_email))
                    }
                }
            }
        }
    }

    /**
     * Builds a RequestBody map holding method "forget_pin" and the email, and hands it to
     * masterAPI with "pin" and the listener below.
     */
    private fun callForgotPinApi(username: String) {
        showLoading(true)
        val rsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(rsMap, "method", "forget_pin")
        putSmart(rsMap, "email", username)
        masterAPI(
            this,
            "pin",
            rsMap,
            null,
            null,
            false,
            false,
            object : ResponseListner {
                override fun onFailure() {
                    showLoading(false)
                }

                // Loading is cleared before the status is checked, so the button works again
                // whatever the outcome; statuses other than SUCCESS and FAILED show nothing.
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    showLoading(false)
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            MethodMaster.showAlert(this@ForgotPasswordActivity, message, false,object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                    // Opens PinLockActivity with forget_pin set to true; finish is
                                    // not called, so this screen stays on the back stack.
                                    startActivity(
                                        Intent(
                                            mContext,
                                            PinLockActivity::class.java
                                        ).putExtra("forget_pin", true)
                                    )
                                }
                            })
                        }
                        EnumStatus.FAILED -> MethodMaster.showAlert(this@ForgotPasswordActivity, message, false,object : MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {

                            }
                        })
                        else -> {
                        }
                    }
                }
            })

    }

    /**
     * While loading, the send button is disabled, its label emptied and the progress bar shown;
     * false undoes all three and restores the send_otp label.
     */
    fun showLoading(b: Boolean) {
        mBinding?.let { binding ->
            if (b) {
                MethodMaster.disableClick(binding.relativeButtonSendOtpForgot)
                binding.progressbarLoadingForgot.visibility = View.VISIBLE
                binding.textViewSendOtpForgot.text = ""
            } else {
                MethodMaster.enableClick(binding.relativeButtonSendOtpForgot)
                binding.progressbarLoadingForgot.visibility = View.GONE
                binding.textViewSendOtpForgot.text = resources.getString(R.string.send_otp)
            }
        }
    }

    /**
     * Same flow as callForgotPinApi but with method "forgot_password" and "login"; the entered
     * email, held in username, is also passed on to the next screen.
     */
    private fun callForgotPassword(username: String) {
        showLoading(true)
        val rsMap: HashMap<String, RequestBody> = HashMap()
        putSmart(rsMap, "method", "forgot_password")
        putSmart(rsMap, "email", username)
        masterAPI(
            this,
            "login",
            rsMap,
            null,
            null,
            false,
            false,
            object : ResponseListner {
                override fun onFailure() {
                    showLoading(false)
                }

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    showLoading(false)
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            MethodMaster.showAlert(this@ForgotPasswordActivity, message, false,object : MethodMaster.ListnerAlertDialog {
                                // The OTP screen is started from inside the ubgetJSONObject block
                                // on "data" and the ubgetJSONString block on "user_id", and it
                                // receives that user_id together with the email.
                                override fun onOkayClick() {
                                    (rootObject to "data").ubgetJSONObject {
                                        (it to "user_id").ubgetJSONString { me ->
                                            startActivity(
                                                Intent(
                                                    this@ForgotPasswordActivity,
                                                    OtpVerificationActivity::class.java
                                                )
                                                    .putExtra("user_id", me)
                                                    .putExtra("email", username)
                                            )
                                        }
                                    }
                                }
                            })
                        }
                        // The failure alert only dismisses, leaving the user on this screen to
                        // correct the email and try again.
                        EnumStatus.FAILED -> MethodMaster.showAlert(this@ForgotPasswordActivity, message, false,object : MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {

                            }
                        })
                        else -> {
                        }
                    }
                }
            })
    }
}
