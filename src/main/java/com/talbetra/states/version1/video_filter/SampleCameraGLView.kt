package com.talbetra.states.version1.video_filter

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.MotionEvent

/**
 * The camera preview surface the recorder draws on; a touch down reports where it landed and the
 * view's size, for tap-to-focus.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class SampleCameraGLView(context: Context) : GLSurfaceView(context) {

    private var touchListener: ((event: MotionEvent, width: Int, height: Int) -> Unit)? = null

    init {
        setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchListener?.invoke(event, width, height)
            false
        }
    }

    fun setTouchListener(touchListener: (event: MotionEvent, width: Int, height: Int) -> Unit) {
        this.touchListener = touchListener
    }
}
