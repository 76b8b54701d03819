package com.quavatro.ingkee.base.ui.stateful.delegate

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/** Text, colour, size (dp) and style of one TextView for each state; unset values leave the view as it is. */
class TextState {
    val text = StateValue<CharSequence?>(null)
    val color = StateValue<Int?>(null)
    val size = StateValue<Float?>(null)
    val style = StateValue<Int?>(null)

    fun apply(view: TextView?, pressed: Boolean, selected: Boolean) {
        view ?: return
        text.pick(pressed, selected)?.let { if (it != view.text) view.text = it }
        color.pick(pressed, selected)?.let { view.setTextColor(it) }
        size.pick(pressed, selected)?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it) }
        style.pick(pressed, selected)?.let { view.setTypeface(Typeface.create(view.typeface, it)) }
    }
}
