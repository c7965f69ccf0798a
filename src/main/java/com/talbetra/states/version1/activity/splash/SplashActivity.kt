/*
 * Acts as the launch screen that stores device details in Prefs, reads a referral id from any
 * Firebase dynamic link, and asks for notification permission on Android 13 and above. When
 * permission is granted or the dialog is cancelled, it waits 1.5 seconds and then opens the intro,
 * PIN lock, home or login screen based on stored flags. If permission is denied, a dialog can send
 * the user to the app settings, and returning from there runs preset again. The deep link listener
 * fires asynchronously, so userId reaches the home screen only if it arrives before goToNextScreen
 * reads it.
 */
package com.talbetra.states.version1.activity.splash

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySplashBinding
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.introScreen.IntroScreenActivity
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.version1.activity.pin_lock.PinLockActivity
import com.talbetra.states.version1.master.MethodMaster

class SplashActivity : AppCompatActivity() {
    private var mBinding: ActivitySplashBinding? = null
    /**
     * Holds the "ref" query parameter of the dynamic link and stays null when there is no link.
     */
    private var userId: String? = null
    /**
     * Request code for the PIN lock screen, matched in onActivityResult.
     */
    private var REQUEST_PIN = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_splash
        )
        intent?.let {
            handleDeepLink(it)
        }
        preset()
    }

    private fun handleDeepLink(intent: Intent) {
        // The success listener can give a null result or a link with no "ref" parameter, and in
        // both cases userId is left unchanged.
        val pendingDynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        pendingDynamicLinkTask
            .addOnSuccessListener {
                it?.let {
                    it.link?.let { url ->
                        userId = url.getQueryParameter("ref")
                        userId?.let {
                            Log.e("Deeplink Queryparam id:", it)
                        }
                    }
                }
            }
    }

    private fun preset() {
        // Device data is written before the permission check, so it is refreshed on each pass
        // through preset, including the rerun after settings.
        setCommonDataLocal()
        // Check notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(this)
                .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        nextScreen()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        showSettingsDialog()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        // Asks the permission flow to go on to the system prompt without showing a
                        // custom rationale.
                        token?.continuePermissionRequest()
                    }
                }).check()
        } else
            nextScreen()

    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private fun showSettingsDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Permission Needed")
        builder.setMessage("This app needs notification permission to received push notification. You can grant them in app settings.")
        builder.setPositiveButton(
            "GOTO SETTINGS"
        ) { dialog, _ ->
            dialog.cancel()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            // Request code 101 brings control back to onActivityResult, which calls preset to
            // check the permission again.
            startActivityForResult(intent, 101)
        }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, _ ->
            dialog.cancel()
            // Cancel moves on without the permission, so denial does not block the app.
            nextScreen()
        }
        builder.show()
    }

    private fun nextScreen() {
        Handler(Looper.getMainLooper()).postDelayed({
            // Routing is checked in this order: intro not yet seen, then PIN lock enabled, and
            // otherwise the home or login choice.
            if (!Prefs.getBoolean("seen_intro", false)) {
                startActivity(Intent(this, IntroScreenActivity::class.java))
            } else if (Prefs.getBoolean("show_pin_lock", false)) {
                val intent = Intent(this, PinLockActivity::class.java).also {
                    it.putExtra("isFrom", "is_from_splash")
                }
                startActivityForResult(intent, REQUEST_PIN)
            } else {
                goToNextScreen()
            }
            // finish runs after whichever screen was started, so the splash is removed from the
            // back stack.
            finish()
        }, 1500)
    }

    private fun goToNextScreen() {
        // Only the stored value "active" leads to home, and any other value, including a missing
        // key, leads to login.
        if (Prefs.getString("status", "") == "active") {
            val intent =
                Intent(this, HomeScreenActivity::class.java).also { it1 ->
                    userId?.let {
                        it1.putExtra("user_id", it)
                        it1.putExtra("is_from_deeplink", true)
                    }
                }
            startActivity(intent)
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setCommonDataLocal() {
        MethodMaster.updateInternetIP(this)
        val mAPIService = MethodMaster.getOsname()
        val model = "model=$mAPIService"
        println(model)
        // The ANDROID_ID value is saved under the key "mac_address".
        Prefs.putString("mac_address", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        Prefs.putString("device_type", mAPIService.device)
        Prefs.putString("in_app", "1")
        Prefs.putString("device_os", "android")
        Prefs.putString("os_version", mAPIService.os_version_number)
        Prefs.putString("device_model", mAPIService.device_model)
        // The location fields are cleared to empty strings each time this runs.
        Prefs.putString("latitude", "")
        Prefs.putString("longitude", "")
        Prefs.putString("address", "")
        Prefs.putString("city", "")
        Prefs.putString("zip_code", "")
        Prefs.putString("state", "")
        Prefs.putString("country", "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PIN -> {
                if (resultCode == RESULT_OK)
                    goToNextScreen()
            }

            // Returning from app settings restarts the permission check and navigation from the
            // beginning.
            101 -> {
                preset()
            }
        }
    }
}
