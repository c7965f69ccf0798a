/*
 * A four-digit PIN screen that checks a stored PIN, creates a new one with a confirm step, or
 * replaces one after an old or temporary PIN, with an optional fingerprint path. Intent extras set
 * the mode flags, and preset then sets the prompt and wires the keypad. Each digit goes into
 * stringBuilderPin, and checkCount acts as the state machine once four digits are in. Creating or
 * changing a PIN ends with a "pin" request whose success saves pin and is_pin_set to Prefs. The
 * fingerprint path generates an AndroidKeyStore key, builds a cipher and hands a CryptoObject to
 * FingerprintHandler, and fingerScanResult turns a scan outcome into navigation.
 */
package com.talbetra.states.version1.activity.pin_lock

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityPinLockBinding
import com.talbetra.states.databinding.DialogBiometricScanningBinding
import com.talbetra.states.version1.activity.forgotPassword.ForgotPasswordActivity
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.version1.master.FingerprintHandler
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

/**
 * The mode flags can be on at the same time. In change or forgot mode, the first entry is taken as
 * the old or temporary PIN, then isCreateNewPin turns on, then isConfirmNewPin. The screen
 * therefore walks through three four-digit entries before any request is sent.
 */
class PinLockActivity : AppCompatActivity() {
    private var mContext: Context? = null
    private var mBinding: ActivityPinLockBinding? = null
    /**
     * Holds the first entry of a new PIN so the confirm entry can be compared with it. In change
     * or forgot mode it briefly holds the old PIN and is overwritten by the next entry.
     */
    private var currentPin: String? = null
    /**
     * Sent as old_pin in the edit_pin request. It stays null unless the change or forgot branch of
     * checkCount has run.
     */
    private var oldPin: String? = null
    /**
     * checkCount tests this first, so once it is set it wins over every other flag. This class
     * only ever sets it to true.
     */
    private var isConfirmNewPin = false
    private var isCreateNewPin = false
    private var isChangePin = false
    var isFromForgotPin = false
    /**
     * Only the value "is_from_splash" is compared, in goToNextScreen.
     */
    private var isFrom: String? = null
    /**
     * Digit buffer. setToStringBuilder caps it at four characters, and clearPassword swaps it for
     * a new builder.
     */
    private var stringBuilderPin = StringBuilder()
    private var isBiometricAvailable = false
    private var dialogBinding: DialogBiometricScanningBinding? = null
    private var biometricDialog: Dialog?=null

    /**
     * Filled by generateKey and read again by cipherInit under the same alias, keySoreName, so
     * generateKey must run first.
     */
    private var keyStore: KeyStore? = null
    private val keySoreName: String = "PinLock"
    /**
     * Built by cipherInit and wrapped in the CryptoObject passed to the fingerprint scan.
     */
    private var cipher: Cipher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pin_lock)
        mContext = this
        isPinLockActivityOpen = true
        // getIntentData must run before preset, because preset reads the flags to pick the prompt
        // and to decide whether to offer fingerprint.
        getIntentData()
        preset()
    }

    /**
     * Each key is read only when present, so a missing key keeps its false or null default. With
     * no extras the screen is in plain verify mode.
     */
    private fun getIntentData() {
        val bundle = intent?.extras
        if (bundle != null) {
            if (bundle.containsKey("create_new_pin")) {
                isCreateNewPin = bundle.getBoolean("create_new_pin")
            }
            if (bundle.containsKey("change_pin")) {
                isChangePin = bundle.getBoolean("change_pin")
            }
            if (bundle.containsKey("forget_pin")) {
                isFromForgotPin = bundle.getBoolean("forget_pin")
            }
            if (bundle.containsKey("isFrom")) {
                isFrom = bundle.getString("isFrom")
            }
        }
    }

    private fun preset() {
        if (mBinding != null && mContext != null) {
            // Fingerprint is offered whenever the screen was not opened to create a PIN, and only
            // when both availability values are true. The third callback value is ignored.
            if (!isCreateNewPin) {
                MethodMaster.biometricIsWorkOrNot(mContext) { isDeviceBiometricHw, isBiometric, _ ->
                    if (isDeviceBiometricHw && isBiometric) {
                        doBiometricWork()
                    }
                }
            }
            // Each changeModeTo call overwrites the prompt and clears the entry, so the later
            // calls win. For example, change_pin=true leaves the old_pin prompt even though create
            // ran first with false and set enter_pin.
            changeModeToCreate(mode = isCreateNewPin)
            if (isChangePin) changeModeToChange(mode = isChangePin)
            if (isFromForgotPin) changeModeToForgotPin(mode = isFromForgotPin)
            mBinding!!.num1.setOnClickListener { setToStringBuilder("1") }
            mBinding!!.num2.setOnClickListener { setToStringBuilder("2") }
            mBinding!!.num3.setOnClickListener { setToStringBuilder("3") }
            mBinding!!.num4.setOnClickListener { setToStringBuilder("4") }
            mBinding!!.num5.setOnClickListener { setToStringBuilder("5") }
            mBinding!!.num6.setOnClickListener { setToStringBuilder("6") }
            mBinding!!.num7.setOnClickListener { setToStringBuilder("7") }
            mBinding!!.num8.setOnClickListener { setToStringBuilder("8") }
            mBinding!!.num9.setOnClickListener { setToStringBuilder("9") }
            mBinding!!.num0.setOnClickListener { setToStringBuilder("0") }
            // The emptiness check keeps setLength from being called with -1 on an empty buffer.
            // checkCount then redraws the dots and re-enables the digits.
            mBinding!!.backSpace.setOnClickListener {
                if (stringBuilderPin.toString().trim { it <= ' ' }.isNotEmpty()) {
                    stringBuilderPin.setLength(stringBuilderPin.length - 1)
                }
                checkCount()
            }
            // Opens the forgot-password screen tagged "forget_pin" and does not finish this one.
            mBinding!!.forgotPin.setOnClickListener {
                val intent = Intent(mContext, ForgotPasswordActivity::class.java)
                intent.putExtra("isFrom", "forget_pin")
                startActivity(intent)
            }
        }
    }

    /**
     * Each call inflates a new dialog and replaces dialogBinding, so the tint and shake methods
     * always act on the latest icon. The dialog cannot be cancelled by Back or an outside touch,
     * and "use PIN" only dismisses it, leaving the keypad.
     */
    private fun showBioDialog() {
        if (mContext != null) {

            dialogBinding = DialogBiometricScanningBinding.bind(layoutInflater.inflate(R.layout.dialog_biometric_scanning,null))
            biometricDialog = Dialog(mContext!!)
            biometricDialog?.setContentView(dialogBinding!!.root)
            biometricDialog?.setCancelable(false)
            biometricDialog?.setCanceledOnTouchOutside(false)
            // Sets the starting tint of the icon before any scan result. greenSignalFinger and
            // redAlertToFinger later retint the same drawable.
            makeGrayFingerLogo(dialogBinding!!.fingerIcon)
            val mDialog = AlertDialog.Builder(mContext!!)
            val animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
            dialogBinding!!.fingerIcon.startAnimation(animation)
            mDialog.setCancelable(true)
            biometricDialog?.setOnCancelListener {
                biometricDialog?.dismiss()
            }
            val window = biometricDialog?.getWindow()
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogBinding!!.usePin.setOnClickListener {
                biometricDialog?.dismiss()
            }
            biometricDialog?.show()
        }
    }

    /**
     * Tints the ImageView's current drawable with colorBlack. It returns without doing anything
     * when the context or the view is null.
     */
    fun makeGrayFingerLogo(myImageView: ImageView?) {
        if (mContext == null || myImageView == null )
        {
            return
        }

        DrawableCompat.setTint(myImageView.drawable, ContextCompat.getColor(mContext!!, R.color.colorBlack))
    }

    /**
     * On success the icon turns green, the dialog closes and navigation runs. On failure the icon
     * turns red and shakes, and the dialog stays open for another try.
     */
    fun fingerScanResult(mess: String, isSuccess: Boolean) {
        if (isSuccess) {
            greenSignalFinger()
            biometricDialog?.dismiss()
            goToNextScreen()
        } else {
            redAlertToFinger()
        }
    }

    /**
     * From the splash screen or the forgot flow, the next screen is Home when the Prefs status is
     * "active", otherwise Login. finishAffinity then clears the task. In every case it then sets
     * RESULT_OK and finishes, so a caller waiting for a result sees success.
     */
    fun goToNextScreen() {

        if (isFrom == "is_from_splash" || isFromForgotPin) {
            if (Prefs.getString("status", "") == "active") {
                val intent = Intent(this@PinLockActivity, HomeScreenActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this@PinLockActivity, LoginActivity::class.java)
                startActivity(intent)
            }
            finishAffinity()
        }

        setResult(RESULT_OK)
        finish()
    }

    private fun greenSignalFinger() {
        // Passing true skips the icon shake and gives only the short vibration.
        vibrateSmall(true)
        makeGreenOrRed(dialogBinding?.fingerIcon, true)
    }

    private fun redAlertToFinger() {
        vibrateSmall(false)
        makeGreenOrRed(dialogBinding?.fingerIcon, false)
    }

    /**
     * Green uses color_4cd964 and red uses holo_red_light. Like makeGrayFingerLogo, it does
     * nothing without a context or a view.
     */
    fun makeGreenOrRed(myImageView: ImageView?, isGreen: Boolean) {
        if (mContext == null || myImageView == null )
        {
            return
        }

        if (isGreen) {

            DrawableCompat.setTint(myImageView.drawable, ContextCompat.getColor(mContext!!, R.color.color_4cd964))

        } else {
            DrawableCompat.setTint(myImageView.drawable, ContextCompat.getColor(mContext!!, android.R.color.holo_red_light))
        }
    }

    /**
     * Both buttons lead to the same request. Only "set" stores show_finger_lock as true, and
     * cancel leaves that pref as it was. The dialog cannot be cancelled, so one button must be
     * pressed.
     */
    private fun showSetBioAlertDialog() {
        if (mContext != null) {
            val mDialog = AlertDialog.Builder(mContext!!)
            mDialog.setMessage(this@PinLockActivity.getString(R.string.are_you_want_to_set_finger_print_as_app_lock))
                    .setPositiveButton(this@PinLockActivity.getString(R.string.set)) { dialog: DialogInterface, which: Int ->
                        Prefs.putBoolean("show_finger_lock", true)
                        dialog.cancel()
                        if (isChangePin || isFromForgotPin) callChangePinApi() else callCreatePin()
                    }
                    .setNegativeButton(this@PinLockActivity.getString(R.string.cancel)) { dialog: DialogInterface, which: Int ->
                        dialog.cancel()
                        if (isChangePin || isFromForgotPin) callChangePinApi() else callCreatePin()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * With true the prompt asks to create a PIN, and with false it falls back to enter_pin. Either
     * way the flag is stored and the entry cleared. changeModeToChange and changeModeToForgotPin
     * follow the same pattern.
     */
    fun changeModeToCreate(mode: Boolean) {
        if (mode) {
            mBinding?.pinMessage?.text = mContext?.getString(R.string.create_pin)
        } else {
            mBinding?.pinMessage?.text = mContext?.getString(R.string.enter_pin)
        }
        isCreateNewPin = mode
        clearPassword()
    }

    fun changeModeToChange(mode: Boolean) {
        if (mode) {
            mBinding?.pinMessage?.text = mContext?.getString(R.string.old_pin)
        } else {
            mBinding?.pinMessage?.text = mContext?.getString(R.string.enter_pin)
        }
        isChangePin = mode
        clearPassword()
    }

    fun changeModeToForgotPin(mode: Boolean) {
        if (mode) {
            mBinding?.pinMessage?.text = mContext?.getString(R.string.temporary_pin)
        } else {
            mBinding?.pinMessage?.text = mContext?.getString(R.string.enter_pin)
        }
        isFromForgotPin = mode
        clearPassword()
    }

    /**
     * Only the digit keys are toggled. Backspace stays active while four digits are shown, so the
     * user can still delete a digit and re-enable the keypad.
     */
    private fun enableDisable(enable: Boolean) {
        if (mBinding != null) {
            mBinding!!.num0.isEnabled = enable
            mBinding!!.num1.isEnabled = enable
            mBinding!!.num2.isEnabled = enable
            mBinding!!.num3.isEnabled = enable
            mBinding!!.num4.isEnabled = enable
            mBinding!!.num5.isEnabled = enable
            mBinding!!.num6.isEnabled = enable
            mBinding!!.num7.isEnabled = enable
            mBinding!!.num8.isEnabled = enable
            mBinding!!.num9.isEnabled = enable
            mBinding!!.num0.isEnabled = enable
        }
    }

    /**
     * Taps after the fourth digit are dropped, but checkCount still runs so the dots and keypad
     * state stay in step.
     */
    private fun setToStringBuilder(stringBuilder: String) {
        if (stringBuilderPin.toString().trim { it <= ' ' }.length < 4) {
            stringBuilderPin.append(stringBuilder)
        }
        checkCount()
    }

    /**
     * Nothing happens until four digits are in. Then the keypad locks and the branches are tried
     * in order: confirm, create, change or forgot, verify. Example in create mode: "1234" is
     * stored and the prompt asks for confirmation. Entering "1234" again sends the request.
     * Entering "1243" shows a toast, shakes and clears, but currentPin is kept, so the next entry
     * is still a confirm attempt.
     */
    private fun checkCount() {
        val count = stringBuilderPin.toString().trim { it <= ' ' }.length
        setDotCount(count)
        if (stringBuilderPin.toString().trim { it <= ' ' }.length == 4) {
            enableDisable(false)
            if (isConfirmNewPin) {
                if (currentPin == stringBuilderPin.toString().trim { it <= ' ' }) {

                    // When the device can use fingerprint, the user is first asked whether to
                    // enable fingerprint lock. Otherwise the edit or create request goes straight
                    // out.
                    MethodMaster.biometricIsWorkOrNot(mContext) { isDeviceBiometricHw, isBiometric, _ ->
                        if (isDeviceBiometricHw && isBiometric) {
                            showSetBioAlertDialog()
                        } else if (isChangePin || isFromForgotPin) {
                            callChangePinApi()
                        } else {
                            callCreatePin()
                        }
                    }
                } else {
                    mContext?.let { MethodMaster.showToast(it, it.getString(R.string.confirm_pin_not_match)) }
                    vibrateSmall(false)
                    clearPassword()
                }
            } else if (isCreateNewPin) {
                // The first new-PIN entry is stored, and isConfirmNewPin makes the next four
                // digits the confirmation.
                currentPin = stringBuilderPin.toString().trim { it <= ' ' }
                mBinding?.pinMessage?.text = mContext?.getString(R.string.confirm_new_pin)
                isConfirmNewPin = true
                clearPassword()
            } else if (isChangePin || isFromForgotPin) {
                // The old or temporary PIN is not checked here; it travels to the server as
                // old_pin. Turning on isCreateNewPin makes the next entry the new PIN.
                currentPin = stringBuilderPin.toString().trim { it <= ' ' }
                oldPin = stringBuilderPin.toString().trim { it <= ' ' }
                mBinding?.pinMessage?.text = mContext?.getString(R.string.create_pin)
                isCreateNewPin = true
                clearPassword()
            } else {
                // Verify mode compares against the PIN that a successful create or edit response
                // last saved to Prefs.
                val pin = Prefs.getString("pin", "")
                if (pin == stringBuilderPin.toString().trim { it <= ' ' }) {
                    goToNextScreen()
                } else {
                    mContext?.let { MethodMaster.showToast(it, it.getString(R.string.wrong_pin)) }
                    vibrateSmall(false)
                    clearPassword()
                }
            }
        } else {
            enableDisable(true)
        }
    }

    // Call API pin
    private fun callChangePinApi() {
        // The request carries method edit_pin, old_pin when one was entered, the four buffered
        // digits and user_id from Prefs. The buffer still holds the matching confirm entry,
        // because the keypad was disabled and the buffer was not cleared after the match.
        if (mBinding != null) {
            val loadingDialog = MethodMaster.showLoading(this@PinLockActivity)
            val mMap = HashMap<String, RequestBody>()
            putSmart(mMap, "method", "edit_pin")
            val oldPin = this.oldPin
            if (oldPin != null) {
                putSmart(mMap, "old_pin", oldPin)
            }
            putSmart(mMap, "pin", stringBuilderPin.toString().trim { it <= ' ' })
            val user_id = Prefs.getString("user_id", "")
            putSmart(mMap, "user_id", user_id)
            masterAPI(this@PinLockActivity, "pin", mMap, null, null, false, false, object : ResponseListner {
                override fun onFailure() {
                    loadingDialog!!.dismiss()
                }

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    when (status) {
                        // onBackPressed only leaves when isCreateNewPin is true, which the change
                        // and forgot branch of checkCount has already set, so OK on this alert
                        // closes the screen.
                        EnumStatus.FAILED -> MethodMaster.showAlert(this@PinLockActivity, message, false, object:MethodMaster.ListnerAlertDialog{
                            override fun onOkayClick() {
                                loadingDialog!!.dismiss()
                                onBackPressed()
                            }
                        })
                        // A token error logs the user out once OK is tapped.
                        EnumStatus.TOKENERROR -> MethodMaster.showAlert(this@PinLockActivity, message, false,object: MethodMaster.ListnerAlertDialog{
                            override fun onOkayClick() {
                                MethodMaster.logoutFully(this@PinLockActivity , true)
                            }
                        })
                        EnumStatus.SUCCESS -> {
                            loadingDialog!!.dismiss()
                            val pinModel = PINModel()
                            // Values from the response's data object overwrite the Prefs pin and
                            // is_pin_set, so later verify-mode checks use what the server
                            // returned.
                            ubgetJSONObject(Pair(rootObject,"data")) { jdata ->
                                ubgetJSONString(Pair(jdata, "pin")) { pin ->
                                    pinModel.pin = pin
                                    Prefs.putString("pin", pin)
                                }
                                ubgetJSONString(Pair(jdata, "is_pin_set")) { s ->
                                    pinModel.is_pin_set = s
                                    Prefs.putString("is_pin_set", "$s")
                                }
                            }
                            MethodMaster.showToast(this@PinLockActivity,message)
                            // The forgot flow has no screen to return to and goes through
                            // goToNextScreen. A change started by another screen just returns
                            // RESULT_OK.
                            if (isFromForgotPin) {
                                goToNextScreen()
                            } else {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    private fun callCreatePin() {
        // Same flow as callChangePinApi, but with method create_pin and no old_pin. On FAILED the
        // alert only dismisses the loading dialog.
        if (mBinding != null) {
            val loadingDialog = MethodMaster.showLoading(this@PinLockActivity)
            val mMap = HashMap<String, RequestBody>()
            putSmart(mMap, "method", "create_pin")
            putSmart(mMap, "pin", stringBuilderPin.toString().trim { it <= ' ' })
            val user_id = Prefs.getString("user_id", "")
            putSmart(mMap, "user_id", user_id)
            masterAPI(this@PinLockActivity, "pin", mMap, null, null, false, false, object : ResponseListner {
                override fun onFailure() {
                    loadingDialog!!.dismiss()
                }

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    when (status) {
                        EnumStatus.FAILED -> MethodMaster.showAlert(this@PinLockActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {
                                loadingDialog!!.dismiss()
                            }
                        })
                        EnumStatus.TOKENERROR -> MethodMaster.showAlert(this@PinLockActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {
                                MethodMaster.logoutFully(this@PinLockActivity, true)
                            }
                        })
                        EnumStatus.SUCCESS -> {
                            loadingDialog!!.dismiss()
                            val mModel = PINModel()
                            ubgetJSONObject(Pair(rootObject,"data")) { jdata ->
                                ubgetJSONString(Pair(jdata, "pin")) { pin ->
                                    mModel.pin = pin
                                    Prefs.putString("pin", pin)
                                }
                                ubgetJSONString(Pair(jdata, "is_pin_set")) { s ->
                                    mModel.is_pin_set = s
                                    Prefs.putString("is_pin_set", "$s")
                                }
                            }
                            MethodMaster.showToast(this@PinLockActivity, message)
                            setResult(RESULT_OK)
                            finish()
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Back works only in create mode, which includes change and forgot once the old PIN has been
     * entered. In verify mode the press is swallowed.
     */
    override fun onBackPressed() {
        if (isCreateNewPin) {
            super.onBackPressed()
        }
    }

    /**
     * The buffer is emptied and also replaced, the four dots reset and the digits re-enabled.
     */
    private fun clearPassword() {
        stringBuilderPin.setLength(0)
        stringBuilderPin = StringBuilder()
        setDotCount(0)
        enableDisable(true)
    }

    /**
     * The first count dots are drawn selected and the rest deselected. For example, count 2 gives
     * pin1 and pin2 selected and pin3 and pin4 deselected. Values outside 0–4 leave the dots
     * unchanged.
     */
    private fun setDotCount(count: Int) {
        if (mBinding != null && mContext != null){
            if (count < 0 || count > 4) return
            listOf(mBinding!!.pin1,mBinding!!.pin2,mBinding!!.pin3,mBinding!!.pin4).forEachIndexed { index, it ->
                MethodMaster.setImageFromDrawable(it, mContext!!, if (index < count) R.drawable.pin_dot_selected else R.drawable.pin_dot_deselected)
            }
        }
    }


    /**
     * Shakes the dots view and vibrates for 500 ms, using VibrationEffect on API 26 and above and
     * the older duration call below that.
     */
    private fun vibrate() {
        val animation = AnimationUtils.loadAnimation(this@PinLockActivity, R.anim.shake)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Re-applies the three modes from the current flags, which rewrites the prompt and
            // clears the entry again after the shake.
            override fun onAnimationEnd(animation: Animation) {
                changeModeToCreate(isCreateNewPin)
                changeModeToChange(isChangePin)
                changeModeToForgotPin(isFromForgotPin)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        findViewById<View>(R.id.pinDotsView).startAnimation(animation)
        val vibr = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibr.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)) else vibr.vibrate(500)
    }


    /**
     * Vibrates for 100 ms. The shake and its end listener run only when isFinger is false and a
     * fingerprint dialog has been inflated, because the animation is started only on that dialog's
     * icon.
     */
    fun vibrateSmall(isFinger: Boolean) {
        val animation = AnimationUtils.loadAnimation(this@PinLockActivity, R.anim.shake)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                changeModeToCreate(isCreateNewPin)
                changeModeToChange(isChangePin)
                changeModeToForgotPin(isFromForgotPin)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        if (!isFinger) {
            dialogBinding?.fingerIcon?.startAnimation(animation)
        }
        val vibr = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibr.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)) else vibr.vibrate(100)
    }

    /**
     * The availability check runs again here. If fingerprint can be used, the scan starts, the
     * dialog opens and a "use finger" button appears that reopens the dialog. Otherwise
     * show_finger_lock is cleared and the activity finishes without setting a result.
     */
    private fun doBiometricWork() {

        MethodMaster.biometricIsWorkOrNot(mContext) { isDeviceBiometricHw, isBiometric, _ ->
            if (isDeviceBiometricHw) {
                if (isBiometric) {
                    isBiometricAvailable = true
                    startBiometricScan()
                    showBioDialog()
                    if (mBinding != null) {
                        mBinding!!.useFinger.visibility = View.VISIBLE
                        mBinding!!.useFinger.setOnClickListener { showBioDialog() }
                    }
                } else {
                    Prefs.putBoolean("show_finger_lock", false)
                    finish()
                }
            } else {
                Prefs.putBoolean("show_finger_lock", false)
                finish()
            }
        }
    }

    /**
     * Four conditions are checked in order: hardware, permission, enrolled fingerprints and a
     * secure lock screen. The first one that fails prints a message and no scan starts. When all
     * pass, a new key is generated and the cipher is initialised before FingerprintHandler starts
     * authentication.
     */
    private fun startBiometricScan() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val fingerprintManager = getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        if (!fingerprintManager.isHardwareDetected) {
            System.out.println("mnb::fingerprint no HardwareDetected")
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("mnb::fingerprint no permission")
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            System.out.println("mnb::fingerprint no registered fingerprint")
        } else if (!keyguardManager.isKeyguardSecure) {
            System.out.println("mnb::fingerprint Lock screen security not enabled in Settings")
        } else {
            generateKey()
            if (cipherInit()) {
                val cryptoObject = FingerprintManager.CryptoObject(cipher!!)
                val helper = FingerprintHandler(mContext)
                helper.startAuth(fingerprintManager, cryptoObject)
            }
        }
    }

    /**
     * The transformation matches the CBC and PKCS7 settings in generateKey. It returns true only
     * when init succeeds. It rethrows the listed keystore and key exceptions as RuntimeException
     * and returns false for any other exception.
     */
    fun cipherInit(): Boolean {
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get Cipher", e)
        }
        try {
            keyStore!!.load(null)
            val key = keyStore!!.getKey(keySoreName, null) as SecretKey
            cipher!!.init(Cipher.ENCRYPT_MODE, key)
            return true
        } catch (e: Exception) {
            // An invalidated key only disables the scan
            if (e is KeyPermanentlyInvalidatedException) {
                return false
            }
            if (e is KeyStoreException || e is CertificateException || e is UnrecoverableKeyException || e is IOException || e is NoSuchAlgorithmException || e is InvalidKeyException) {
                throw RuntimeException("Failed to init Cipher", e)
            }
        }
        return false
    }

    /**
     * Each scan start generates a new AES key under the same alias for encryption and decryption.
     * Because user authentication is required, the key is usable only through an authenticated
     * fingerprint operation.
     */
    private fun generateKey() {
        try {
            // A failure here is only printed, leaving keyStore null. The load call below is
            // null-safe, but cipherInit later dereferences keyStore with !!.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val keyGenerator: KeyGenerator
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to get KeyGenerator instance", e)
        }
        try {
            keyStore?.load(null)
            keyGenerator.init(KeyGenParameterSpec.Builder(keySoreName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build())
            keyGenerator.generateKey()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        } catch (e: CertificateException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    companion object {
        /**
         * A process-wide flag that onCreate sets to true when this screen opens.
         */
        var isPinLockActivityOpen = false
    }

    /**
     * Holds the parsed pin and is_pin_set values. Both success handlers fill it as they write the
     * same values to Prefs.
     */
    data class PINModel(var pin: String? = null, var is_pin_set: String? = null)
}
