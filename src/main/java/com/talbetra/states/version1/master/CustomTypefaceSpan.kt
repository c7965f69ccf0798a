package com.talbetra.states.version1.master

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A TypefaceSpan that draws and measures its text in the given Typeface instead of a family name.
 */
class CustomTypefaceSpan(family: String, private val typeface: Typeface) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
