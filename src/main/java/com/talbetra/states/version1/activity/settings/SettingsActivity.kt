/*
 * Settings screen that shows stored preferences in its switches and opens the related screens.
 * Notification and profile taps don't change state directly; they send set_user_settings through
 * masterAPI, and SetUserSettingResponse later flips isNotificationON or isProfilePublic and the
 * switches on success, which is why those fields and mBinding are internal. Sound is toggled
 * locally through Prefs and AudioManager, and logout clears preferences without a server call.
 * Account deletion goes through a confirmation dialog, then delete_user and DeleteAccountResponse.
 * onCreate must set mBinding and mContext before preset runs, since preset reads both.
 */
package com.talbetra.states.version1.activity.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySettingsBinding
import com.talbetra.states.version1.activity.blockedUsers.BlockedUsersActivity
import com.talbetra.states.version1.activity.editProfile.EditProfileActivity
import com.talbetra.states.version1.activity.hide_posts.HidePostsActivity
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.version1.activity.pin_biometric_settings.PinBiometricSettingsActivity
import com.talbetra.states.version1.activity.save_screen.SavedActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.policy_and_about_us.PolicyAndAboutUsActivity
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody

class SettingsActivity : AppCompatActivity() {

    /**
     * Set to this in onCreate; several click handlers check it for null before building intents or
     * dialogs.
     */
    internal var mContext: Context? = null

    /**
     * Request codes passed to startActivityForResult; CODE_FOR_SAVED_VIDEO is kept in the
     * companion object instead.
     */
    private val CODE_FOR_EDIT_PROFILE = 12
    private val CODE_FOR_BLOCKED_USERS = 14

    /**
     * True means sound is muted; it mirrors the is_silent preference, which defaults to true when
     * absent.
     */
    private var isSoundOff = true
    /**
     * Set when the saved or hide-posts screen returns RESULT_OK, so that back navigation reports
     * RESULT_OK to this screen's caller.
     */
    private var isComeFromSaveVideo = false

    /**
     * Assigned in preset only when the binding exists; the sound switch handler relies on it being
     * set.
     */
    private lateinit var audioManager: AudioManager

    /**
     * Local copies of the notification and public-profile settings; SetUserSettingResponse flips
     * them after a successful update.
     */
    internal var isNotificationON = false
    internal var isProfilePublic = false

    internal var mBinding: ActivitySettingsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // setContentView inflates the layout and returns its binding, which every later step uses.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        mContext = this

        preset()
    }

    private fun preset() {

        if (mBinding != null) {

            audioManager = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // getting the previous values
            if (Prefs.getString("notification", "") == "1") {
                // Only a stored "1" changes anything; an empty or "0" value leaves the flag false
                // and the switch as the layout sets it.
                isNotificationON = true
                mBinding!!.switchNotificationSettings.isChecked = true
            }

            // profile
            if (Prefs.getString("profile", "") == "1") {
                // The private-account switch is unchecked when the profile is public.
                isProfilePublic = true
                mBinding!!.switchPrivateAccountSettings.isChecked = false
            }

            // soundOnOff
            if (Prefs.getBoolean("is_silent", true)) {
                // With no stored is_silent value the default true applies, so sound starts off and
                // the switch unchecked.
                isSoundOff = true
                mBinding!!.switchSoundOnOff.isChecked = false
            } else {
                isSoundOff = false
                mBinding!!.switchSoundOnOff.isChecked = true
            }

            mBinding!!.imageButtonBack.setOnClickListener { onBackPressed() }

            mBinding!!.linearLayoutButtonSaved.setOnClickListener {
                startActivityForResult(Intent(mContext, SavedActivity::class.java), CODE_FOR_SAVED_VIDEO)
            }

            mBinding!!.linearLayoutButtonHidePosts.setOnClickListener {
                // Hide posts reuses CODE_FOR_SAVED_VIDEO, so an OK result from either screen sets
                // isComeFromSaveVideo.
                startActivityForResult(Intent(mContext, HidePostsActivity::class.java), CODE_FOR_SAVED_VIDEO)
            }

            mBinding!!.linearLayoutButtonManageMyAccount.setOnClickListener {
                if (mContext != null) startActivityForResult(Intent(mContext, EditProfileActivity::class.java), CODE_FOR_EDIT_PROFILE)
            }

            mBinding!!.linearLayoutButtonPrivacyPolicy.setOnClickListener {
                if (mContext != null) startActivity(Intent(mContext, PolicyAndAboutUsActivity::class.java))
            }

            mBinding!!.linearLayoutButtonAboutUs.setOnClickListener {
                if (mContext != null) startActivity(Intent(mContext, PolicyAndAboutUsActivity::class.java).putExtra("isFrom_aboutUs", true))
            }

            mBinding!!.linearLayoutButtonLogout.setOnClickListener { logout() }

            mBinding!!.linearLayoutButtonDeleteAccount.setOnClickListener { callDeleteAccount() }

            mBinding!!.linearLayoutButtonBlockedUsers.setOnClickListener {
                startActivityForResult(Intent(mContext, BlockedUsersActivity::class.java), CODE_FOR_BLOCKED_USERS)
            }

            mBinding!!.linearLayoutButtonPinBiometric.setOnClickListener {
                startActivity(Intent(mContext, PinBiometricSettingsActivity::class.java))
            }

            // notification
            mBinding!!.switchNotificationSettings.setOnClickListener {
                // Tapping the switch toggles it at once; this puts it back to the stored state
                // until SetUserSettingResponse confirms. Example: with notifications off, a tap
                // sends "1", and the switch turns on only on SUCCESS.
                mBinding!!.switchNotificationSettings.isChecked = isNotificationON
                if (isNotificationON) {
                    setUserSetting("notification", "0")
                } else {
                    setUserSetting("notification", "1")
                }
            }

            // profile
            mBinding!!.switchPrivateAccountSettings.setOnClickListener {
                // Resets the private switch to its current state (checked when not public) until
                // the server reply flips it.
                mBinding!!.switchPrivateAccountSettings.isChecked = !isProfilePublic
                if (isProfilePublic) {
                    setUserSetting("profile", "0")
                } else {
                    setUserSetting("profile", "1")
                }
            }

            // soundOnOff
            mBinding!!.switchSoundOnOff.setOnClickListener {
                // Sound changes apply at once with no server call: the preference, the flag and
                // the audio manager are updated together.
                if (isSoundOff) {
                    Prefs.putBoolean("is_silent", false)
                    isSoundOff = false
                    MethodMaster.unMuteAudio(audioManager)
                } else {
                    Prefs.putBoolean("is_silent", true)
                    isSoundOff = true
                    MethodMaster.muteAudio(audioManager)
                }
            }

            val info = packageManager.getPackageInfo(packageName, 1)
            // Shows the version label string followed by the installed versionName, joined by a
            // space.
            mBinding!!.version.text = java.lang.String.format("%s %s", mContext?.getString(R.string.version), info.versionName)
        }
    }

    /**
     * Sends one setting change. The params map holds method set_user_settings plus the given key
     * with "0" or "1", posted to the profile endpoint. The loading dialog is passed to
     * SetUserSettingResponse, which dismisses it and applies the change.
     */
    private fun setUserSetting(key: String, status: String) {

        val mDialog = MethodMaster.showLoading(this)

        val mParam = HashMap<String, RequestBody>()
        putSmart(mParam, "method", "set_user_settings")
        putSmart(mParam, key, status)

        masterAPI(this, "profile", mParam, null, null, false, false, SetUserSettingResponse(mDialog, this, key))
    }

    /**
     * Asks for confirmation first; only the positive button reaches deleteAccount, and both
     * buttons cancel the dialog.
     */
    private fun callDeleteAccount() {
        if (mContext != null) {
            AlertDialog.Builder(mContext!!)
                .setTitle(resources.getString(R.string.delete_account))
                .setMessage(getString(R.string.are_you_sure_you_want_to_delete_your_account))
                .setPositiveButton(resources.getString(R.string.delete)) { dialog, _ ->
                    dialog.cancel()
                    deleteAccount()
                }
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
                .show()
        }
    }

    /**
     * Posts method delete_user to the user endpoint with a loading dialog that
     * DeleteAccountResponse dismisses.
     */
    private fun deleteAccount() {

        val mDialog = MethodMaster.showLoading(this)

        val mParam = HashMap<String, RequestBody>()
        putSmart(mParam, "method", "delete_user")

        masterAPI(this, "user", mParam, null, null, false, false, DeleteAccountResponse(mDialog, this))
    }

    /**
     * Logout is local only. After confirmation it clears every preference, writes seen_intro back
     * as true, and starts LoginActivity in a new cleared task, the same steps
     * DeleteAccountResponse takes after deletion.
     */
    private fun logout() {
        if (mContext != null) {
            AlertDialog.Builder(mContext!!)
                .setTitle(resources.getString(R.string.logout))
                .setMessage(resources.getString(R.string.are_you_sure_you_want_to_logout))
                .setPositiveButton(resources.getString(R.string.confirm)) { dialog, _ ->
                    dialog.cancel()
                    Prefs.getPreferences().edit().clear().apply()
                    Prefs.putBoolean("seen_intro", true)
                    startActivity(Intent(mContext, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Non-OK results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == CODE_FOR_EDIT_PROFILE) {

            } else if (requestCode == CODE_FOR_SAVED_VIDEO) {
                isComeFromSaveVideo = true
            }
        }
    }

    override fun onBackPressed() {
        // Reports RESULT_OK to the caller only if a saved or hide-posts screen returned OK during
        // this visit; otherwise no result is set here.
        if (isComeFromSaveVideo) {
            setResult(Activity.RESULT_OK)
        }

        super.onBackPressed()
    }

    companion object {
        /**
         * A compile-time constant in the companion object, so it can be referenced as
         * SettingsActivity.CODE_FOR_SAVED_VIDEO.
         */
        const val CODE_FOR_SAVED_VIDEO = 13
    }
}
