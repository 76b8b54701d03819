/*
 * LinearLayout-based view that inflates view_stateful_2_img and offers setters for background,
 * main image, sub image and image spacing in normal, pressed and selected states. Each setter
 * forwards to one of four delegate fields, and all four hold the same StatefulImageDelegate passed
 * to the constructor, so every call reaches one delegate. The base class attaches that delegate
 * and applies the XML attributes during construction, before these fields are assigned.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.util.AttributeSet
import com.teltario.fjsh.R
import com.quavatro.ingkee.base.ui.stateful.delegate.StatefulImageDelegate

open class Stateful2ImageView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                        viewDelegate: StatefulImageDelegate = StatefulImageDelegate()) :
        BaseStatefulLinearLayout<StatefulImageDelegate>(context, attrs, defStyleAttr, viewDelegate,
                R.layout.view_stateful_2_img) {

    /**
     * backgroundDelegate, imageDelegate, subImageDelegate and spacingDelegate all refer to
     * viewDelegate. Grouping setters by field only labels which part a setter concerns, since they
     * share the same object and state.
     */
    @JvmField
    val backgroundDelegate: StatefulImageDelegate = viewDelegate

    @JvmField
    val imageDelegate: StatefulImageDelegate = viewDelegate

    @JvmField
    val subImageDelegate: StatefulImageDelegate = viewDelegate

    @JvmField
    val spacingDelegate: StatefulImageDelegate = viewDelegate

    /**
     * Every setter has an expression body, so it returns whatever the delegate method returns.
     */
    open fun setCornerRadius(radius: Float) = backgroundDelegate.setCornerRadius(radius)

    open fun setImgSpacing(spacing: Float) = spacingDelegate.setImgSpacing(spacing)

    open fun setNormalImg(resId: Int) = imageDelegate.setNormalImg(resId)

    open fun setNormalImgHeight(height: Float) = imageDelegate.setNormalImgHeight(height)

    open fun setNormalImgSize(size: Float) = imageDelegate.setNormalImgSize(size)

    open fun setNormalImgTint(color: Int) = imageDelegate.setNormalImgTint(color)

    open fun setNormalImgWidth(width: Float) = imageDelegate.setNormalImgWidth(width)

    /**
     * Sub-image setters mirror the main-image ones, with resource, size, width, height and tint
     * variants for each state.
     */
    open fun setNormalSubImg(resId: Int) = subImageDelegate.setNormalSubImg(resId)

    open fun setNormalSubImgHeight(height: Float) = subImageDelegate.setNormalSubImgHeight(height)

    open fun setNormalSubImgSize(size: Float) = subImageDelegate.setNormalSubImgSize(size)

    open fun setNormalSubImgTint(color: Int) = subImageDelegate.setNormalSubImgTint(color)

    open fun setNormalSubImgWidth(width: Float) = subImageDelegate.setNormalSubImgWidth(width)

    /**
     * Pressed variants go to the same delegate that dispatchSetPressed in the base class notifies.
     */
    open fun setPressedCornerRadius(radius: Float) = backgroundDelegate.setPressedCornerRadius(radius)

    open fun setPressedImg(resId: Int) = imageDelegate.setPressedImg(resId)

    open fun setPressedImgHeight(height: Float) = imageDelegate.setPressedImgHeight(height)

    open fun setPressedImgSize(size: Float) = imageDelegate.setPressedImgSize(size)

    open fun setPressedImgSpacing(spacing: Float) = spacingDelegate.setPressedImgSpacing(spacing)

    open fun setPressedImgTint(color: Int) = imageDelegate.setPressedImgTint(color)

    open fun setPressedImgWidth(width: Float) = imageDelegate.setPressedImgWidth(width)

    open fun setPressedSolid(color: Int) = backgroundDelegate.setPressedSolid(color)

    open fun setPressedSubImg(resId: Int) = subImageDelegate.setPressedSubImg(resId)

    open fun setPressedSubImgHeight(height: Float) = subImageDelegate.setPressedSubImgHeight(height)

    open fun setPressedSubImgSize(size: Float) = subImageDelegate.setPressedSubImgSize(size)

    open fun setPressedSubImgTint(color: Int) = subImageDelegate.setPressedSubImgTint(color)

    open fun setPressedSubImgWidth(width: Float) = subImageDelegate.setPressedSubImgWidth(width)

    /**
     * Selected variants likewise pair with dispatchSetSelected in the base class.
     */
    open fun setSelectedCornerRadius(radius: Float) = backgroundDelegate.setSelectedCornerRadius(radius)

    open fun setSelectedImg(resId: Int) = imageDelegate.setSelectedImg(resId)

    open fun setSelectedImgHeight(height: Float) = imageDelegate.setSelectedImgHeight(height)

    open fun setSelectedImgSize(size: Float) = imageDelegate.setSelectedImgSize(size)

    open fun setSelectedImgSpacing(spacing: Float) = spacingDelegate.setSelectedImgSpacing(spacing)

    open fun setSelectedImgTint(color: Int) = imageDelegate.setSelectedImgTint(color)

    open fun setSelectedImgWidth(width: Float) = imageDelegate.setSelectedImgWidth(width)

    open fun setSelectedSolid(color: Int) = backgroundDelegate.setSelectedSolid(color)

    open fun setSelectedSubImg(resId: Int) = subImageDelegate.setSelectedSubImg(resId)

    open fun setSelectedSubImgHeight(height: Float) = subImageDelegate.setSelectedSubImgHeight(height)

    open fun setSelectedSubImgSize(size: Float) = subImageDelegate.setSelectedSubImgSize(size)

    open fun setSelectedSubImgTint(color: Int) = subImageDelegate.setSelectedSubImgTint(color)

    open fun setSelectedSubImgWidth(width: Float) = subImageDelegate.setSelectedSubImgWidth(width)

    /**
     * Like the other background setters, this goes through backgroundDelegate, which is the same
     * object as imageDelegate.
     */
    open fun setSolid(color: Int) = backgroundDelegate.setSolid(color)
}
