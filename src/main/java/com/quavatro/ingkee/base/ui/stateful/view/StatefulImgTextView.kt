/*
 * Composite view that holds an image and a text in a linear layout inflated from
 * view_stateful_img_text, with a look that changes between the normal, pressed and selected
 * states. The StatefulImgTextDelegate is passed to the base class together with that layout, and
 * each public setter forwards its argument unchanged to it. The private background, text, image
 * and spacing fields are four names for that one delegate and only group the setters by concern.
 * The delegate therefore holds every per-state value, and this view keeps none.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.util.AttributeSet

import com.teltario.fjsh.R
import com.quavatro.ingkee.base.ui.stateful.delegate.StatefulImgTextDelegate

@Suppress("unused")
class StatefulImgTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    viewDelegate: StatefulImgTextDelegate = StatefulImgTextDelegate()
) :
    BaseStatefulLinearLayout<StatefulImgTextDelegate>(
        context,
        attrs,
        defStyleAttr,
        viewDelegate,
        R.layout.view_stateful_img_text
    ) {

    /**
     * The background setters set corner radius and solid colour for the normal state, then for the
     * pressed and selected states.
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
     * The text setters follow the same per-state pattern for text, colour, size and style, and a
     * null text is handed on unchanged.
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
     * The image setters take the image as an Int, plus width, height, size and tint as separate
     * values for each state, with no checks or conversion here.
     */
    fun setNormalImg(normalImg: Int) {
        image.setNormalImg(normalImg)
    }

    fun setNormalImgHeight(normalImgHeight: Float) {
        image.setNormalImgHeight(normalImgHeight)
    }

    fun setNormalImgSize(normalImgSize: Float) {
        image.setNormalImgSize(normalImgSize)
    }

    fun setNormalImgTint(normalImgTint: Int) {
        image.setNormalImgTint(normalImgTint)
    }

    fun setNormalImgWidth(normalImgWidth: Float) {
        image.setNormalImgWidth(normalImgWidth)
    }

    fun setPressedImg(pressedImg: Int) {
        image.setPressedImg(pressedImg)
    }

    fun setPressedImgHeight(pressedImgHeight: Float) {
        image.setPressedImgHeight(pressedImgHeight)
    }

    fun setPressedImgSize(pressedImgSize: Float) {
        image.setPressedImgSize(pressedImgSize)
    }

    fun setPressedImgTint(pressedImgTint: Int) {
        image.setPressedImgTint(pressedImgTint)
    }

    fun setPressedImgWidth(pressedImgWidth: Float) {
        image.setPressedImgWidth(pressedImgWidth)
    }

    fun setSelectedImg(selectedImg: Int) {
        image.setSelectedImg(selectedImg)
    }

    fun setSelectedImgHeight(selectedImgHeight: Float) {
        image.setSelectedImgHeight(selectedImgHeight)
    }

    fun setSelectedImgSize(selectedImgSize: Float) {
        image.setSelectedImgSize(selectedImgSize)
    }

    /**
     * setReverse goes through the spacing alias, which groups it with the image-to-text spacing
     * setters. All the aliases are the same delegate, so this choice does not change which object
     * receives the call.
     */
    fun setReverse(reverse: Boolean) {
        spacing.setReverse(reverse)
    }

    fun setSelectedImgTint(selectedImgTint: Int) {
        image.setSelectedImgTint(selectedImgTint)
    }

    fun setSelectedImgWidth(selectedImgWidth: Float) {
        image.setSelectedImgWidth(selectedImgWidth)
    }

    /**
     * The spacing between image and text is a Float for each state, and this view does no unit
     * conversion on it.
     */
    fun setImgTextSpacing(imgTextSpacing: Float) {
        spacing.setImgTextSpacing(imgTextSpacing)
    }

    fun setPressedImgTextSpacing(pressedImgTextSpacing: Float) {
        spacing.setPressedImgTextSpacing(pressedImgTextSpacing)
    }

    fun setSelectedImgTextSpacing(selectedImgTextSpacing: Float) {
        spacing.setSelectedImgTextSpacing(selectedImgTextSpacing)
    }

    /**
     * All four aliases are assigned after the base constructor returns, so the setters reach the
     * delegate only on a fully built view.
     */
    private val background: StatefulImgTextDelegate = viewDelegate

    private val text: StatefulImgTextDelegate = viewDelegate

    private val image: StatefulImgTextDelegate = viewDelegate

    private val spacing: StatefulImgTextDelegate = viewDelegate
}
