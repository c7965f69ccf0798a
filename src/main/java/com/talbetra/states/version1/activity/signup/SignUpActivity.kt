/*
 * Collects sign-up details on a form, checks them locally, posts them to the server's register
 * call, then saves the returned profile and token in preferences and moves to the home screen.
 * onCreate binds the layout, and preset wires the click listeners. The gender popup and the date
 * picker fill the gender and dateofbirth fields, which the sign-up button's checks and
 * callRegister read later. The button runs its checks in a fixed order and toasts only the first
 * one that fails. callRegister hides the button label behind a spinner, and both listener
 * callbacks restore it through showButtonLoading.
 */
package com.talbetra.states.version1.activity.signup

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySignUpBinding
import com.talbetra.states.version1.master.MethodMaster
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
import java.util.HashMap

class SignUpActivity : AppCompatActivity() {

    /**
     * Null until onCreate sets it. The sign-up click handler uses !! on it because clicks can only
     * arrive after setContentView has run.
     */
    private var mBinding: ActivitySignUpBinding? = null
    /**
     * Holds a one-letter code, "F", "M" or "O", chosen in the popup. Empty means nothing was
     * picked, and that blocks sign-up.
     */
    private var gender = ""
    /**
     * Stored as year-month-day with a zero-padded month and day for the request. It stays empty
     * when no date is picked, and then the field is left out of the request.
     */
    private var dateofbirth = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before preset, because every listener reaches the views through mBinding.
        mBinding = DataBindingUtil.setContentView(this@SignUpActivity, R.layout.activity_sign_up)
        preset()
    }

    private fun preset() {
        mBinding?.let{
            val activity = this@SignUpActivity
            it.imageButtonBack.setOnClickListener {
                onBackPressed()
            }
            it.textViewGenderSignUp.setOnClickListener {
                MethodMaster.hidesoftkeybord(activity, false, it)
                val popup = PopupMenu(activity, it)
                activity.menuInflater.inflate(R.menu.menu_gender, popup.menu)
                // The text view shows the menu item's title, while the request gets the fixed code
                // from the matching id. An id outside the three cases updates the text but leaves
                // gender unchanged.
                popup.setOnMenuItemClickListener {
                    if (it != null) {
                        val id = it.getItemId()
                        val genderselected = it.getTitle()
                        this@SignUpActivity.mBinding?.textViewGenderSignUp?.setText(genderselected)
                        when (id) {
                            R.id.gender_item_female -> {
                                activity.gender = "F"
                            }
                            R.id.gender_item_male -> {
                                activity.gender = "M"
                            }
                            R.id.gender_item_other -> {
                                activity.gender = "O"
                            }
                        }
                    }
                    // Returning false reports the item click as not consumed by this listener.
                    false
                }
                popup.show()
            }
            it.textViewDobSignUp.setOnClickListener {
                MethodMaster.hidesoftkeybord(activity, false, it)
                // DatePicker months are zero-based, so monthOfYear 0 becomes "01" in the stored
                // value.
                MethodMaster.showDatePicker(activity) { datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    val month = String.format("%02d", monthOfYear + 1)
                    val date = String.format("%02d", dayOfMonth)
                    // The display string passes the zero-based month index to
                    // MethodMaster.getMonth, while the stored string uses the numeric month.
                    val showdate = "$date ${MethodMaster.getMonth(monthOfYear)} $year"
                    activity.dateofbirth = "$year-$month-$date"
                    mBinding?.textViewDobSignUp?.setText(showdate)
                }
            }
            it.tvTermsAndCondition.setOnClickListener {
                activity.startActivity(Intent(activity, PolicyAndAboutUsActivity::class.java).putExtra("isFrom_login_signUp",true))
            }
            // The checks run in this order and stop at the first failure. Date of birth is never
            // checked, so it is optional. The password only has to be non-empty after trimming.
            it.relativeButtonSignUpSignUp.setOnClickListener {
                if (mBinding!!.editTextFullnameSignUp.getTextTrimed().length == 0) {
                    val msg = activity.getString(R.string.please_enter_your_full_name)
                    MethodMaster.showToast(activity, msg)
                } else if (mBinding!!.editTextEmailSignUp.getTextTrimed().length == 0) {
                    val msg = activity.getString(R.string.please_enter_email)
                    MethodMaster.showToast(activity, msg)
                } else if (!MethodMaster.isValidEmail(mBinding!!.editTextEmailSignUp.getTextTrimed())) {
                    val msg = activity.getString(R.string.please_enter_valid_email)
                    MethodMaster.showToast(activity, msg)
                } else if (mBinding!!.editTextPasswordSignUp.getTextTrimed().length == 0) {
                    val msg = activity.getString(R.string.please_enter_password)
                    MethodMaster.showToast(activity, msg)
                } else if (gender.trim().isEmpty()) {
                    val msg = activity.getString(R.string.please_select_gender)
                    MethodMaster.showToast(activity, msg)
                } else if (!mBinding!!.checkBoxTermsAndConditionsSignUp.isChecked) {
                    val msg = activity.getString(R.string.please_check_the_terms_and_conditions_checkbox)
                    MethodMaster.showToast(activity, msg)
                } else {
                    callRegister()
                }
            }
        }
    }

    /**
     * Builds the request from the current form values and the device details saved in Prefs. It
     * then hands the request to masterAPI, and the response comes back through the listener below.
     */
    private fun callRegister() {
        mBinding?.let {
            showButtonLoading(true)
            // putSmart turns each string value into a RequestBody entry under the given key.
            val map = HashMap<String, RequestBody>()
            map.putSmart("method", "do_register")
            map.putSmart("name", mBinding?.editTextFullnameSignUp?.text?.toString()?.trim()?:"")
            // Any device value missing from Prefs is sent as an empty string.
            map.putSmart("udid", Prefs.getString("udid", ""))
            map.putSmart("device_type", Prefs.getString("device_type", ""))
            map.putSmart("device_os", Prefs.getString("device_os", ""))
            map.putSmart("os_version", Prefs.getString("os_version", ""))
            map.putSmart("device_model", Prefs.getString("device_model", ""))
            map.putSmart("mac_address", Prefs.getString("mac_address", ""))
            map.putSmart("gender", gender)
            map.putSmart("email", mBinding?.editTextEmailSignUp?.text?.toString()?.trim()?:"")
            map.putSmart("password", mBinding?.editTextPasswordSignUp?.text?.toString()?.trim()?:"")
            // dob is sent only when the date picker has set a value.
            if (dateofbirth.trim().isNotEmpty()) {
                map.putSmart("dob", dateofbirth)
            }
            masterAPI(this@SignUpActivity, "signup", map, object : ResponseListner {
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    // The spinner is cleared before the status is handled, so the button comes
                    // back on success, failure and unknown statuses alike.
                    showButtonLoading(false)
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // Clears any saved password before the new session values are written.
                            Prefs.remove("password")
                            Prefs.putString("login_via", "manual")

                            //UpdatePrefs
                            ubgetJSONObject(Pair(rootObject, "data")) { jdata ->
                                ubgetJSONString(Pair(jdata, "user_id")) { Prefs.putString("user_id", it) }
                                ubgetJSONString(Pair(jdata, "name")) { Prefs.putString("name", it) }
                                ubgetJSONString(Pair(jdata, "email")) { Prefs.putString("email", it) }
                                ubgetJSONString(Pair(jdata, "mobile")) { Prefs.putString("mobile", it) }
                                ubgetJSONString(Pair(jdata, "gender")) { Prefs.putString("gender", it) }
                                ubgetJSONString(Pair(jdata, "bio")) { Prefs.putString("bio", it) }
                                ubgetJSONString(Pair(jdata, "dob")) { Prefs.putString("dob", it) }
                                ubgetJSONString(Pair(jdata, "photo")) { Prefs.putString("photo", it) }
                                ubgetJSONString(Pair(jdata, "status")) { Prefs.putString("status", it) }
                                ubgetJSONString(Pair(jdata, "is_password_set")) { Prefs.putString("is_password_set", it) }
                            }
                            // The session token comes from a separate extra object, not from data.
                            ubgetJSONObject(Pair(rootObject, "extra")) { jextra ->
                                ubgetJSONString(Pair(jextra, "token")) { Prefs.putString("token", it) }
                            }
                            // Going home after a 300 ms delay lets the Prefs writes above finish
                            // first. clearAllScreenGotoHomeScreen is passed the "signup" tag.
                            Handler(Looper.getMainLooper()).postDelayed({
                                MethodMaster.clearAllScreenGotoHomeScreen(this@SignUpActivity, "signup")
                            }, 300L)
                        }
                        EnumStatus.FAILED -> {
                            // Shows the server's message. The OK callback does nothing, so the
                            // user stays on the form to correct it.
                            MethodMaster.showAlert(this@SignUpActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {}
                            })
                        }
                        else -> {
                        }
                    }
                }

                // Only restores the button. No message is shown on this path.
                override fun onFailure() {
                    showButtonLoading(false)
                }
            })
        }
    }

    /**
     * true hides the label and shows the progress bar. false puts back the sign_up_caps text and
     * removes the bar from the layout.
     */
    private fun showButtonLoading(b: Boolean) {
        mBinding?.let{
            if (b) {
                it.textViewSignUpSignUp.text = ""
                it.progressbarLoadingSignUp.visibility = View.VISIBLE
            } else {
                it.textViewSignUpSignUp.text = this.resources.getString(R.string.sign_up_caps)
                it.progressbarLoadingSignUp.visibility = View.GONE
            }
        }
    }

}
