/*
 * Lets the user edit their profile: the form is filled from saved preferences, validated, and sent
 * as a multipart "profile" request with an optional picked photo. onCreate sets the binding, then
 * preset wires the click listeners and calls setDataFromPrefs. The gender and dateofbirth fields
 * are written by the popup menu and the date picker, and callSetProfile reads them when sending.
 * On SUCCESS, the response's data and extra objects are copied back into Prefs, and tapping OK on
 * the alert returns RESULT_OK and finishes.
 */
package com.talbetra.states.version1.activity.editProfile

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityEditProfileBinding
import com.talbetra.states.version1.activity.base.BaseActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.PickImageHelper
import com.talbetra.states.version1.master.getTextTrimed
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.talbetra.states.version1.serverFiles.ubgetJSONObject
import com.talbetra.states.version1.serverFiles.ubgetJSONString
import com.talbetra.states.version1.serverFiles.ubgetJSONStringEmptyReturnAllow
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File

class EditProfileActivity : BaseActivity() {

    /**
     * Null until onCreate assigns it; every method reaches the views through mBinding?.let, so
     * none of them touches a view before then.
     */
    var mBinding : ActivityEditProfileBinding? = null
    /**
     * Only the date picker sets this, in year-month-day form such as "2001-03-05"; callSetProfile
     * sends whatever it holds, including the empty default.
     */
    private var dateofbirth = ""
    /**
     * Holds "M", "F" or "O" from the popup, or the raw stored value loaded by setDataFromPrefs;
     * the done button refuses to submit while it is blank.
     */
    private var gender = ""
    /**
     * Replaced on every photo tap and handed to PickImageHelper.getPickImageChooserIntent together
     * with the activity.
     */
    var timeStamp : String? = null
    /**
     * Path of the most recently picked image; while it is non-null, callSetProfile attaches it as
     * the "photo" file part.
     */
    var profilepath : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before preset, because preset reads the views through mBinding to attach
        // listeners.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)
        preset()
    }

    private fun preset() {
        val activity = this@EditProfileActivity
        mBinding?.let { mBinding ->

            mBinding.imageButtonBack.setOnClickListener {
                activity.onBackPressed()
            }

            mBinding.imageButtonDoneEditProfile.setOnClickListener {

                // The checks run in order, and the first failing one shows its toast and stops the
                // submit; mobile, bio and date of birth are not required here.
                when {
                    mBinding.editTextFullnameEditProfile.getTextTrimed().isEmpty() -> {
                        MethodMaster.showToast(activity, getString(R.string.please_enter_your_full_name))
                    }
                    mBinding.editTextEmailEditProfile.getTextTrimed().isEmpty() -> {
                        MethodMaster.showToast(activity, getString(R.string.please_enter_email))
                    }
                    gender.trim().isEmpty() -> {
                        MethodMaster.showToast(activity, getString(R.string.please_select_gender))
                    }
                    else -> {
                        callSetProfile()
                    }
                }
            }

            mBinding.profileImageLayout.setOnClickListener {
                timeStamp = System.currentTimeMillis().toString()
                Dexter.withContext(this)
                    .withPermissions(MethodMaster.storagePermissionList)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            // Picking starts only when every permission in storagePermissionList
                            // is granted; a null report or any denial does nothing.
                            if (report?.areAllPermissionsGranted() == true) {
                                // The result lambda converts the returned data to a URI, resolves
                                // that to a file path, stores the path in profilepath and previews
                                // it in the avatar view.
                                activity.startActivityForResult(
                                    intentActivity = PickImageHelper.getPickImageChooserIntent(activity,timeStamp)
                                ) { _, resultCode, data ->
                                    val imageUri = PickImageHelper.getPickImageResultUri(activity, data)
                                    profilepath = PickImageHelper.getRealPath(activity, imageUri)
                                    Log.e("EditProfileActivity", "ImagePath : $profilepath")
                                    activity.mBinding?.let {
                                        if ("$profilepath".isNotEmpty()) {
                                            MethodMaster.setThisGlideImage(activity, "$profilepath", it.civUserProfileEditProfile, MethodMaster.requestOptionUser)
                                        }
                                    }
                                }
                            }
                        }
                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken?
                        ) {
                            // Continuing the request lets the system permission prompt appear
                            // again without showing a custom rationale first.
                            token?.continuePermissionRequest()
                        }
                    })
                    .check()
            }

            mBinding.textViewGenderEditProfile.setOnClickListener {
                MethodMaster.hidesoftkeybord(this@EditProfileActivity, false, it)
                // The menu is anchored to the tapped gender label and inflated from menu_gender.
                PopupMenu(this@EditProfileActivity, it).apply {
                    this@EditProfileActivity.menuInflater.inflate(R.menu.menu_gender, menu)
                    setOnMenuItemClickListener { item ->
                        item?.let {
                            when (item.itemId) {
                                // Each menu item maps to the single-letter code that is sent to
                                // the server and stored in Prefs.
                                R.id.gender_item_male -> gender = "M"
                                R.id.gender_item_female -> gender = "F"
                                R.id.gender_item_other -> gender = "O"
                                else -> {}
                            }
                            // The label shows the chosen item's title, while gender keeps the
                            // short code.
                            mBinding.textViewGenderEditProfile.text = item.title
                        }
                        false
                    }
                    show()
                }
            }

            mBinding.textViewDobEditProfile.setOnClickListener {
                MethodMaster.hidesoftkeybord(activity, false, it)
                MethodMaster.showDatePicker(activity) { _, year, monthOfYear, dayOfMonth ->
                    // sets the selected day and month of your choice on the TextView as well as the year.
                    val strMM = "%02d".format(monthOfYear + 1)
                    val strDD = "%02d".format(dayOfMonth)

                    val str = "$strDD ${MethodMaster.getMonth(monthOfYear)} $year"
                    dateofbirth = "$year-$strMM-$strDD"
                    mBinding.textViewDobEditProfile.text = str
                }
            }

            // This runs after the listeners are set and overwrites gender with the stored value,
            // so a profile that already has a gender passes validation without reopening the menu.
            setDataFromPrefs()
        }
    }

    private fun callSetProfile() {
        val activity = this@EditProfileActivity
        mBinding?.let {

            // The loading dialog is dismissed in both onFailure and onResponse.
            val dialog = MethodMaster.showLoading(this)

            // Text fields go into map as RequestBody values, and file parts go into listMultiPart.
            val listMultiPart = ArrayList<Any>()
            val map = HashMap<String, RequestBody>()

            putSmart(map, "method", "set_profile")
            putSmart(map, "name", it.editTextFullnameEditProfile.text.toString().trim())
            putSmart(map, "email", it.editTextEmailEditProfile.text.toString().trim())
            putSmart(map, "bio", it.editTextBioEditProfile.text.toString().trim())
            // Mobile is sent only when it is non-empty and MethodMaster.checkIsMobileNumber
            // accepts it; otherwise the key is left out of the request.
            if(it.editTextMobileNoEditProfile.text.toString().trim().isNotEmpty() && MethodMaster.checkIsMobileNumber(it.editTextMobileNoEditProfile.text.toString().trim())) {
                putSmart(map, "mobile", it.editTextMobileNoEditProfile.text.toString().trim())
            }
            // Gender and dob are always included, even when dob is still empty because no date was
            // picked.
            putSmart(map, "gender", gender)
            putSmart(map, "dob", dateofbirth)

            // A photo is attached only when the user picked one in this screen; the stored photo
            // is not re-sent.
            profilepath?.let { profilepath ->
                listMultiPart.putSmart(key = "photo", data = File(profilepath))
            }

            // The "profile" call receives the text map and file list, and its listener gets either
            // a failure or a status, message and root JSON object.
            masterAPI(this,"profile",map,listMultiPart,null,false,false,object :
                ResponseListner {
                override fun onFailure() {
                    dialog.dismiss()
                }
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    dialog.dismiss()
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // Each field is written to Prefs only when its helper invokes the
                            // callback, so fields missing from the response keep their previous
                            // stored values.
                            ubgetJSONObject(rootObject to "data"){ jdata ->
                                ubgetJSONString(jdata to "user_id"){
                                    Prefs.putString("user_id",it)
                                }
                                ubgetJSONString(jdata to "name"){
                                    Prefs.putString("name",it)
                                }
                                ubgetJSONString(jdata to "email"){
                                    Prefs.putString("email",it)
                                }
                                // Mobile is read with ubgetJSONStringEmptyReturnAllow, unlike the
                                // other fields, which use ubgetJSONString.
                                ubgetJSONStringEmptyReturnAllow(jdata to "mobile"){
                                    Prefs.putString("mobile",it)
                                }
                                ubgetJSONString(jdata to "gender"){
                                    Prefs.putString("gender",it)
                                }
                                ubgetJSONString(jdata to "dob"){
                                    Prefs.putString("dob",it)
                                }
                                ubgetJSONString(jdata to "photo"){
                                    Prefs.putString("photo",it)
                                }
                                ubgetJSONString(jdata to "bio"){
                                    Prefs.putString("bio",it)
                                }
                                ubgetJSONString(jdata to "status"){
                                    Prefs.putString("status",it)
                                }
                                ubgetJSONString(jdata to "is_password_set"){
                                    Prefs.putString("is_password_set",it)
                                }
                            }
                            // The token comes from the separate "extra" object, not from "data".
                            ubgetJSONObject(rootObject to "extra"){ extra ->
                                ubgetJSONString(extra to "token"){
                                    Prefs.putString("token",it)
                                }
                            }
                            // The screen stays open until OK is tapped; only then does the caller
                            // receive RESULT_OK.
                            MethodMaster.showAlert(activity,message,
                                tagListner = object :
                                    MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        activity.setResult(Activity.RESULT_OK)
                                        activity.finish()
                                    }
                                })
                        }
                        // On FAILED, OK does nothing, so the form keeps its entered values for
                        // another attempt.
                        EnumStatus.FAILED -> {
                            MethodMaster.showAlert(activity,message,
                                tagListner = object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                    }
                                })
                        }
                        // On TOKENERROR, tapping OK calls MethodMaster.logoutFully with true
                        // instead of returning to the form.
                        EnumStatus.TOKENERROR -> {
                            MethodMaster.showAlert(activity,message,
                                tagListner = object : MethodMaster.ListnerAlertDialog{
                                override fun onOkayClick() {
                                    MethodMaster.logoutFully(activity,true)
                                }
                            })
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    private fun setDataFromPrefs() {
        mBinding?.let {

            val name = Prefs.getString("name", "")
            val email = Prefs.getString("email", "")
            val mobileno = Prefs.getString("mobile", "")
            // This assigns the field rather than a local, so the stored gender is what
            // callSetProfile sends unless the popup changes it.
            gender = Prefs.getString("gender", "")
            val dob = Prefs.getString("dob", "")
            val photo = Prefs.getString("photo", "")
            val bio = Prefs.getString("bio", "")

            it.editTextFullnameEditProfile.setText(name)
            it.editTextEmailEditProfile.setText(email)
            it.editTextMobileNoEditProfile.setText(mobileno)
            // Any value other than "F" or "M", including an empty one, shows the "other" label,
            // while gender keeps the stored value.
            when (gender) {
                "F" -> it.textViewGenderEditProfile.text = getString(R.string.female)
                "M" -> it.textViewGenderEditProfile.text = getString(R.string.male)
                else -> it.textViewGenderEditProfile.text = getString(R.string.other)
            }
            // The stored dob is only formatted for display through makeaDate; dateofbirth is not
            // set from it.
            it.textViewDobEditProfile.text = MethodMaster.makeaDate(dob)
            it.editTextBioEditProfile.setText(bio)

            // The saved photo is loaded only when its stored value is non-empty, leaving the
            // view's existing image otherwise.
            if (!photo.isNullOrEmpty()) {
                MethodMaster.setThisGlideImage(this@EditProfileActivity, photo, it.civUserProfileEditProfile, MethodMaster.requestOptionUser)
            }
        }
    }

}
