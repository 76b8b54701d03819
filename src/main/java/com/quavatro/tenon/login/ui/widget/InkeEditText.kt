package com.quavatro.tenon.login.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The login pages' input field; with the clear icon shown, a tap on its end clears the text. */
class InkeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var isClearVisible = false
        private set

    /** Limits the text to max characters. */
    fun setMaxLength(max: Int) {
        filters = arrayOf(android.text.InputFilter.LengthFilter(max))
    }

    fun setClearVisible(visible: Boolean) {
        isClearVisible = visible
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, if (visible) context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel) else null, null
        )
    }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        if (isClearVisible && event.action == android.view.MotionEvent.ACTION_UP &&
            event.x >= width - totalPaddingEnd
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
