/*
 * Extends the text delegate with a second TextView. Each update first runs the parent classes'
 * background and main-text steps, then applies the sub text state to the second TextView child and
 * puts the spacing between that child and the one before it. Every setter goes through text(), so
 * a change shows at once when a view is attached.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.widget.TextView

/** Background, main text (first TextView), sub text (second TextView) and the spacing between them. */
class Stateful2TextDelegate : StatefulTextDelegate() {
    private val subTextState = TextState()
    private val spacing = StateValue<Float?>(null)

    override fun updateState() {
        super.updateState()
        // Index 1 skips the first TextView child, so with no second TextView both the sub text and
        // the spacing are left out.
        val sub = find<TextView>(1)
        subTextState.apply(sub, isPressed, isSelected)
        applySpacing(sub, spacing.pick(isPressed, isSelected))
    }

    fun setNormalSubText(value: CharSequence?) = text { subTextState.text.normal = value }
    fun setNormalSubTextColor(color: Int) = text { subTextState.color.normal = color }
    fun setNormalSubTextSize(sizeInDp: Float) = text { subTextState.size.normal = sizeInDp }
    fun setNormalSubTextStyle(style: Int) = text { subTextState.style.normal = style }
    fun setPressedSubText(value: CharSequence?) = text { subTextState.text.pressed = value }
    fun setPressedSubTextColor(color: Int) = text { subTextState.color.pressed = color }
    fun setPressedSubTextSize(sizeInDp: Float) = text { subTextState.size.pressed = sizeInDp }
    fun setPressedSubTextStyle(style: Int) = text { subTextState.style.pressed = style }
    fun setSelectedSubText(value: CharSequence?) = text { subTextState.text.selected = value }
    fun setSelectedSubTextColor(color: Int) = text { subTextState.color.selected = color }
    fun setSelectedSubTextSize(sizeInDp: Float) = text { subTextState.size.selected = sizeInDp }
    fun setSelectedSubTextStyle(style: Int) = text { subTextState.style.selected = style }

    fun setTextSpacing(value: Float) = text { spacing.normal = value }
    fun setPressedTextSpacing(value: Float) = text { spacing.pressed = value }
    fun setSelectedTextSpacing(value: Float) = text { spacing.selected = value }
}
