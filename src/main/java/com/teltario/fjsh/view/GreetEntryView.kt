package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImagePairBinding2

/** The greeting entry on the home tab (v_greet_entry); the home page shows or hides it. */
class GreetEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ImagePairBinding2.inflate(LayoutInflater.from(context), this)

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
