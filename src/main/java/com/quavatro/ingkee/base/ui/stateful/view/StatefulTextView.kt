/*
 * Adds per-state text and background setters to BaseStatefulTextView, all routed to the one
 * StatefulTextDelegate that the constructor also passes up to the base class. Normal, pressed and
 * selected states each get text, color, size and style setters, while corner radius and solid
 * color go to the same delegate under a background label.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.quavatro.ingkee.base.ui.stateful.delegate.StatefulTextDelegate

open class StatefulTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewDelegate: StatefulTextDelegate = StatefulTextDelegate()
) : BaseStatefulTextView<StatefulTextDelegate>(context, attrs, defStyleAttr, viewDelegate) {

    /**
     * Both fields point at the constructor's delegate, so background and text setters act on one
     * object; the two names only group the calls.
     */
    private val backgroundDelegate: StatefulTextDelegate = viewDelegate
    private val textDelegate: StatefulTextDelegate = viewDelegate

    fun setCornerRadius(radius: Float) = backgroundDelegate.setCornerRadius(radius)

    fun setNormalText(value: CharSequence?) = textDelegate.setNormalText(value)
    fun setNormalTextColor(@ColorInt color: Int) = textDelegate.setNormalTextColor(color)
    fun setNormalTextSize(sizeInDp: Float) = textDelegate.setNormalTextSize(sizeInDp)
    fun setNormalTextStyle(style: Int) = textDelegate.setNormalTextStyle(style)

    fun setPressedCornerRadius(radius: Float) = backgroundDelegate.setPressedCornerRadius(radius)
    fun setPressedSolid(@ColorInt color: Int) = backgroundDelegate.setPressedSolid(color)
    fun setPressedText(value: CharSequence?) = textDelegate.setPressedText(value)
    fun setPressedTextColor(@ColorInt color: Int) = textDelegate.setPressedTextColor(color)
    fun setPressedTextSize(sizeInDp: Float) = textDelegate.setPressedTextSize(sizeInDp)
    fun setPressedTextStyle(style: Int) = textDelegate.setPressedTextStyle(style)

    fun setSelectedCornerRadius(radius: Float) = backgroundDelegate.setSelectedCornerRadius(radius)
    fun setSelectedSolid(@ColorInt color: Int) = backgroundDelegate.setSelectedSolid(color)
    fun setSelectedText(value: CharSequence?) = textDelegate.setSelectedText(value)
    fun setSelectedTextColor(@ColorInt color: Int) = textDelegate.setSelectedTextColor(color)
    fun setSelectedTextSize(sizeInDp: Float) = textDelegate.setSelectedTextSize(sizeInDp)
    fun setSelectedTextStyle(style: Int) = textDelegate.setSelectedTextStyle(style)

    /**
     * Unlike the other color setters, this one takes a plain Int without the ColorInt annotation.
     */
    fun setSolid(color: Int) = backgroundDelegate.setSolid(color)
}
