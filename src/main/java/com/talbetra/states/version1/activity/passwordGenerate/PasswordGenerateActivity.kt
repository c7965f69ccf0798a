/*
 * Lets a user set a new password and, on success, opens a confirmation screen. The user_id and
 * email extras are read once in onCreate, before the click listeners are attached in preset.
 * Pressing the update button checks both fields in a fixed order and, only if every check passes,
 * calls callSetNewPassword. That method sends the request through masterAPI with "login" as the
 * first argument. The response decides between the success screen and an alert, and showLoading
 * swaps the button between a spinner and its label around the call.
 */
package com.talbetra.states.version1.activity.passwordGenerate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityPasswordGenerateBinding
import com.talbetra.states.version1.activity.passwordChangedSuccess.PasswordChangedSuccessActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.json.JSONObject

class PasswordGenerateActivity : AppCompatActivity() {

    /**
     * Null until onCreate assigns it, and every use goes through ?.let, so calls made before then
     * do nothing.
     */
    private var mBinding:ActivityPasswordGenerateBinding? = null
    /**
     * Stays null when the extra is missing, and callSetNewPassword then sends an empty string in
     * its place.
     */
    private var userId:String? = null
    private var email:String? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_password_generate)
        initMetaData()
        preset()
    }

    private fun preset(){
        mBinding?.let {view->
            view.imageButtonBack.setOnClickListener {
                onBackPressed()
            }
            view.relativeButtonUpdatePassword.setOnClickListener {
                // The checks run in order: new password empty, then confirm empty, then mismatch,
                // with one alert each. Whitespace-only input counts as empty because it is trimmed
                // first.
                if(view.editTextNewPassword.text?.toString()?.trim().isNullOrEmpty()){
                    // The okay callback is empty, so dismissing the alert leaves the user on the
                    // form with their input intact.
                    MethodMaster.showAlert(this,resources.getString(R.string.please_enter_newpassword),false, object: MethodMaster.ListnerAlertDialog
                    {
                        override fun onOkayClick()
                        {
                        }

                    })
                }else{
                    if(view.editTextConfirmNewPassword.text?.toString()?.trim().isNullOrEmpty()){
                        MethodMaster.showAlert(this,resources.getString(R.string.please_enter_confirmpassword),false, object: MethodMaster.ListnerAlertDialog
                        {
                            override fun onOkayClick()
                            {
                            }

                        })
                    }else{
                        // Both values are compared after trimming, so "abc " matches "abc", and
                        // the trimmed text is what gets sent.
                        if(view.editTextNewPassword.text.toString().trim() != view.editTextConfirmNewPassword.text.toString().trim()){
                            MethodMaster.showAlert(this,resources.getString(R.string.password_mismatch),false, object: MethodMaster.ListnerAlertDialog
                            {
                                override fun onOkayClick()
                                {
                                }

                            })
                        }else{
                            callSetNewPassword(view.editTextNewPassword.text.toString().trim())
                        }
                    }
                }
            }
        }
    }

    /**
     * Passing true blocks the button, shows the spinner and blanks the label, and false undoes all
     * three. Each request path must call it with false afterwards, or the button stays blocked.
     */
    fun showLoading(value:Boolean){
        mBinding?.let {view->
            if(value){
                MethodMaster.disableClick(view.relativeButtonUpdatePassword)
                view.progressbarLoadingUpdatePassword.visibility = View.VISIBLE
                view.textViewUpdatePassword.text = ""
            }else{
                MethodMaster.enableClick(view.relativeButtonUpdatePassword)
                view.progressbarLoadingUpdatePassword.visibility = View.GONE
                view.textViewUpdatePassword.text = resources.getString(R.string.update_password)
            }
        }
    }

    /**
     * Each field goes into the map as a RequestBody through putSmart, and the "method" value names
     * the operation for the server.
     */
    private fun callSetNewPassword(newPassword:String){
        showLoading(true)
        val params = HashMap<String,RequestBody>()
        params.putSmart("method","set_new_password")
        params.putSmart("user_id",userId?:"")
        params.putSmart("password",newPassword)
        params.putSmart("email",email?:"")
        masterAPI("login",params,responseListner = object: ResponseListner
        {
            override fun onFailure()
            {
                // A transport failure only restores the button and shows no message to the user.
                showLoading(false)
            }

            override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject)
            {
                // The button is restored before branching, so every status, including ones handled
                // by neither branch, leaves it usable again.
                showLoading(false)
                when(status){
                    EnumStatus.SUCCESS->{
                        // The activity is not finished here, so it stays in the back stack below
                        // the success screen.
                        startActivity(Intent(this@PasswordGenerateActivity,PasswordChangedSuccessActivity::class.java))
                    }
                    EnumStatus.FAILED->{
                        // The server's own message text is shown to the user as it arrives.
                        MethodMaster.showAlert(this@PasswordGenerateActivity,message,false, object: MethodMaster.ListnerAlertDialog
                        {
                            override fun onOkayClick()
                            {
                            }

                        })
                    }
                    else->{}
                }
            }
        })
    }

    private fun initMetaData(){
        // containsKey guards each read, so a missing key leaves the field null rather than
        // overwriting it.
        intent?.let{
            it.extras?.let { extras->
                if(extras.containsKey("user_id")){
                    userId = extras.getString("user_id")
                }
            }
        }
        intent?.let{
            it.extras?.let { extras->
                if(extras.containsKey("email")){
                    email = extras.getString("email")
                }
            }
        }
    }
}
