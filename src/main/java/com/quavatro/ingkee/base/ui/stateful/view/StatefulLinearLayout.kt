/*
 * Gives a LinearLayout state-dependent background styling by handing that work to a
 * StatefulViewDelegate, which also supplies StatefulViewDelegate2 through Kotlin class delegation.
 * The constructor attaches the view to the delegate and then lets it read the XML attributes.
 * Saved state wraps the superclass state and the delegate's own entries in one Bundle.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.quavatro.ingkee.base.ui.stateful.delegate.StatefulViewDelegate
import stateful.StatefulViewDelegate2

open class StatefulLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val viewDelegate: StatefulViewDelegate = StatefulViewDelegate()
) : LinearLayout(context, attrs, defStyleAttr), StatefulViewDelegate2 by viewDelegate {

    init {
        attachView(this)
        initAttributes(attrs)
    }

    /**
     * A state that is not a Bundle is ignored, so the superclass restore is skipped as well.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super_state"))
            restoreState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            // The superclass state is stored under "super_state" so restore can unwrap it before
            // the delegate reads its own keys.
            putParcelable("super_state", super.onSaveInstanceState())
            saveState(this)
        }
    }

    fun setCornerRadius(radius: Float) = viewDelegate.setCornerRadius(radius)
    fun setPressedCornerRadius(radius: Float) = viewDelegate.setPressedCornerRadius(radius)
    fun setPressedSolid(@ColorInt color: Int) = viewDelegate.setPressedSolid(color)
    fun setSelectedCornerRadius(radius: Float) = viewDelegate.setSelectedCornerRadius(radius)
    fun setSelectedSolid(@ColorInt color: Int) = viewDelegate.setSelectedSolid(color)
    fun setSolid(color: Int) = viewDelegate.setSolid(color)
}
