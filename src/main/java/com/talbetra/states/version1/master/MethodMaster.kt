/*
 * Collects stateless helpers that the app's screens call for input checks, date and relative-time
 * text, media-store lookups, Glide and dialog setup, keyboard and view visibility, wallet endpoint
 * and unit choices, and session teardown. Everything sits on one singleton object, so callers
 * either call it directly or import its extension functions. The object's own shared state is only
 * the two Glide option sets and the two projection arrays. Several helpers also read the Prefs
 * store (network choice, lock flags, user id), and a few write to it: the detected IP is saved,
 * and logout clears it. Dialog helpers report back through the small listener interfaces declared
 * next to them, and they leave closing to those listeners when asked to stay open.
 */
package com.talbetra.states.version1.master

import android.app.DatePickerDialog
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.media.AudioManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.Formatter
import android.text.style.TypefaceSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.messagelist.MessageListActivity
import com.talbetra.states.version1.activity.new_chat.NewChatActivity
import com.talbetra.states.version1.activity.splash.SplashActivity
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.ResultTH
import com.solana.core.PublicKey
import java.lang.reflect.Field
import java.math.BigDecimal
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Being a Kotlin object, this holds a single instance, so its mutable fields are shared by every
 * caller in the process.
 */
object MethodMaster {
    /**
     * Shown by Glide while a user image loads and when the load fails; pass it to
     * setThisGlideImage as its requestOptions.
     */
    val requestOptionUser =
        RequestOptions()
            .placeholder(R.drawable.ic_user)
            .error(R.drawable.ic_user)
    @JvmName("requestOptionUserOf") fun getRequestOptionUser() = requestOptionUser
    /**
     * Same idea as requestOptionUser, but with the default video drawable for video thumbnails.
     */
    val requestVideo =
        RequestOptions()
            .placeholder(R.drawable.ic_default_video)
            .error(R.drawable.ic_default_video)

    /**
     * The string must be all digits, optionally followed by one dot and more digits, and must be
     * exactly ten characters long. For example, "9876543210" passes, while a nine-digit string or
     * one containing spaces or a plus sign fails.
     */
    fun checkIsMobileNumber(text:String):Boolean{
        if (Pattern.compile("^\\d+(?:\\.\\d+)?\$").matcher(text).matches()) {
            // is numeric
            return text.trim().length==10
        }
        return false
    }

    /**
     * On API 33 and above, storage access is split into per-media read permissions, so those
     * replace the old read/write external storage pair. CAMERA is requested in both branches.
     */
    fun getStoragePermissionList(): MutableList<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mutableListOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.CAMERA
            )
        } else {
            mutableListOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
            )
        }
    }
    @get:JvmName("storagePermissionListOf") val storagePermissionList get() = getStoragePermissionList()

    /**
     * Validity rests entirely on whether the PublicKey constructor accepts the string. Any
     * exception, of any type, maps to false, and the constructed key is discarded.
     */
    fun isValidSolanaAddress(address: String): Boolean {
        return try {
            val publicKey = PublicKey(address)
            true // If no exception is thrown, the address is likely valid
        } catch (e: Exception) {
            false // If an exception is thrown, the address is likely invalid
        }
    }


    /**
     * Reads the solana_wallet_network preference. Only the exact value "devnet" selects the devnet
     * RPC endpoint. "mainnet", an empty value or any other string falls through to the
     * mainnet-beta endpoint.
     */
    fun getSolanaEndpoint(): String {
        return if (Prefs.getString("solana_wallet_network","") !="mainnet") {
            if (Prefs.getString("solana_wallet_network", "") == "devnet") {
                "https://api.devnet.solana.com"
            } else {
                "https://api.mainnet-beta.solana.com"
            }
        } else {
            "https://api.mainnet-beta.solana.com"
        }
    }

    /**
     * Expects a dash-separated year-month-day string and rebuilds it as day, month name, year. For
     * example, parts [a, "3", b] become "b <third month name> a", with the name taken from the
     * default locale. Null, blank, dash-free input or any number of parts other than three gives
     * "".
     */
    fun makeaDate(dd : String?):String{
        println("date:COde:$dd")
        if (dd?.isNotBlank() == true){
            if (dd.contains("-")){
                val str = dd.split("-")
                if (str.size == 3){
                    val str1 = str[2]
                    // The month part is one-based while getMonth indexes a zero-based array, hence
                    // the minus one. A month that does not parse becomes 0 via toIntSafe and so
                    // gives index -1.
                    val str2 = getMonth(str[1].toIntSafe()-1)
                    return "$str1 $str2 ${str[0]}"
                }else{
                    return ""
                }
            }else{
                return ""
            }
        }
        return ""
    }

    /**
     * Null or unparsable text yields 0 instead of throwing, so callers cannot tell a real 0 from
     * bad input. Every call also prints the receiver to stdout.
     */
    fun String?.toIntSafe(): Int = try {
        println("key_uploaded_slots:C=$this")
        this?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }

    /**
     * The drawable is resolved through ContextCompat, so the receiver's image changes at once
     * without any decoding off the main thread.
     */
    fun ImageView.setImageFromDrawable(activity: Context, image:Int){
        setImageDrawable(ContextCompat.getDrawable(
                activity, image
            ))
    }
    @JvmName("setImageFromDrawableOn") fun setImageFromDrawable(imageView: ImageView, activity: Context, image: Int) = imageView.setImageFromDrawable(activity, image)

    /**
     * Puts the text on the clipboard as a plain-text clip with an empty label, then always shows a
     * "Copied!" toast. If the clipboard service is unavailable, nothing is copied, but the toast
     * still appears.
     */
    fun copyToClipboard(context: Context, text: CharSequence) {
        val clipboard: ClipboardManager? =
            ContextCompat.getSystemService(context, ClipboardManager::class.java)
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Maps the strong-biometric availability status to (flag, should_open_security_screen, msg).
     * flag is true both on success and when nothing is enrolled, so callers may still offer the
     * feature. The second value is true only on success. A null context, or a status code not
     * listed here, means the callback is never invoked.
     */
    fun biometricIsWorkOrNot(context: Context?,callbacks: (flag: Boolean, should_open_security_screen: Boolean, msg: String) -> Unit) {
        context?.let {
            val biometricManager = BiometricManager.from(it)
            when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
                BIOMETRIC_SUCCESS -> {
                    callbacks(true, true, "Biometric has " + "Available")
                }
                BIOMETRIC_ERROR_NO_HARDWARE -> {
                    callbacks(false, false, "Your device doesn't support Biometric Authentication")
                }
                BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    callbacks(false, false, "Biometric Authentication currently unavailable")
                }
                BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    callbacks(true, false, "Your device doesn't have any fingerprint enrolled")
                }
                BIOMETRIC_STATUS_UNKNOWN -> {
                    callbacks(false, false, "Biometric status unknown")
                }
                BIOMETRIC_ERROR_UNSUPPORTED -> {
                    callbacks(false, false, "Biometric unsupported")
                }
                BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                    callbacks(false, false, "Your device have security update required")
                }
            }
        }

    }

    /**
     * True when either the PIN lock or the fingerprint lock preference is on. Both default to off
     * when unset.
     */
    fun checkLockIsEnable(): Boolean {
        return Prefs.getBoolean("show_pin_lock", false) || Prefs.getBoolean("show_finger_lock", false)
    }

    /**
     * The timestamp is in seconds since the epoch and is multiplied to milliseconds. The text uses
     * the default locale and time zone. Any non-numeric input is caught and returns "".
     */
    fun getDateTime(timestamp: String): String {
        try {
            val sdf = SimpleDateFormat("MMM dd yyyy 'at' h:mm a")
            val netDate = Date(timestamp.toLong() * 1000)
            return sdf.format(netDate)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Unlike getDateTime, the input here is already in milliseconds. The result is a twelve-hour
     * clock with an English AM/PM marker. Null or non-numeric input returns "".
     */
    fun getFormattedTime(milliSeconds: String?): String {
        var dateFormat: SimpleDateFormat? =  null
        try {
            dateFormat = SimpleDateFormat("hh:mm aa",Locale.ENGLISH)
            val cal: Calendar = Calendar.getInstance()
            if (milliSeconds != null) {
                cal.timeInMillis=milliSeconds.toLong()
                return dateFormat.format(cal.time)
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
        return ""
    }

    // setter does nothing
    var Float.dpToPx: Int
        get() {
            // This uses the system Resources rather than an activity's, so the density is that of
            // the default display. The product is truncated, not rounded: 10f at density 1.5 gives
            // 15, and 10.5f at 1.5 gives 15.
            val density: Float = Resources.getSystem().getDisplayMetrics().density
            return (this * density).toInt()
        }
        set(value) {}
    @JvmName("dpToPxOf") fun getDpToPx(value: Float) = value.dpToPx


    /**
     * user_1_follow_request is the current user's request toward the other user, and
     * user_2_follow_request is the reverse. Each is "", "pending" or "accepted". Checks run in
     * order and return the first match. Any pair not listed, such as both "pending", falls back to
     * typeFollow.
     */
    fun getTypeForUser( user_1_follow_request: String,user_2_follow_request:String):UserFollowType{

    //if stranger than it's follow
       if (user_1_follow_request == "" && user_2_follow_request == ""){
        return UserFollowType.typeFollow

        }
       //if I follow him then it's unfollow
     if (user_1_follow_request == "accepted" && user_2_follow_request == ""){
        return UserFollowType.typeUnfollow

        }
        //if he folloed me them follow back
      if (user_1_follow_request == ""&& user_2_follow_request == "accepted"){
        return UserFollowType.typeFollowBack

        }
        //if pending request send by me
     if (user_1_follow_request == "pending"&& user_2_follow_request == ""){
        return UserFollowType.typeRequestSent

        }
        //if he sent me a request
      if (user_1_follow_request == ""&& user_2_follow_request == "pending"){
        return UserFollowType.typeGotRequest

        }
        //if me sent request and he He already follows me, then you can cancel your request.
        if (user_1_follow_request== "pending" && user_2_follow_request == "accepted"){
         return UserFollowType.typeRequestSent

        }
        //if I follow one person and he send me request, then he can accept or decline.
        if (user_1_follow_request == "accepted"&& user_2_follow_request == "pending"){
          return UserFollowType.typeGotRequest

        }
        // if mutual follow then unfollow
        if (user_1_follow_request == "accepted"&& user_2_follow_request == "accepted"){
           return UserFollowType.typeUnfollow

        }
        return UserFollowType.typeFollow

    }

    /**
     * Null request values are treated as "". typeGotRequest has no label here and lands in the
     * empty else branch, so it yields "", as does a null context.
     */
    fun getUserStatus(context: Context?, user_1_follow_request: String?, user_2_follow_request: String?):String {
        var string = ""
        when(getTypeForUser(user_1_follow_request?:"",user_2_follow_request?:"")){
            UserFollowType.typeFollow->{
                string = context?.resources?.getString(R.string.folllow) ?: ""
            }
            UserFollowType.typeUnfollow->{
                string = context?.resources?.getString(R.string.unfollow) ?: ""
            }
            UserFollowType.typeFollowBack->{
                string = context?.resources?.getString(R.string.follow_back) ?: ""
            }

            UserFollowType.typeRequestSent->{
                string = context?.resources?.getString(R.string.cancel_request) ?: ""
            }

            else->{}
        }
      return string

    }

    /**
     * The span covers start inclusive to end exclusive of sText. Both must lie within the text's
     * length or setSpan throws. The builder returned is never null despite the nullable type.
     */
    fun setCustomTypeface(
        sText: String,
        typeface: TypefaceSpan,
            start:Int,end:Int
    ): SpannableStringBuilder? {
        val builder = SpannableStringBuilder()
        builder.append(sText)
        builder.setSpan(typeface, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
    @JvmName("setCustomTypefaceOn") fun String.setCustomTypeface(typeface: TypefaceSpan, start: Int, end: Int) = setCustomTypeface(this, typeface, start, end)


    /**
     * timeStamp is in seconds and must parse as a Long, because toLong runs outside any try. It is
     * first formatted to a local "yyyy-MM-dd HH:mm:ss" string and parsed back, so both it and the
     * current time are compared at whole-second precision. The label is written to tvDate and also
     * returned. A failed parse returns "" and leaves tvDate untouched.
     */
    fun getMeDateFromTimestamp(
        tvDate: TextView,
        timeStamp: String,need_full_date:Boolean = false,
    ):String {
        val incomingFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)

        val cal: Calendar = Calendar.getInstance()
        cal.timeInMillis = timeStamp.toLong() * 1000

        val mytimestamp = incomingFormat.format(cal.time)
        println("qqqq:Raw$mytimestamp")

        val myFormat = if (mytimestamp.contains("Z")){SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.ENGLISH)}
        else SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)
        myFormat.timeZone = TimeZone.getDefault()

        var meZoneDate: Date? =  null
        try {
             meZoneDate = myFormat.parse(mytimestamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        var day = ""
        if (meZoneDate != null) {

            myFormat.timeZone= TimeZone.getDefault()
            val meZoneTime: String = myFormat.format(meZoneDate)

            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)
            val date = formatter.parse(meZoneTime)

            println("qqqq:timezone:$meZoneTime")


            val format = SimpleDateFormat("yyyy-MM-dd hh:mm a",Locale.ENGLISH)

            val current = incomingFormat.format(Calendar.getInstance().time)
            println("qqqq:current:$current")

            try {
                val currentDate = incomingFormat.parse(current)
                if (currentDate != null) {
                    // The difference is now minus the post time, so a timestamp in the future
                    // gives a negative value and lands in the "Just Now" bucket.
                    val diffSec: Long = TimeUnit.MILLISECONDS.toSeconds(currentDate.time - date!!.time)
                    println("qqqq:diffSEc:$diffSec")
                    // need_full_date bypasses the relative buckets and always shows the absolute
                    // date and time in twelve-hour form.
                    if (need_full_date){

                        day = format.format(date)
                    }
                    else
                    if (diffSec <= 59) {
                        day = "Just Now"
                    }
                    else if (diffSec in 60..3599) {
                        // Integer division truncates: 150 seconds gives "2m Ago", and 3599 gives
                        // "59m Ago".
                        day = "${((diffSec / 60).toInt())}m Ago"
                    }
                    else if (diffSec in 3600..86399) {
                        day = "${((diffSec / 3600).toInt())}h Ago"
                    }
                    else if (diffSec in 86400..604799) {

                        // For example, 200000 seconds gives 2 and so "2d Ago". Anything from 86400
                        // to 172799 gives 1, which is shown as "yesterday" instead of "1d Ago".
                        val days: Int = (diffSec / 86400).toInt()

                        day = if (days == 1) {
                            "yesterday"
                        } else "${days}d Ago"
                    }
                    else if (diffSec >= 604800) {

                        // Beyond a week, the relative form gives way to the absolute "yyyy-MM-dd
                        // hh:mm a" text.
                        day = format.format(date)
                    }

                   tvDate.text =day

                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return day
        }

        return ""
    }

    /**
     * Same bucketing as getMeDateFromTimestamp, but the input is a date-time string, not epoch
     * seconds. The pattern is picked by whether raw contains "Z".
     */
    fun getMeDate(
        textviewTimeForVideo: TextView,
        raw: String,need_full_date:Boolean = false,
    ):String {
        val incomingFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)


        println("qqqq:Raw$raw")

        val myFormat = if (raw.contains("Z")){SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.ENGLISH)}
        else SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)
        // The raw text is read as MET wall-clock time. It is then re-emitted in the device zone
        // below, so the relative label measures from the device's local time.
        myFormat.timeZone = TimeZone.getTimeZone("MET")

        var meZoneDate: Date? =  null
        try {
            meZoneDate = myFormat.parse(raw)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        var day = ""
        if (meZoneDate != null) {

            // The same formatter is reused with its zone switched. Formatting the parsed instant
            // now yields the device-local wall-clock string that the plain formatter reads next.
            myFormat.timeZone= TimeZone.getDefault()
            val meZoneTime: String = myFormat.format(meZoneDate)

            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)
            val date = formatter.parse(meZoneTime)

            println("qqqq:timezone:$meZoneTime")


            val format = SimpleDateFormat("yyyy-MM-dd hh:mm a",Locale.ENGLISH)

            val current = incomingFormat.format(Calendar.getInstance().time)
            println("qqqq:current:$current")

            try {
                val currentDate = incomingFormat.parse(current)
                if (currentDate != null) {
                    val diffSec: Long = TimeUnit.MILLISECONDS.toSeconds(currentDate.time - date!!.time)
                    println("qqqq:diffSEc:$diffSec")
                    if (need_full_date){

                        day = format.format(date)
                    }
                    else
                        if (diffSec <= 59) {
                            day = "Just Now"
                        }
                        else if (diffSec in 60..3599) {
                            day = "${((diffSec / 60).toInt())}m Ago"
                        }
                        else if (diffSec in 3600..86399) {
                            day = "${((diffSec / 3600).toInt())}h Ago"
                        }
                        else if (diffSec in 86400..604799) {

                            val days: Int = (diffSec / 86400).toInt()

                            day = if (days == 1) {
                                "yesterday"
                            } else "${days}d Ago"
                        }
                        else if (diffSec >= 604800) {

                            day = format.format(date)
                        }

                    // The label is written to the given view before returning, so callers need not
                    // set it themselves.
                    textviewTimeForVideo.text =day

                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return day
        }

        return ""
    }

    /**
     * This projection is shared by getThumbnailPathForLocalFile. It is a mutable var on the
     * singleton, so reassigning it changes every later query.
     */
    var thumbColumns = arrayOf(
        MediaStore.Video.Thumbnails.DATA
    )

    /**
     * This is the projection for getFileId, which reads the _ID column from it.
     */
    var mediaColumns = arrayOf(
        MediaStore.Video.Media._ID
    )

    /**
     * Get the ID of any media type (Image, Video...)
     *
     * @param context the context to use
     * @param fileUri the file to get the ID from as an URI
     * @return the ID as a Long
     */
    fun getFileId(context: Activity, fileUri: Uri?): Long {
        // managedQuery ties the cursor's lifecycle to the activity, so it is not closed here. If
        // no row matches, the method returns 0, which callers cannot tell apart from a real ID 0.
        val cursor: Cursor = context.managedQuery(fileUri, mediaColumns, null, null, null)
        if (cursor.moveToFirst()) {
            val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            return cursor.getInt(columnIndex).toLong()
        }
        return 0
    }

    /**
     * Retrieves the path to given thumbnail of an video file.
     *
     * @param context the context to use
     * @param fileUri the video file to get a thumbnail for as an URI
     * @return the path to the thumbnail
     */
    fun getThumbnailPathForLocalFile(context: Activity?, fileUri: Uri?): String? {
        // Returns null when the activity is null, or when no thumbnail row exists for the resolved
        // video ID.
        if (context != null) {
            val fileId: Long = getFileId(context, fileUri)
            // Its return value is ignored. The call is made for its side effect of having the
            // media store prepare a micro thumbnail before the thumbnail table is queried.
            MediaStore.Video.Thumbnails.getThumbnail(
                context.contentResolver,
                fileId,
                MediaStore.Video.Thumbnails.MICRO_KIND,
                null
            )
            val thumbCursor = context.managedQuery(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null
            )
            if (thumbCursor.moveToFirst()) {
                val thumbPath: String? =
                    thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA))
                return thumbPath
            }
        } else {
            return null
        }
        return null
    }

    /**
     * Finds the thumbnail for a video by its file path. A subquery maps the path to video IDs, and
     * the path is bound as a selection argument rather than spliced into the SQL.
     */
    fun getVideoThumbnailPath(context: Context, filePath: String): String? {
        val thumbColumns = arrayOf(
            MediaStore.Video.Thumbnails._ID,
            MediaStore.Video.Thumbnails.DATA
        )

        val uri = MediaStore.Video.Thumbnails.getContentUri("external")

        val cursor: Cursor? = context.contentResolver.query(
            uri, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + " In ( select " +
                    MediaStore.Video.Media._ID + " from video" +
                    " where " +
                    MediaStore.MediaColumns.DATA + " =?" + ")",
            arrayOf(filePath), null
        )


        if (cursor?.moveToFirst() == true) {
            // Index 1 is the DATA column because of the local projection order: _ID first, then
            // DATA.
            val thumbData: String = cursor.getString(1)
            cursor.close()
            Log.i("TAG", "thumb path: $thumbData")
            return thumbData
        }

        cursor?.close()
        Log.i("TAG", "thumb path is null")
        return null
    }

    /**
     * Reads the DATA column of the first row of whatever the URI resolves to. A null activity or a
     * null cursor gives null.
     */
    fun getPath(mContext: FragmentActivity?, uri: Uri): String? {
        var result: String? = null
        val proj = arrayOf<String?>(MediaStore.Images.Media.DATA)
        val cursor = mContext?.contentResolver?.query(uri, proj, null, null, null)
        if (cursor != null) {
            try {
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                result = cursor.getString(column_index)
            } finally {
                cursor.close()
            }
        }

        return result
    }
    /**
     * The cursor is closed in the finally block whether the read succeeds or throws. The path
     * comes from the DATA column of the first row.
     */
    fun getRealPathFromURI(context: Context?, contentUri: Uri?): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context?.contentResolver?.query(contentUri!!, proj, null, null, null)
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(column_index)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }

    /**
     * This is the Int counterpart of the Float.dpToPx property. It uses the same system-display
     * density and also truncates.
     */
    fun dpToPx(dp: Int): Int {
       return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }


    /**
     * These are the outcomes of getTypeForUser. Each names the action the button should offer, not
     * the relationship itself.
     */
    enum class UserFollowType{
        typeFollow, typeUnfollow, typeFollowBack, typeRequestSent, typeGotRequest
    }

    /**
     * Note the order: the first element is the height and the second the width, both in pixels of
     * the default display.
     */
    fun FragmentActivity.screenHW(): Pair<Int, Int> {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val height = metrics.heightPixels
        val width = metrics.widthPixels
        return Pair(height, width)
    }
    @JvmName("screenHWOf") fun screenHW(activity: FragmentActivity) = activity.screenHW()

    /**
     * The dialog cannot be dismissed by the back button or by outside touches, so the caller must
     * keep the returned dialog and dismiss it itself.
     */
    fun FragmentActivity.showLoading(): Dialog {
        val dialog_loading = Dialog(this)
        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_loading.setCancelable(false)
        dialog_loading.setCanceledOnTouchOutside(false)
        dialog_loading.setContentView(R.layout.layout_dialog_loading)
        dialog_loading.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog_loading.show()
        return dialog_loading
    }
    @JvmName("showLoadingOn") fun showLoading(activity: FragmentActivity) = activity.showLoading()


    /**
     * Loads through the application context, so the request is not tied to this activity's
     * lifecycle. When requestOptions is given, for example requestOptionUser, its placeholder and
     * error drawables apply to this request only.
     */
    fun FragmentActivity.setThisGlideImage(
        imageUrl: String,
        imageView: ImageView,
        requestOptions: RequestOptions? = null,
    ) {
        if (requestOptions != null)
            Glide.with(applicationContext)
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView)
        else
            Glide.with(applicationContext)
                .load(imageUrl)
                .into(imageView)
    }
    @JvmName("setThisGlideImageOn") fun setThisGlideImage(activity: FragmentActivity, imageUrl: String, imageView: ImageView, requestOptions: RequestOptions? = null) =
        activity.setThisGlideImage(imageUrl, imageView, requestOptions)

    /**
     * b true shows the keyboard for the view, and false hides it. The view is given focus first
     * either way. A null view makes this a no-op.
     */
    fun Context.hidesoftkeybord(b: Boolean, edittext: View?) {
        if (edittext == null) return
        edittext.requestFocus()
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (b)
            inputMethodManager?.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT)
        else inputMethodManager?.hideSoftInputFromWindow(edittext.windowToken, 0)
    }
    @JvmName("hidesoftkeybordOn") fun hidesoftkeybord(context: Context, b: Boolean, edittext: View?) = context.hidesoftkeybord(b, edittext)


    /**
     * Scales by 10 to the power of decimals, kept in an Int. For example, 1.5 with 9 decimals
     * gives 1500000000. The trip through BigDecimal, a plain string and Double ends in toLong,
     * which truncates any fraction, so 0.0000000015 with 9 decimals gives 1.
     */
    fun Double.toLamport(decimals: Int): Long {
        var f = 1
        for (i in 0 until decimals) {
            f *= 10
        }
        return BigDecimal.valueOf(this).multiply(f.toBigDecimal()).toPlainString().toDouble().toLong()
    }
    @JvmName("toLamportOf") fun toLamport(value: Double, decimals: Int) = value.toLamport(decimals)

    /**
     * This is the inverse of toLamport and returns text. toPlainString keeps the result out of
     * scientific notation: 1500000000.0 with 9 decimals gives "1.5".
     */
    fun Double.fromLamport(decimals: Int): String {
        var f = 1.0
        for (i in 0 until decimals) {
            f *= 10
        }
        return BigDecimal.valueOf(this / f).toPlainString()
    }
    @JvmName("fromLamportOf") fun fromLamport(value: Double, decimals: Int) = value.fromLamport(decimals)

    /**
     * Splits only on the space character and drops empty pieces, so runs of spaces collapse: "  a
     * b " gives [a, b]. Tabs and newlines are not treated as separators.
     */
    fun stringToWords(s: String): List<String>{
        return s.trim().splitToSequence(' ')
            .filter { it.isNotEmpty() }
            .toList()
    }

    /**
     * With shouldclearEverythig true, the wallet-related entries are read first, then every
     * preference is cleared, then those entries are written back and the intro is marked seen. The
     * reads must precede Prefs.clear or the values would be lost. In both cases, the splash screen
     * is started as a fresh task and this activity finishes.
     */
    fun FragmentActivity.logoutFully(shouldclearEverythig:Boolean=false){

        if (shouldclearEverythig){
            val is_imported = Prefs.getBoolean( "isCreatedOrImported", false)
            val wallet_address = Prefs.getString( "wallet_address", "")
            val key_mnemonic_code = Prefs.getString( "mnemonic_code_ethereum", "")
            val private_key = Prefs.getString( "private_key", "")


            Prefs.clear()
            Prefs.putBoolean( "seen_intro", true)

            Prefs.putBoolean( "isCreatedOrImported", is_imported)
            Prefs.putString( "wallet_address", wallet_address)
            Prefs.putString( "mnemonic_code_ethereum", key_mnemonic_code)
            Prefs.putString( "private_key", private_key)

            // Pending notifications are cancelled only on a full clear, not on a plain logout.
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancelAll()
        }
        val i = Intent(this, SplashActivity::class.java)
        i.putExtra("finish", true);
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        finish()
    }
    @JvmName("logoutFullyOn") fun logoutFully(activity: FragmentActivity, shouldclearEverythig: Boolean = false) = activity.logoutFully(shouldclearEverythig)

    /**
     * Any symbol other than exactly "STATE", including an empty one, is reported as ETH.
     */
    fun getCoinUnit(model: ResultTH): String {
        return if (model.tokenSymbol != "STATE") "ETH" else "STATE"
    }

    /**
     * The wallet_network preference defaults to the mainnet string resource, so an unset
     * preference selects the mainnet explorer API. The sepolia string resource is used both to
     * match the preference and as the API subdomain.
     */
    fun makeWalletAPi(mContext: Context?) = if (Prefs.getString(
            "wallet_network",
            mContext?.getString(R.string.mainnet)
        ) == mContext?.getString(
            R.string.mainnet
        )
    ) {
        "https://api.etherscan.io/api"
    } else if (Prefs.getString("wallet_network", mContext?.getString(R.string.mainnet)) == mContext?.getString(
            R.string.sepolia
        )
    ) {
        "https://api-${mContext?.getString(R.string.sepolia)}.etherscan.io/api"
    } else "https://.etherscan.io/api"

    /**
     * VISIBLE puts the view back into layout and drawing. It pairs with hide below.
     */
    fun View.show(){
        visibility = View.VISIBLE
    }
    @JvmName("showOn") fun show(view: View) = view.show()
    /**
     * GONE also removes the view from layout, so neighbours take its space, unlike INVISIBLE.
     */
    fun View.hide(){
        visibility = View.GONE
    }
    @JvmName("hideOn") fun hide(view: View) = view.hide()

    /**
     * Clearing both flags stops click dispatch and also gives the view its disabled look where its
     * background or colours depend on state.
     */
    fun View.disableClick(){
        isClickable = false
        isEnabled = false
    }
    @JvmName("disableClickOn") fun disableClick(view: View) = view.disableClick()

    fun View.enableClick(){
        isClickable = true
        isEnabled = true
    }
    @JvmName("enableClickOn") fun enableClick(view: View) = view.enableClick()

    /**
     * The picker opens on today, and maxDate is set to the current instant, so future dates cannot
     * be picked. The Calendar month is zero-based, which matches what DatePickerDialog expects.
     */
    fun showDatePicker(
        context: Context,
        onDateSetListener: DatePickerDialog.OnDateSetListener
    ){
        val cal = Calendar.getInstance()
        val datepicker = DatePickerDialog(
            context, onDateSetListener, cal.get(Calendar.YEAR), cal.get(
                Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        )
        datepicker.datePicker.maxDate = cal.timeInMillis
        datepicker.show()
    }

    /**
     * The month is a zero-based index into the default locale's month names: 0 gives the first
     * month.
     */
    fun getMonth(month: Int): String? {
        return DateFormatSymbols().months[month]
    }

    /**
     * Uses thresholds of 1000, 1,000,000 and 1,000,000,000 with two decimals, so 1_234_567 gives
     * "1.23M" and 999 stays "999". String.format uses the default locale, so the decimal separator
     * may be a comma. Negative values always fall to the plain branch.
     */
    fun Long.formatToShortNumber(): String {
        val formattedValue: String
        if (this >= 1_000_000_000) {
            formattedValue = String.format("%.2fB", this / 1_000_000_000.0)
        } else if (this >= 1_000_000) {
            formattedValue = String.format("%.2fM", this / 1_000_000.0)
        } else if (this >= 1000) {
            formattedValue = String.format("%.2fK", this / 1000.0)
        } else {
            formattedValue = this.toString()
        }
        return formattedValue
    }
    @JvmName("formatToShortNumberOf") fun formatToShortNumber(value: Long) = value.formatToShortNumber()


    /**
     * Empty text is rejected before the platform's email pattern is matched.
     */
    fun String.isValidEmail() =
        !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
    @JvmName("isValidEmailOf") fun isValidEmail(text: String) = text.isValidEmail()

    /**
     * Starts the home screen as a fresh task with the login/register and finish extras set. is_for
     * is added only when isfrom is exactly "signup". This activity then finishes.
     */
    fun FragmentActivity.clearAllScreenGotoHomeScreen(isfrom: String? = null
    ){
        val i = Intent(this, HomeScreenActivity::class.java)
        i.putExtra("isComeFromLoginOrRegister",true);
        i.putExtra("finish",true);
        isfrom?.let {
            if (it == "signup"){
                i.putExtra("is_for", "signup");

            }
        }
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        finish()
    }
    @JvmName("clearAllScreenGotoHomeScreenOn") fun clearAllScreenGotoHomeScreen(activity: FragmentActivity, isfrom: String? = null) =
        activity.clearAllScreenGotoHomeScreen(isfrom)


    /**
     * dur is passed straight to Toast.makeText.
     */
    fun showToast(context: Context, msg : String, dur : Int = Toast.LENGTH_SHORT){
        Toast.makeText(context,msg, dur).show()
    }

    /**
     * Opens the existing chat room chatRoomId with otherUserModel, as createChatRoom opens a new one,
     * and writes nothing. postId and thumbUrl, when given, are the post that the chat screen sends.
     */
    fun openChatRoom(context: Context, otherUserModel: NewChatActivity.UserListModelItem, chatRoomId: String, postId: String? = null, thumbUrl: String? = null) {
        val intent = Intent(context, MessageListActivity::class.java)
        intent.putExtra("chat_room_id", chatRoomId)
        intent.putExtra("model", ChatHistory(chatRoomId, chatRoomId, System.currentTimeMillis().toString(), "", "",
            otherUserModel.user_id, otherUserModel.name, otherUserModel.photo))
        if (postId != null) intent.putExtra("post_id", postId)
        if (thumbUrl != null) intent.putExtra("thumb_url", thumbUrl)
        context.startActivity(intent)
    }

    /**
     * Both the stored user_id and otherUserId must parse as Int, or toInt throws. The formula uses
     * only the sum and the larger of the two IDs, so it is symmetric: both users of a chat compute the
     * same ID; as Cantor's pairing of the smaller and the larger ID, each pair has its own.
     */
    fun getUniqueChatId(otherUserId:String):String{
        val senderId = Prefs.getString("user_id","").toInt()

        val receiverId = otherUserId.toInt()

        return ((senderId+receiverId)*((senderId+receiverId)+1)/2 +maxOf(senderId, receiverId)).toString()
    }

    /**
     * A single-button alert that the back button cannot dismiss. The listener runs first. With
     * shouldclose false, the dialog stays open after the listener returns.
     */
    fun Context.showAlert(message : String, shouldclose : Boolean = true, listner : ListnerAlertDialog ){
        val dialog=Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_layoutsingle)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val textviewmsg = dialog.findViewById<TextView>(R.id.textview_message)
        val textviewokay = dialog.findViewById<TextView>(R.id.textview_buttonokay)

        textviewmsg.text=message
        textviewokay.setOnClickListener {
            listner.onOkayClick()
            if (shouldclose)
                dialog.cancel()
        }
        dialog.show()
    }
    // The receiver-first forms' flag asks for a cancelable dialog; the written dialogs never are,
    // and close on their buttons.
    @JvmName("showAlertOn") fun showAlert(context: Context, message: String, isCancelable: Boolean = true, listner: ListnerAlertDialog) =
        context.showAlert(message, true, listner)
    fun Context.showAlert(message: String, listener: ListnerAlertDialog) = showAlert(message, true, listener)

    /**
     * This is the activity variant of the alert. It does nothing once the activity is finishing,
     * since showing a dialog then would attach it to a window that is going away.
     */
    fun FragmentActivity.showAlert(message : String, shouldclose : Boolean = true, listner : ListnerAlertDialog ){
        if (!isFinishing){

            val dialog=Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_layoutsingle)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val textviewmsg = dialog.findViewById<TextView>(R.id.textview_message)
            val textviewokay = dialog.findViewById<TextView>(R.id.textview_buttonokay)

            textviewmsg.text=message
            textviewokay.setOnClickListener {
                listner.onOkayClick()
                if (shouldclose)
                    dialog.cancel()
            }
            dialog.show()
        }
    }
    @JvmName("showAlertOnActivity") fun showAlert(activity: FragmentActivity, message: String, isCancelable: Boolean = true, tagListner: ListnerAlertDialog) =
        activity.showAlert(message, true, tagListner)

    /**
     * The button labels default to the okay and cancel string resources. Each button calls its
     * listener method before closing, and closing happens only when shouldclose is true.
     */
    fun FragmentActivity.showAlertTwoButton(
        message : String,
        shouldclose : Boolean = true, listner : ListnerAlertDialog2,
        positiveButtonText : String = this.getString(R.string.okay),
        negativeButtonText : String = this.getString(R.string.cancel),
    ){
        val dialog=Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_twobutton)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val textviewmsg = dialog.findViewById<TextView>(R.id.textview_message)
        val textviewcancel = dialog.findViewById<TextView>(R.id.textview_buttoncancel)
        val textviewokay = dialog.findViewById<TextView>(R.id.textview_buttonokay)

        textviewmsg.text=message
        textviewokay.text=positiveButtonText
        textviewcancel.text=negativeButtonText
        textviewokay.setOnClickListener {
            listner.onPositiveClick()
            if (shouldclose)
                dialog.cancel()
        }
        textviewcancel.setOnClickListener {
            listner.onNagativeClick()
            if (shouldclose)
                dialog.cancel()
        }
        dialog.show()
    }
    @JvmName("showAlertTwoButtonOn") fun showAlertTwoButton(
        activity: FragmentActivity, message: String, isCancelable: Boolean, listner: ListnerAlertDialog2,
        positiveButtonText: String = activity.getString(R.string.okay),
        negativeButtonText: String = activity.getString(R.string.cancel),
    ) = activity.showAlertTwoButton(message, true, listner, positiveButtonText, negativeButtonText)



    /**
     * Callbacks for showAlertTwoButton. They are called on the main thread from the button click
     * listeners.
     */
    interface ListnerAlertDialog2 {
        fun onPositiveClick()
        fun onNagativeClick()
    }
    /**
     * Callback for the single-button showAlert variants.
     */
    interface ListnerAlertDialog {
        fun onOkayClick()
    }

    /**
     * Returns -1 for any unknown name, including a difference in case. Callers must check for -1
     * before using the result as a drawable resource.
     */
    fun getReactionEmojiFromName(reactionName: String): Int {
        return when (reactionName) {
            "Thumbs Up" -> R.drawable.thums_up
            "Tears of Joy" -> R.drawable.tears_of_joy
            "Clap" -> R.drawable.clap
            "Fire" -> R.drawable.fire
            "Heart" -> R.drawable.red_heart
            else -> -1
        }
    }

    fun updateInternetIP(cx: Context): String? {
        Log.d("Android", "Android ID : " + Settings.Secure.getString(cx.contentResolver, Settings.Secure.ANDROID_ID))

        var result = ""
        val wm: WifiManager = cx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifi_ip: String = Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
        var mobile_ip = ""
        // first non-loopback IPv4 address of each interface; the last one found wins
        NetworkInterface.getNetworkInterfaces()?.toList()?.map { intf ->
            intf.inetAddresses?.toList()?.firstOrNull { addr ->
                !addr.isLoopbackAddress && addr is Inet4Address
            }?.let {
                mobile_ip = it.hostAddress
            }
        }
        println("wifip:mobile:$mobile_ip")
        println("wifip:Wifi:$wifi_ip")

        if (wifi_ip.trim().isNotEmpty() && wifi_ip.trim()!="0.0.0.0"){
            result = wifi_ip
        }else if (mobile_ip.trim().isNotEmpty() && mobile_ip.trim()!="0.0.0.0"){
            result = mobile_ip
        }else{
            result = "0.0.0.0"
        }

        Prefs.putString( "internet_ip", result)
        return result
    }

    /**
     * Fills os_version_name by reflecting over the Build.VERSION_CODES constants and picking the
     * one whose value equals the running SDK_INT. If several constants share that value, the last
     * one in field order wins. If none matches, the name and sdk_number stay "".
     */
    public fun getOsname(): ModelOSINFO {
        val osinfo = ModelOSINFO()
        osinfo.device ="mobile"
        osinfo.os_version_number= Build.VERSION.RELEASE
        val fields: Array<Field> = Build.VERSION_CODES::class.java.fields

        for (field in fields) {
            var fieldName: String = field.name
            var fieldValue = -1
            try {
                // For a static field, the object passed to getInt is ignored, so any instance
                // works here.
                fieldValue = field.getInt(Any())
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            if (fieldValue == Build.VERSION.SDK_INT) {
                osinfo.os_version_name = "android $fieldName"
                osinfo.sdk_number = fieldValue.toString()
            }
        }
        return osinfo
    }

    /**
     * device_model is read from Build.MODEL each time an instance is built without that argument.
     */
    data class ModelOSINFO(var device: String="", var os_version_number: String="",
                           var os_version_name: String="",var sdk_number: String="",
                           var device_model: String=Build.MODEL)

    /**
     * The window token comes from whatever view currently has focus. With no focused view, a null
     * token is passed.
     */
    fun hideSoftKeyboard(activity: Activity?) {
        if (activity == null) return
        val inpMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inpMgr.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }

    /**
     * toggleSoftInput flips the keyboard's state, so calling this while the keyboard is already
     * showing hides it.
     */
    fun showSoftKeyboard(activity: Activity?) {
        if (activity == null) return
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * The send button is enabled only while the trimmed text is non-empty. Its state before the
     * first edit comes from the layout. Cancel dismisses the dialog before notifying. Send does
     * not dismiss it but hands the dialog to the listener, which must close it when done.
     */
    fun Context.reportPost(listner: ListenerReport) {
        val dialog_loading = Dialog(this)
        dialog_loading.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog_loading.setCancelable(true)
        dialog_loading.setCanceledOnTouchOutside(true)
        dialog_loading.setContentView(R.layout.dialog_report)
        dialog_loading.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val editext_report = dialog_loading.findViewById<EditText>(R.id.edittext_description)
        val button_cancel = dialog_loading.findViewById<Button>(R.id.button_cancel)
        val button_send = dialog_loading.findViewById<Button>(R.id.button_send)
        val relative_loading = dialog_loading.findViewById<LinearLayout>(R.id.relative_loading)


        editext_report.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                button_send.isEnabled = s.toString().trim().isNotEmpty()
            }
        })

        button_cancel.setOnClickListener {
            dialog_loading.dismiss()
            listner.onCancelClick()
        }
        button_send.setOnClickListener {
            listner.onSendClick(editext_report.text.toString(), dialog_loading)
        }
        dialog_loading.show()
    }
    @JvmName("reportPostOn") fun reportPost(context: Context, listner: ListenerReport) = context.reportPost(listner)

    /**
     * onSendClick receives the raw, untrimmed text together with the dialog, so the listener
     * decides when to dismiss it.
     */
    interface ListenerReport {
        fun onCancelClick()
        fun onSendClick(report: String, dialog: Dialog)
    }

    /**
     * Sets the music stream volume directly. Flags of 0 mean no volume UI is shown.
     */
    fun muteAudio(audioManager: AudioManager?){
        audioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                -100,
                0
            )
    }

    /**
     * This is the counterpart of muteAudio. It also writes the music stream without showing any
     * volume UI.
     */
    fun unMuteAudio(audioManager: AudioManager?){
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC,
                /* index = */ 100, /* flags = */0)
    }

}
