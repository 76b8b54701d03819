/*
 * Image view whose background and image change between the normal, pressed and selected states.
 * The StatefulImageDelegate goes to the base class, and every setter passes its argument unchanged
 * to it. Shape and colour go through the background alias, while the image, its size and its tint
 * go through the image alias. This view stores no values of its own.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.util.AttributeSet

import com.quavatro.ingkee.base.ui.stateful.delegate.StatefulImageDelegate

@Suppress("unused")
class StatefulImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    viewDelegate: StatefulImageDelegate = StatefulImageDelegate()
) :
    BaseStatefulImageView<StatefulImageDelegate>(context, attrs, defStyleAttr, viewDelegate) {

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
     * Each state takes the image as an Int, plus its own width, height, size and tint. This view
     * does not combine size with width and height; each value reaches the delegate separately.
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

    fun setSelectedImgTint(selectedImgTint: Int) {
        image.setSelectedImgTint(selectedImgTint)
    }

    fun setSelectedImgWidth(selectedImgWidth: Float) {
        image.setSelectedImgWidth(selectedImgWidth)
    }

    /**
     * Both aliases are the same viewDelegate object, assigned once the base constructor has
     * finished.
     */
    private val background: StatefulImageDelegate = viewDelegate

    private val image: StatefulImageDelegate = viewDelegate
}
