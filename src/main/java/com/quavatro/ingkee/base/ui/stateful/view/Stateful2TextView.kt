/*
 * Composite view that shows a main text and a sub text in a linear layout inflated from
 * view_stateful_2_text, with a look that changes between normal, pressed and selected states.
 * Every public setter passes its argument unchanged to one Stateful2TextDelegate, either the one
 * passed in or a new default one. That delegate therefore holds every per-state value, and this
 * view keeps none of them. The private fields background, text, subText and spacing all refer to
 * that same delegate and only group the setters by concern.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.util.AttributeSet

import com.teltario.fjsh.R
import com.quavatro.ingkee.base.ui.stateful.delegate.Stateful2TextDelegate

@Suppress("unused")
class Stateful2TextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    viewDelegate: Stateful2TextDelegate = Stateful2TextDelegate()
) :
    BaseStatefulLinearLayout<Stateful2TextDelegate>(
        context,
        attrs,
        defStyleAttr,
        viewDelegate,
        R.layout.view_stateful_2_text
    ) {

    /**
     * The background setters set corner radius and solid colour separately for the normal, pressed
     * and selected states, all through the background alias.
     */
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
     * The main-text setters take one text, colour, size and style per state and pass them to the
     * delegate without checks, so a null text is handed on as is.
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
     * The sub-text setters follow the main-text pattern but call the delegate's separate SubText
     * methods, so the two lines of text are configured independently.
     */
    fun setNormalSubText(normalText: CharSequence?) {
        subText.setNormalSubText(normalText)
    }

    fun setNormalSubTextColor(normalTextColor: Int) {
        subText.setNormalSubTextColor(normalTextColor)
    }

    fun setNormalSubTextSize(normalTextSize: Float) {
        subText.setNormalSubTextSize(normalTextSize)
    }

    fun setNormalSubTextStyle(normalTextStyle: Int) {
        subText.setNormalSubTextStyle(normalTextStyle)
    }

    fun setPressedSubText(pressedText: CharSequence?) {
        subText.setPressedSubText(pressedText)
    }

    fun setPressedSubTextColor(pressedTextColor: Int) {
        subText.setPressedSubTextColor(pressedTextColor)
    }

    fun setPressedSubTextSize(pressedTextSize: Float) {
        subText.setPressedSubTextSize(pressedTextSize)
    }

    fun setPressedSubTextStyle(pressedTextStyle: Int) {
        subText.setPressedSubTextStyle(pressedTextStyle)
    }

    fun setSelectedSubText(selectedText: CharSequence?) {
        subText.setSelectedSubText(selectedText)
    }

    fun setSelectedSubTextColor(selectedTextColor: Int) {
        subText.setSelectedSubTextColor(selectedTextColor)
    }

    fun setSelectedSubTextSize(selectedTextSize: Float) {
        subText.setSelectedSubTextSize(selectedTextSize)
    }

    fun setSelectedSubTextStyle(selectedTextStyle: Int) {
        subText.setSelectedSubTextStyle(selectedTextStyle)
    }

    /**
     * Each state has its own spacing as a Float, and this view does no unit conversion on it.
     */
    fun setTextSpacing(textSpacing: Float) {
        spacing.setTextSpacing(textSpacing)
    }

    fun setPressedTextSpacing(pressedTextSpacing: Float) {
        spacing.setPressedTextSpacing(pressedTextSpacing)
    }

    fun setSelectedTextSpacing(selectedTextSpacing: Float) {
        spacing.setSelectedTextSpacing(selectedTextSpacing)
    }

    /**
     * These aliases are assigned in declaration order after the base-class constructor has
     * returned, so the setters reach the delegate only on a fully constructed view.
     */
    private val background: Stateful2TextDelegate = viewDelegate

    private val text: Stateful2TextDelegate = viewDelegate

    private val subText: Stateful2TextDelegate = viewDelegate

    private val spacing: Stateful2TextDelegate = viewDelegate
}
