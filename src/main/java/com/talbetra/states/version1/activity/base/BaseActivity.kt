/*
 * Provides a base activity that builds an Intent from a target class, an optional extras bundle
 * and an optional flag list, then either starts it directly or launches it through a result
 * launcher. The launcher is created as a property initializer, so it exists before onCreate runs.
 * The result callback is passed in on each launch, and only RESULT_OK results reach the caller's
 * listener.
 */
package com.talbetra.states.version1.activity.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.talbetra.states.version1.master.BetterActivityResult

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Holds this activity as a FragmentActivity; it stays null until onCreate has run.
     */
    var activity: FragmentActivity? = null

    protected val activityLauncher = BetterActivityResult.registerActivityForResult(this)


    //Starting activity using this method :
    //Default animation will be slide enter
    //There is a listener to receive activity result directly if you trigger start activity for result
    enum class AnimationType {
        SLIDE_ENTER, //Slide enter while start activity
        BOTTOM_ENTER //Bottom enter while start activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
    }

    fun startActivity(
        act: Class<*>,
        bundle: Bundle? = null,
        flags: List<Int>? = null,
        shouldAnimate: Boolean = true,
        animationType: AnimationType = AnimationType.SLIDE_ENTER
    ) {
        val intent = Intent(this, act)
        bundle?.let { intent.putExtras(it) }
        // A null or empty list adds no flags; otherwise each entry is OR-ed into the intent's
        // flags by addFlags.
        flags?.ifEmpty {
            null
        }?.forEach {
            intent.addFlags(it)
        }
        startActivity(intent)
    }



    fun startActivityForResult(
        act: Class<*>? = null,
        bundle: Bundle? = null,
        intentActivity: Intent? = null,
        flags: List<Int>? = null,
        shouldAnimate: Boolean = true,
        animationType: AnimationType = AnimationType.SLIDE_ENTER,
        onActivityResultListener: (activityResult: ActivityResult, requestCode: Int, data: Intent?) -> Unit,
    ) {
        // A prebuilt intentActivity takes precedence, and act is then ignored; the bundle and
        // flags are still added to it.
        val intent = intentActivity ?: Intent(this, act)
        bundle?.let { b ->
            intent.putExtras(b)
        }
        flags?.ifEmpty {
            null
        }?.forEach {
            intent.addFlags(it)
        }
        // Results with any other code, such as RESULT_CANCELED, are dropped, so the listener's
        // second argument always equals RESULT_OK.
        activityLauncher.launch(intent) { result ->
            if (result.resultCode == RESULT_OK) {
                onActivityResultListener.invoke(
                    result,
                    result.resultCode,
                    result.data,
                )
            }
        }
    }
}
