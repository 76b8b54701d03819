package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The greeting entry on the home tab; a container the home page lays out and shows or hides. */
class GreetEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by show() and cleared by hide3(); suspend and resume act only while it is set.
     */
    private var isShowing = false

    fun show() {
        visibility = VISIBLE
        isShowing = true
    }

    fun hide3() {
        visibility = GONE
        isShowing = false
    }

    /**
     * Hidden for the time the list scrolls.
     */
    fun suspendEntry() {
        if (isShowing) visibility = INVISIBLE
    }

    fun resumeEntry() {
        if (isShowing) visibility = VISIBLE
    }
}
