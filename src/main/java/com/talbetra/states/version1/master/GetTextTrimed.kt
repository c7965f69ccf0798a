package com.talbetra.states.version1.master

import android.widget.TextView

/** The view's text without surrounding whitespace. */
fun TextView.getTextTrimed(): String = text.toString().trim()

@JvmName("getTextTrimedOf")
fun getTextTrimed(view: TextView): String = view.getTextTrimed()
