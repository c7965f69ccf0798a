/*
 * Drives the login screen, and the screens it opens, on the Robolectric main looper against the
 * Backend test server. Each test types into views and taps buttons through SignInSteps, and uses
 * waitFor to pump the looper until the network reply has been handled. It follows each started
 * activity with nextScreen, then checks the Prefs the app saved and the records Backend holds.
 * Tests share Backend across the JVM, so each uses a new member or a unique email.
 */
package com.talbetra.states.account

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.account.SignInSteps.alert
import com.talbetra.states.account.SignInSteps.app
import com.talbetra.states.account.SignInSteps.idle
import com.talbetra.states.account.SignInSteps.mailedCode
import com.talbetra.states.account.SignInSteps.member
import com.talbetra.states.account.SignInSteps.okAlert
import com.talbetra.states.account.SignInSteps.open
import com.talbetra.states.account.SignInSteps.started
import com.talbetra.states.account.SignInSteps.tap
import com.talbetra.states.account.SignInSteps.type
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.login.LoginActivity
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Log in, sign up and a forgotten password, from the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun notifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Sets the terms box's checked state directly, without a click, then taps sign-in, which also
     * idles the looper once.
     */
    private fun LoginActivity.logIn(email: String, password: String, terms: Boolean = true) {
        type(R.id.edit_text_email_login, email)
        type(R.id.edit_text_password_login, password)
        findViewById<CheckBox>(R.id.check_box_terms_and_conditions_login).isChecked = terms
        tap(R.id.relative_button_sign_in_login)
    }

    @Test
    fun logInOpensHomeWithTheSession() {
        val u = member("pass123")
        val login = open(LoginActivity::class.java)
        login.logIn(u.email, "pass123")
        // The token is saved only when the server's reply is handled, so the wait covers the round
        // trip; the 300 ms idle lets the following screen start go through.
        waitFor { Prefs.getString("token", "").isNotEmpty() }
        idle(300)
        // Backend.sessions maps each issued token to its user, so the saved token must be the one
        // issued for this member.
        assertEquals(u.id, Backend.sessions[Prefs.getString("token", "")])
        assertTrue(nextScreen(login) is HomeScreenActivity)
        assertEquals("the password is not kept on the device", "", Prefs.getString("password", ""))
    }

    @Test
    fun emptyFieldsOrUntickedTermsAreRefusedBeforeAnyCallAndTheServersRefusalIsShown() {
        val login = open(LoginActivity::class.java)
        // A hidden progress bar shows that no request was started; the reason is then read from
        // the latest toast.
        fun refusal(email: String, password: String, terms: Boolean): String {
            login.logIn(email, password, terms)
            assertEquals(View.GONE, login.findViewById<View>(R.id.progressbar_loading_login).visibility)
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals(login.getString(R.string.please_enter_email), refusal("", "pw", true))
        // The password " " is refused as empty, so blank input is caught as well as an empty
        // field.
        assertEquals(login.getString(R.string.please_enter_password), refusal("a@example.com", " ", true))
        assertEquals(login.getString(R.string.please_check_the_terms_and_conditions_checkbox), refusal("a@example.com", "pw", false))
        // member() uses the default password "secret1", so this attempt passes the local checks
        // and reaches the server, whose refusal is shown in an alert.
        login.logIn(member().email, "not the password")
        assertEquals("Invalid email or password", alert())
    }

    @Test
    fun signUpWithGenderAndBirthDateOpensHome() {
        val login = open(LoginActivity::class.java)
        login.tap(R.id.text_view_button_sign_up_login)
        val signUp = nextScreen(login)!!
        // nanoTime keeps the address unique, since Backend keeps the users of earlier tests.
        val email = "new${System.nanoTime()}@example.com"
        signUp.type(R.id.edit_text_fullname_sign_up, "Ada Lee")
        signUp.type(R.id.edit_text_email_sign_up, "$email ") // a keyboard's suggestion ends in a space
        signUp.type(R.id.edit_text_password_sign_up, "pw2024")
        signUp.tap(R.id.text_view_gender_sign_up)
        // Picks the female item from the gender popup menu without drawing the menu.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.gender_item_female, 0)
        signUp.tap(R.id.text_view_dob_sign_up)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePicker months start at 0, so 4 is May, which gives the "1990-05-17" expected
            // below.
            updateDate(1990, 4, 17)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        signUp.findViewById<CheckBox>(R.id.check_box_terms_and_conditions_sign_up).isChecked = true
        signUp.tap(R.id.relative_button_sign_up_sign_up)
        waitFor { Prefs.getString("token", "").isNotEmpty() }
        idle(300)
        val u = Backend.byEmail(email)!!
        // The email was typed with a trailing space but is looked up without it, so the account
        // must be stored under the trimmed address. The password is compared with its Backend
        // hash.
        assertEquals(listOf("Ada Lee", "F", "1990-05-17", Backend.hash("pw2024")), listOf(u.name, u.gender, u.dob, u.password))
        // started() only peeks at the started intent and does not consume it.
        assertEquals(HomeScreenActivity::class.java.name, signUp.started())
        assertEquals("the password is not kept on the device", "", Prefs.getString("password", ""))
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedOtpThenLoginOpens() {
        val u = member("old-pass")
        val login = open(LoginActivity::class.java)
        login.type(R.id.edit_text_email_login, u.email)
        // No email is typed on the forgot screen; the one typed on the login screen must carry
        // over for the OTP request to reach this member.
        login.tap(R.id.text_view_button_forgot_password_login)
        val forgot = nextScreen(login)!!
        forgot.tap(R.id.relative_button_send_otp_forgot)
        assertEquals("OTP sent to your email", alert())
        okAlert()
        val verify = nextScreen(forgot)!!
        // mailedCode takes the last four characters of the newest mail sent to this address.
        verify.type(R.id.edit_text_otp, mailedCode(u.email))
        verify.tap(R.id.relative_button_verify_otp)
        assertEquals("OTP verified", alert())
        okAlert()
        val generate = nextScreen(verify)!!
        generate.type(R.id.edit_text_new_password, "new-pass")
        generate.type(R.id.edit_text_confirm_new_password, "new-pass")
        generate.tap(R.id.relative_button_update_password)
        // The update finishes asynchronously; the next screen starting shows that the reply was
        // handled.
        waitFor { generate.started() != null }
        assertEquals(Backend.hash("new-pass"), u.password)
        val done = nextScreen(generate)!!
        done.tap(R.id.text_view_button_back_to_login)
        val splash = nextScreen(done)!!
        // The splash routes only after its delay, so 1.5 s of looper time must pass before it
        // starts the login screen.
        idle(1500)
        assertTrue(nextScreen(splash) is LoginActivity)
    }

    @Test
    fun anEmptyOrWrongOtpAlertClosesOnOkSoTheCodeCanBeTypedAgain() {
        val u = member()
        val login = open(LoginActivity::class.java)
        login.type(R.id.edit_text_email_login, u.email)
        login.tap(R.id.text_view_button_forgot_password_login)
        val forgot = nextScreen(login)!!
        forgot.tap(R.id.relative_button_send_otp_forgot)
        alert()
        okAlert()
        val verify = nextScreen(forgot)!!
        // Tapping verify with the OTP field still empty gives the local "please enter valid OTP"
        // alert.
        verify.tap(R.id.relative_button_verify_otp)
        assertEquals(verify.getString(R.string.please_enter_valid_otp), alert())
        okAlert()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        verify.type(R.id.edit_text_otp, "0")
        verify.tap(R.id.relative_button_verify_otp)
        assertEquals("Invalid OTP", alert())
        okAlert()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // After a wrong OTP the field is cleared, ready for a new attempt.
        assertEquals("", verify.findViewById<TextView>(R.id.edit_text_otp).text.toString())
    }
}
