package com.quavatro.ingkee.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

/**
 * A dialog in the given theme that sits horizontally centred at the top of the screen, so the
 * soft keyboard of an input inside it does not cover it.
 */
open class CustomCenterTopDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
