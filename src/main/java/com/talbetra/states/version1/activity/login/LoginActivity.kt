/*
 * Runs the sign-in screen. On create it inflates the data-bound layout, keeps the OneSignal user
 * id as the stored "udid" if none is saved yet, and wires the forgot-password, sign-in, sign-up
 * and terms links. The sign-in tap checks email, password and the terms checkbox in that order,
 * then callLogin posts a "do_login" request carrying the stored device fields through masterAPI. A
 * successful reply copies the user fields and the token into Prefs and then leaves for the home
 * screen, while a failed reply shows the server message in an alert. showButtonLoading swaps the
 * button label for a spinner and blocks taps from the moment the request is sent until a reply or
 * failure arrives.
 */
package com.talbetra.states.version1.activity.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.onesignal.OneSignal
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityLoginBinding
import com.talbetra.states.version1.activity.forgotPassword.ForgotPasswordActivity
import com.talbetra.states.version1.activity.signup.SignUpActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.MethodMaster.clearAllScreenGotoHomeScreen
import com.talbetra.states.version1.master.MethodMaster.disableClick
import com.talbetra.states.version1.master.MethodMaster.enableClick
import com.talbetra.states.version1.master.MethodMaster.isValidEmail
import com.talbetra.states.version1.master.MethodMaster.showAlert
import com.talbetra.states.version1.master.MethodMaster.showToast
import com.talbetra.states.version1.master.getTextTrimed
import com.talbetra.states.version1.policy_and_about_us.PolicyAndAboutUsActivity
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import okhttp3.RequestBody
import org.json.JSONObject


/**
 * Keeps no login state of its own: every value read back later, such as the device id, the user
 * fields and the token, goes through Prefs.
 */
class LoginActivity : AppCompatActivity()
{

    /**
     * Null until setContentView in onCreate returns, so every use goes through safe calls and the
     * null checks in preset and showButtonLoading.
     */
    private var mBinding: ActivityLoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(
            this@LoginActivity,
            R.layout.activity_login
        )

        // Runs after the binding is assigned, because preset attaches all the click listeners
        // through mBinding.
        preset()
    }

    /**
     * Sets the stored device id, attaches the listeners, and schedules the one-time policy screen.
     */
    private fun preset()
    {
        // getDeviceState can return null, and so can userId inside it, so both are read with safe
        // calls and the device id is only written when a userId exists.
        val deviceState = OneSignal.getDeviceState()
        val userId = deviceState?.userId
        Log.i("Debug", "device: $deviceState")
        Log.i("Debug", "userId: $userId")
        if (userId != null) {
            // check if device id exists, else add new
            val device_id = Prefs.getString("udid", "")
            // Only an empty or blank saved "udid" is replaced, so the first id stored stays in
            // place. For example, a saved blank value is replaced by the current userId, but a
            // saved non-blank value is kept even when OneSignal later reports a different id.
            if (device_id.trim().isEmpty()) {
                Prefs.putString("udid", userId)
            }
        }

        if (mBinding != null)
        {
            // Passes the typed email on to ForgotPasswordActivity only when isValidEmail accepts
            // the trimmed text, otherwise it sends an empty string under the "email" extra.
            mBinding?.textViewButtonForgotPasswordLogin?.setOnClickListener {
                startActivity(
                    Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
                        .putExtra(
                            "email",
                            if (isValidEmail(mBinding?.editTextEmailLogin?.text.toString().trim()))
                                mBinding?.editTextEmailLogin?.text.toString().trim()
                            else ""
                        )
                )
            }

            // Checks run in a fixed order (email, password, terms checkbox), and only the first
            // one that fails shows a toast; callLogin is reached only when all three pass.
            mBinding?.relativeButtonSignInLogin?.setOnClickListener {
                val email = mBinding?.editTextEmailLogin?.getTextTrimed()
                // Compared with true so that a null result, which happens when the binding or view
                // is missing, does not count as empty.
                if (email?.isEmpty() == true)
                {
                    showToast(this@LoginActivity, getString(R.string.please_enter_email))
                }
                else
                {
                    val password = mBinding?.editTextPasswordLogin?.getTextTrimed()
                    if (password?.isEmpty() == true)
                    {
                        showToast(this@LoginActivity, getString(R.string.please_enter_password))
                    }
                    else
                    {
                        // A missing checkbox counts as unchecked, because null == true is false.
                        val isTNCchecked = mBinding?.checkBoxTermsAndConditionsLogin?.isChecked == true
                        if (!isTNCchecked) showToast(this@LoginActivity,
                            getString(R.string.please_check_the_terms_and_conditions_checkbox))
                        else callLogin(mBinding?.editTextEmailLogin?.text.toString().trim(), mBinding?.editTextPasswordLogin?.text.toString().trim())
                    }
                }
            }

            mBinding?.textViewButtonSignUpLogin?.setOnClickListener {
                startActivity(
                    Intent(
                        this@LoginActivity,
                        SignUpActivity::class.java
                    )
                )
            }
            
            // Opens the policy screen with "isFrom_login_signUp" set, the same extra the
            // first-launch path below sends.
            mBinding?.tvTermsAndCondition?.setOnClickListener {

                startActivity(Intent(this@LoginActivity, PolicyAndAboutUsActivity::class.java).
                putExtra("isFrom_login_signUp", true))

            }
        }

        // is_first_time_login opens policy and about us at start
        val is_first_time_login = Prefs.getBoolean("is_first_time_login", false)

        // The flag is read once before the post. The 300 ms delay runs after the listeners are
        // attached and only launches the policy screen when the stored flag is true; its default
        // is false when the key is absent.
        Handler(Looper.getMainLooper())
            .postDelayed({
                // The flag is cleared right after the screen is started, so a later preset in
                // another launch reads false and does not open it again.
                if (is_first_time_login) {
                    startActivity(
                        Intent(this@LoginActivity, PolicyAndAboutUsActivity::class.java)
                            .putExtra("isFrom_login_signUp", true)
                            .putExtra("is_first_time_login", is_first_time_login)
                    )
                    // set is_first_time_login false
                    Prefs.putBoolean("is_first_time_login", false)
                }
            }, 300)
    }

    /**
     * Builds the multipart field map, sends it to the "login" endpoint, and handles the reply
     * through the listener below.
     */
    private fun callLogin(email: String, password: String) {

        // Blocks the buttons before the request is built, so repeated taps cannot start a second
        // login while this one is pending.
        showButtonLoading(true)

        // Each field is added with putSmart, and the values are taken as they were passed in:
        // callLogin receives trimmed text from the sign-in listener.
        val requestBodyMap = HashMap<String, RequestBody?>()

        requestBodyMap.putSmart("method", "do_login")
        requestBodyMap.putSmart("username", email)
        requestBodyMap.putSmart("password", password)
        // device info
        val device_id = Prefs.getString("udid", "")
        requestBodyMap.putSmart("udid", device_id)
        val device_type = Prefs.getString("device_type", "")
        requestBodyMap.putSmart("device_type", device_type)
        val device_os = Prefs.getString("device_os", "")
        requestBodyMap.putSmart("device_os", device_os)
        val os_version = Prefs.getString("os_version", "")
        requestBodyMap.putSmart("os_version", os_version)
        val device_model = Prefs.getString("device_model", "")
        requestBodyMap.putSmart("device_model", device_model)
        val mac_address = Prefs.getString("mac_address", "")
        requestBodyMap.putSmart("mac_address", mac_address)

        this@LoginActivity.masterAPI(
            "login",
            requestBodyMap,
            responseListner = object : ResponseListner {

                override fun onResponse(
                    status: EnumStatus,
                    message: String,
                    rootObject: JSONObject
                ) {

                    // Runs before the status is examined, so the button is restored on success, on
                    // failure and on any other status.
                    showButtonLoading(false)

                    when (status) {
                        // Clears the stored "password" key and marks the login as "manual" before
                        // copying each user field from the "data" object into a Prefs key of the
                        // same name.
                        EnumStatus.SUCCESS -> {

                            Prefs.remove("password")

                            Prefs.putString(
                                "login_via",
                                "manual"
                            )

                            // get user data from data object

                            ubgetJSONObject(Pair(rootObject, "data")) { jdata ->

                                ubgetJSONString(Pair(jdata, "user_id")) { user_id ->
                                    Prefs.putString(
                                        "user_id",
                                        user_id
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "name")) { name ->
                                    Prefs.putString(
                                        "name",
                                        name
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "email")) { email ->
                                    Prefs.putString(
                                        "email",
                                        email
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "mobile")) { mobile ->
                                    Prefs.putString(
                                        "mobile",
                                        mobile
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "gender")) { gender ->
                                    Prefs.putString(
                                        "gender",
                                        gender
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "dob")) { dob ->
                                    Prefs.putString(
                                        "dob",
                                        dob
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "photo")) { photo ->
                                    Prefs.putString(
                                        "photo",
                                        photo
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "status")) { status ->
                                    Prefs.putString(
                                        "status",
                                        status
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "is_password_set")) { is_password_set ->
                                    Prefs.putString(
                                        "is_password_set",
                                        is_password_set
                                    )
                                }

                                ubgetJSONString(Pair(jdata, "bio")) { bio ->
                                    Prefs.putString(
                                        "bio",
                                        bio
                                    )
                                }
                            }

                            // get token data from extra object

                            ubgetJSONObject(Pair(rootObject, "extra")) { jextra ->
                                ubgetJSONString(Pair(jextra, "token")) { token ->
                                    Prefs.putString(
                                        "token",
                                        token
                                    )
                                }
                            }
                            // go to home screen

                            Handler(Looper.getMainLooper())
                                .postDelayed({
                                    this@LoginActivity.clearAllScreenGotoHomeScreen()
                                }, 300)
                        }
                        // Shows the server's message in an alert with an OK listener; the screen
                        // stays open so the user can retry.
                        EnumStatus.FAILED -> {
                            // Alert
                            this@LoginActivity
                                .showAlert(
                                    message,
                                    listner = object : MethodMaster.ListnerAlertDialog {

                                        override fun onOkayClick() {

                                        }
                                    })
                        }
                        else -> {
                        }
                    }
                }

                // Only restores the button; no message is shown for this path.
                override fun onFailure() {
                    showButtonLoading(false)
                }
            }
        )
    }

    /**
     * Both branches change the same four controls, so the sign-in, checkbox, sign-up and
     * forgot-password views are all blocked or all usable together.
     */
    private fun showButtonLoading(isShow: Boolean)
    {
        if (mBinding != null)
        {
            if (isShow)
            {
                // The label is emptied so that only the spinner shows inside the sign-in button
                // while loading.
                mBinding?.textViewSignInLogin?.setText("")
                mBinding?.progressbarLoadingLogin?.setVisibility(View.VISIBLE)

                mBinding?.relativeButtonSignInLogin?.disableClick()
                mBinding?.checkBoxTermsAndConditionsLogin?.disableClick()
                mBinding?.textViewButtonSignUpLogin?.disableClick()
                mBinding?.textViewButtonForgotPasswordLogin?.disableClick()
            }
            else
            {
                // Puts back the label from the string resource, which undoes the empty text set
                // during loading.
                mBinding?.textViewSignInLogin
                    ?.setText(resources.getString(R.string.sign_in))
                mBinding?.progressbarLoadingLogin?.setVisibility(View.GONE)

                mBinding?.relativeButtonSignInLogin?.enableClick()
                mBinding?.checkBoxTermsAndConditionsLogin?.enableClick()
                mBinding?.textViewButtonSignUpLogin?.enableClick()
                mBinding?.textViewButtonForgotPasswordLogin?.enableClick()
            }
        }
    }
}
