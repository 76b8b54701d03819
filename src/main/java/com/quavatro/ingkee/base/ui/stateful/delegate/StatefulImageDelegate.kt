/*
 * Adds two images on top of the background and text steps. Each update runs the parent steps,
 * applies one ImageState to the first ImageView found and another to the second, and sets the
 * spacing as a margin on the second. The setters only write into these holders and go through
 * text(), which reruns the whole update at once; the size setters write width and height together.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.widget.ImageView

/**
 * Background, image (the view itself or its first ImageView child), sub image (second ImageView
 * child) and the spacing between the two, for each state.
 */
class StatefulImageDelegate : StatefulTextDelegate() {
    private val imageState = ImageState()
    private val subImageState = ImageState()
    private val spacing = StateValue<Float?>(null)

    override fun updateState() {
        super.updateState()
        // Index 0 gives the attached view itself when it is an ImageView, otherwise its first
        // ImageView child.
        imageState.apply(find<ImageView>(0), isPressed, isSelected)
        // Only direct children are searched, so if the attached view is itself an ImageView it has
        // no children and the sub image and spacing do nothing. For example, children [ImageView,
        // TextView, ImageView] give the third child here.
        val sub = find<ImageView>(1)
        subImageState.apply(sub, isPressed, isSelected)
        applySpacing(sub, spacing.pick(isPressed, isSelected))
    }

    /**
     * Spacing is a top margin on the sub image in a vertical LinearLayout and a left margin
     * otherwise; it is not applied when no sub image is found.
     */
    fun setImgSpacing(value: Float) = text { spacing.normal = value }
    fun setPressedImgSpacing(value: Float) = text { spacing.pressed = value }
    fun setSelectedImgSpacing(value: Float) = text { spacing.selected = value }

    fun setNormalImg(resId: Int) = text { imageState.img.normal = resId }
    fun setNormalImgTint(color: Int) = text { imageState.tint.normal = color }
    fun setNormalImgWidth(px: Float) = text { imageState.width.normal = px }
    fun setNormalImgHeight(px: Float) = text { imageState.height.normal = px }
    /**
     * Sets the same value for the width and height of the normal state, so 40f makes a 40x40 px
     * image.
     */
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

    fun setNormalSubImg(resId: Int) = text { subImageState.img.normal = resId }
    fun setNormalSubImgTint(color: Int) = text { subImageState.tint.normal = color }
    fun setNormalSubImgWidth(px: Float) = text { subImageState.width.normal = px }
    fun setNormalSubImgHeight(px: Float) = text { subImageState.height.normal = px }
    fun setNormalSubImgSize(px: Float) = text { subImageState.setSize { normal = px } }
    fun setPressedSubImg(resId: Int) = text { subImageState.img.pressed = resId }
    fun setPressedSubImgTint(color: Int) = text { subImageState.tint.pressed = color }
    fun setPressedSubImgWidth(px: Float) = text { subImageState.width.pressed = px }
    fun setPressedSubImgHeight(px: Float) = text { subImageState.height.pressed = px }
    fun setPressedSubImgSize(px: Float) = text { subImageState.setSize { pressed = px } }
    fun setSelectedSubImg(resId: Int) = text { subImageState.img.selected = resId }
    fun setSelectedSubImgTint(color: Int) = text { subImageState.tint.selected = color }
    fun setSelectedSubImgWidth(px: Float) = text { subImageState.width.selected = px }
    fun setSelectedSubImgHeight(px: Float) = text { subImageState.height.selected = px }
    fun setSelectedSubImgSize(px: Float) = text { subImageState.setSize { selected = px } }
}
