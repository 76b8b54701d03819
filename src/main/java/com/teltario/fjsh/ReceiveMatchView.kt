package com.teltario.fjsh

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root of the incoming-match screen (act_match_receive); ReceiveMatchBinding binds it as its root. */
class ReceiveMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
