/*
 * Lets the user turn the PIN lock on or off and change the PIN, keeping the setting in Prefs under
 * "show_pin_lock". On open, the switch is checked only if that flag is true. Tapping the switch
 * flips the stored flag. Turning it on while "is_pin_set" equals "0" opens PinLockActivity to
 * create a PIN, and onActivityResult rolls the flag and switch back if that screen does not return
 * RESULT_OK. The change-PIN row opens the same activity under a separate request code.
 */
package com.talbetra.states.version1.activity.pin_biometric_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityPinBiometricSettingsBinding
import com.talbetra.states.version1.activity.pin_lock.PinLockActivity

class PinBiometricSettingsActivity : AppCompatActivity() {

    private var mBinding: ActivityPinBiometricSettingsBinding? = null
    private var mContext: Context? = null
    /**
     * These codes tell the two PinLockActivity launches apart in onActivityResult: 100 for
     * creating a PIN and 101 for changing it.
     */
    private var REQUEST_CREATE_PIN = 100
    private var REQUEST_CHANGE_PIN = 101
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pin_biometric_settings)
        mContext = this
        preset()
    }

    private fun preset(){
        mBinding?.let { view->
            mContext?.let { context->
                view.imageButtonBack.setOnClickListener {
                    onBackPressed()
                }
                if (Prefs.getBoolean("show_pin_lock",false)) {
                    view.switchEnablePinOrBiometric.isChecked = true
                }
                view.linearLayoutButtonChangePin.setOnClickListener {
                    var intent = Intent(context,PinLockActivity::class.java)
                    intent.putExtra("change_pin",true)
                    startActivityForResult(intent,REQUEST_CHANGE_PIN)
                }
                view.switchEnablePinOrBiometric.setOnClickListener {
                    // The flag flips based on its stored value, not on the switch's checked state.
                    if(Prefs.getBoolean("show_pin_lock",false)) {
                        Prefs.putBoolean("show_pin_lock",false)
                    }else{
                        Prefs.putBoolean("show_pin_lock",true)
                        // The create screen opens only for exactly "0". A missing key reads as ""
                        // here, so the flag is set true and no PIN screen opens.
                        if(Prefs.getString("is_pin_set","") == "0") {
                            goToSetPinLockScreen()
                        }
                    }
                }
            }
        }
    }

    private fun goToSetPinLockScreen(){
        var intent = Intent(this,PinLockActivity::class.java)
        // The create_new_pin extra, together with REQUEST_CREATE_PIN, marks this launch as PIN
        // creation.
        intent.putExtra("create_new_pin",true)
        startActivityForResult(intent,REQUEST_CREATE_PIN)
    }

    /**
     * Only PIN creation's result decides the lock: any result other than RESULT_OK turns it off.
     * The change-PIN screen's result, under its own request code, leaves it as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_CREATE_PIN && resultCode == RESULT_OK){
            Prefs.putBoolean("show_pin_lock",true)
        }else if(requestCode == REQUEST_CREATE_PIN){
            Prefs.putBoolean("show_pin_lock",false)
            // Setting isChecked in code does not fire the switch's click listener, so the flag is
            // not flipped back a second time.
            mBinding?.switchEnablePinOrBiometric?.isChecked = false
        }
    }
}
