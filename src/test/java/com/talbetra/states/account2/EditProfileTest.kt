/*
 * Drives the edit-profile screen against the test Backend. One test picks a gallery photo through
 * the chooser and saves a bio. It then checks that the backend user, the uploaded bytes and Prefs
 * all agree, and that the success dialog finishes the screen with RESULT_OK. The other test checks
 * the order of validation on save: gender before full name. It also checks that a mobile number of
 * the wrong length is not stored on the user.
 */
package com.talbetra.states.account2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.EditText
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.nextScreen
import com.talbetra.states.version1.activity.editProfile.EditProfileActivity
import com.talbetra.states.version1.activity.settings.SettingsActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.waitFor
import com.talbetra.stubs.backend.Backend
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    /**
     * Only sets the field's text; nothing is saved until the done button is tapped.
     */
    private fun EditProfileActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun editTheProfileWithAPhotoFromTheGallery() {
        val user = signIn()
        // The storage permissions come from the app's own list, so the photo tap goes straight to
        // the chooser that the next lines expect.
        shadowOf(app).grantPermissions(*MethodMaster.getStoragePermissionList().toTypedArray())
        val edit = nextScreen(open<SettingsActivity>().tap(R.id.linear_layout_button_manage_my_account)) as EditProfileActivity
        edit.tap(R.id.profileImageLayout)
        val chooser = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The picked photo is a real PNG file in the cache dir, so its upload can be compared byte
        // for byte below.
        val photo = File(app.cacheDir, "me.png").apply { writeBytes(Base64.decode(PNG, 0)) }
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        edit.type(R.id.edit_text_bio_edit_profile, "Hiker")
        edit.tap(R.id.image_button_done_edit_profile)
        // The save finishes asynchronously, so the test polls until the bio has been written back
        // to Prefs.
        waitFor { Prefs.getString("bio", "") == "Hiker" }
        assertEquals("Hiker", user.bio)
        // The uploaded file is looked up by the last path segment of the photo URL that the
        // backend stored on the user.
        assertArrayEquals(photo.readBytes(), Backend.uploads[user.photo.substringAfterLast('/')])
        assertEquals(user.photo, Prefs.getString("photo", ""))
        // Pressing okay on the success dialog is what sets the result and finishes the screen, as
        // the next two checks show.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textview_buttonokay).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertTrue(edit.isFinishing)
    }

    @Test
    fun savingNeedsANameAndAGenderAndSendsOnlyATenDigitMobile() {
        val user = signIn()
        // An empty gender stops the first save at the gender check, even though signIn already
        // filled the name.
        Prefs.putString("gender", "")
        val edit = open<EditProfileActivity>()
        edit.tap(R.id.image_button_done_edit_profile)
        assertEquals(edit.getString(R.string.please_select_gender), ShadowToast.getTextOfLatestToast())
        // A name of only a space counts as missing and gives the full-name toast.
        edit.type(R.id.edit_text_fullname_edit_profile, " ")
        edit.tap(R.id.image_button_done_edit_profile)
        assertEquals(edit.getString(R.string.please_enter_your_full_name), ShadowToast.getTextOfLatestToast())
        Prefs.putString("gender", "F")
        // A fresh screen is opened so that it loads gender "F" from Prefs.
        val again = open<EditProfileActivity>()
        // Five digits is not ten, so the backend user's mobile stays empty after the save.
        again.type(R.id.edit_text_mobile_no_edit_profile, "12345")
        again.type(R.id.edit_text_fullname_edit_profile, "Ann B")
        again.tap(R.id.image_button_done_edit_profile)
        waitFor { Prefs.getString("name", "") == "Ann B" }
        assertEquals("", user.mobile)
    }

    private companion object {
        /** A 1x1 PNG. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
    }
}
