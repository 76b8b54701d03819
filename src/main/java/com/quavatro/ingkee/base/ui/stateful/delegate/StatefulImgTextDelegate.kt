/*
 * Lays out an image and a text in one container. Each update runs the background and text steps,
 * applies the image state, then makes sure the child meant to come first sits at index 0 and gives
 * the other child the spacing margin. The reverse flag chooses which of the two leads, and
 * changing it through setReverse reorders the children on the spot.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * Background, text and image of an image-and-text view, the spacing between image and text, and
 * whether the text comes before the image (reverse).
 */
class StatefulImgTextDelegate : StatefulTextDelegate() {
    private val imageState = ImageState()
    private val spacing = StateValue<Float?>(null)
    private var reverse = false

    override fun updateState() {
        super.updateState()
        val image = find<ImageView>(0)
        val text = find<TextView>(0)
        imageState.apply(image, isPressed, isSelected)
        val group = view as? ViewGroup
        // Reordering needs the attached view to be a container holding both an ImageView and a
        // TextView child; otherwise no reordering or spacing happens.
        if (group != null && image != null && text != null) {
            val first = if (reverse) text else image
            // The child is moved only when it is not already first. Removing it and re-adding it
            // at 0 shifts the others down by one, so reverse with [image, text] gives [text,
            // image].
            if (group.indexOfChild(first) != 0) {
                group.removeView(first)
                group.addView(first, 0)
            }
            applySpacing(if (reverse) image else text, spacing.pick(isPressed, isSelected))
        }
    }

    fun setReverse(value: Boolean) = text { reverse = value }
    fun setImgTextSpacing(value: Float) = text { spacing.normal = value }
    fun setPressedImgTextSpacing(value: Float) = text { spacing.pressed = value }
    fun setSelectedImgTextSpacing(value: Float) = text { spacing.selected = value }

    fun setNormalImg(resId: Int) = text { imageState.img.normal = resId }
    fun setNormalImgTint(color: Int) = text { imageState.tint.normal = color }
    fun setNormalImgWidth(px: Float) = text { imageState.width.normal = px }
    fun setNormalImgHeight(px: Float) = text { imageState.height.normal = px }
    fun setNormalImgSize(px: Float) = text { imageState.setSize { normal = px } }
    fun setPressedImg(resId: Int) = text { imageState.img.pressed = resId }
    fun setPressedImgTint(color: Int) = text { imageState.tint.pressed = color }
    fun setPressedImgWidth(px: Float) = text { imageState.width.pressed = px }
    fun setPressedImgHeight(px: Float) = text { imageState.height.pressed = px }
    fun setPressedImgSize(px: Float) = text { imageState.setSize { pressed = px } }
    fun setSelectedImg(resId: Int) = text { imageState.img.selected = resId }
    fun setSelectedImgTint(color: Int) = text { imageState.tint.selected = color }
    fun setSelectedImgWidth(px: Float) = text { imageState.width.selected = px }
    fun setSelectedImgHeight(px: Float) = text { imageState.height.selected = px }
    fun setSelectedImgSize(px: Float) = text { imageState.setSize { selected = px } }
}
