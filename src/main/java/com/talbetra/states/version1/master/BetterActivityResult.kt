package com.talbetra.states.version1.master

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * An activity-result launcher whose result goes to the callback given at each launch. It must be
 * registered before the caller starts, e.g. in a property initializer.
 */
class BetterActivityResult private constructor(caller: ActivityResultCaller) {
    private var onResult: ((ActivityResult) -> Unit)? = null
    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult?.invoke(it)
    }

    fun launch(intent: Intent, onResult: (ActivityResult) -> Unit) {
        this.onResult = onResult
        launcher.launch(intent)
    }

    companion object {
        fun registerActivityForResult(caller: ActivityResultCaller) = BetterActivityResult(caller)
    }
}
