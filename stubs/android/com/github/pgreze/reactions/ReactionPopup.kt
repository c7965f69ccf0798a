// Stands in for android-reactions (com.github.pgreze:android-reactions, not served): a popup of
// reaction images shown where the watched view is touched; a tap on one reports its position.
package com.github.pgreze.reactions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

class ReactionsConfig(val reactions: IntArray)

class ReactionsConfigBuilder(context: Context) {
    private var reactions = IntArray(0)

    fun withReactions(reactions: IntArray) = apply { this.reactions = reactions }

    fun build() = ReactionsConfig(reactions)
}

class ReactionPopup(context: Context, config: ReactionsConfig) : PopupWindow(context), View.OnTouchListener {
    private var reactionSelectedListener: (position: Int) -> Boolean = { true }

    init {
        val size = (40 * context.resources.displayMetrics.density).toInt()
        contentView = LinearLayout(context).apply {
            config.reactions.forEachIndexed { position, drawable ->
                addView(ImageView(context).apply {
                    setImageResource(drawable)
                    setOnClickListener { if (reactionSelectedListener(position)) dismiss() }
                }, LinearLayout.LayoutParams(size, size))
            }
        }
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
    }

    fun setReactionSelectedListener(listener: (position: Int) -> Boolean) {
        reactionSelectedListener = listener
    }

    /**
     * Here the popup opens where the finger first presses, and a reaction is picked by tapping its
     * image. The library also lets the finger slide onto a reaction and lift to pick it.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && !isShowing) {
            showAtLocation(v, Gravity.NO_GRAVITY, event.rawX.toInt(), event.rawY.toInt())
        }
        return true
    }
}
