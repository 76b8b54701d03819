/*
 * Editable text field whose background and text take different values in the normal, pressed and
 * selected states. The StatefulTextDelegate goes to the base class, and each setter here forwards
 * its argument unchanged to that same delegate through the background or text alias. All per-state
 * values are therefore held by the delegate.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.util.AttributeSet

import com.quavatro.ingkee.base.ui.stateful.delegate.StatefulTextDelegate

@Suppress("unused")
class StatefulEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    viewDelegate: StatefulTextDelegate = StatefulTextDelegate()
) :
    BaseStatefulEditText<StatefulTextDelegate>(context, attrs, defStyleAttr, viewDelegate) {

    fun setCornerRadius(radius: Float) {
        background.setCornerRadius(radius)
    }

    fun setPressedCornerRadius(radius: Float) {
        background.setPressedCornerRadius(radius)
    }

    fun setPressedSolid(color: Int) {
        background.setPressedSolid(color)
    }

    fun setSelectedCornerRadius(radius: Float) {
        background.setSelectedCornerRadius(radius)
    }

    fun setSelectedSolid(color: Int) {
        background.setSelectedSolid(color)
    }

    fun setSolid(color: Int) {
        background.setSolid(color)
    }

    /**
     * The text setters accept a null text and pass it on unchanged. Colour, size and style are raw
     * Int and Float values with no checks here.
     */
    fun setNormalText(normalText: CharSequence?) {
        text.setNormalText(normalText)
    }

    fun setNormalTextColor(normalTextColor: Int) {
        text.setNormalTextColor(normalTextColor)
    }

    fun setNormalTextSize(normalTextSize: Float) {
        text.setNormalTextSize(normalTextSize)
    }

    fun setNormalTextStyle(normalTextStyle: Int) {
        text.setNormalTextStyle(normalTextStyle)
    }

    fun setPressedText(pressedText: CharSequence?) {
        text.setPressedText(pressedText)
    }

    fun setPressedTextColor(pressedTextColor: Int) {
        text.setPressedTextColor(pressedTextColor)
    }

    fun setPressedTextSize(pressedTextSize: Float) {
        text.setPressedTextSize(pressedTextSize)
    }

    fun setPressedTextStyle(pressedTextStyle: Int) {
        text.setPressedTextStyle(pressedTextStyle)
    }

    fun setSelectedText(selectedText: CharSequence?) {
        text.setSelectedText(selectedText)
    }

    fun setSelectedTextColor(selectedTextColor: Int) {
        text.setSelectedTextColor(selectedTextColor)
    }

    fun setSelectedTextSize(selectedTextSize: Float) {
        text.setSelectedTextSize(selectedTextSize)
    }

    fun setSelectedTextStyle(selectedTextStyle: Int) {
        text.setSelectedTextStyle(selectedTextStyle)
    }

    /**
     * Both aliases point at viewDelegate and are assigned only after the base constructor returns.
     */
    private val background: StatefulTextDelegate = viewDelegate

    private val text: StatefulTextDelegate = viewDelegate
}
