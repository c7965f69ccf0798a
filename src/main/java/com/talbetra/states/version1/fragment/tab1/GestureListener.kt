/*
 * Maps touch gestures on a video item to actions on home: a double tap likes the post at
 * currentVideoPosition, and a single tap toggles mute on the music stream while a player exists.
 * Every handler returns true, so the detector treats each gesture as consumed. The mute state is
 * also stored in the is_silent preference, and the icon is refreshed after each toggle.
 */
package com.talbetra.states.version1.fragment.tab1

import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import kotlin.math.abs

class GestureListener(private val home: Tab1FragmentHome, private val currentVideoPosition: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        super.onFling(e1, e2, velocityX, velocityY)
        if (e1 != null) {
            abs(e1.x - e2.x)
        }
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        super.onDoubleTap(e)
        val list = home.listVideos
        if (list != null) {
            // currentVideoPosition must be a valid index. A non-PostModel element fails the cast,
            // while a null element or a null post_id skips the like.
            val model = list[currentVideoPosition] as ModelMaster.PostModel?
            if (model != null) {
                val postId = model.post_id
                if (postId != null)
                    home.likePost(postId, currentVideoPosition)
            }
        }
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        super.onSingleTapUp(e)
        if (home.previousPlayer != null) {
            // A null audioManager makes this comparison false, so the mute branch runs. For
            // example, volume 0 stores is_silent false and unmutes, and volume 5 stores true and
            // mutes.
            if (home.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                Prefs.putBoolean("is_silent", false)
                MethodMaster.unMuteAudio(home.audioManager)
                home.setPlaySilentIcon()
            } else {
                Prefs.putBoolean("is_silent", true)
                MethodMaster.muteAudio(home.audioManager)
                home.setPlaySilentIcon()
            }
        }
        return true
    }

}
