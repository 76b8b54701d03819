package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The greeting entry on the home tab; a container the home page lays out and shows or hides. */
class GreetEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
