/*
 * FrameLayout version of the stateful container, with a background that takes its own settings for
 * the normal, pressed and selected states. Those settings are made through setters that forward to
 * a StatefulViewDelegate, and the StatefulViewDelegate2 methods forward to it one to one. The
 * delegate's values survive view recreation inside a Bundle that also wraps the FrameLayout's own
 * saved state.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.quavatro.ingkee.base.ui.stateful.delegate.StatefulViewDelegate

import stateful.StatefulViewDelegate2

@Suppress("unused")
class StatefulFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val delegate: StatefulViewDelegate = StatefulViewDelegate()
) :
    FrameLayout(context, attrs, defStyleAttr), StatefulViewDelegate2 {

    fun setCornerRadius(radius: Float) {
        delegate.setCornerRadius(radius)
    }

    fun setPressedCornerRadius(radius: Float) {
        delegate.setPressedCornerRadius(radius)
    }

    fun setPressedSolid(color: Int) {
        delegate.setPressedSolid(color)
    }

    fun setSelectedCornerRadius(radius: Float) {
        delegate.setSelectedCornerRadius(radius)
    }

    fun setSelectedSolid(color: Int) {
        delegate.setSelectedSolid(color)
    }

    fun setSolid(color: Int) {
        delegate.setSolid(color)
    }

    override fun bindView(view: View?) {
        delegate.bindView(view)
    }

    override fun applySelected(selected: Boolean) {
        delegate.applySelected(selected)
    }

    override fun applyPressed(pressed: Boolean) {
        delegate.applyPressed(pressed)
    }

    override fun reset() {
        delegate.reset()
    }

    override fun restoreState(restoredBundle: Bundle) {
        delegate.restoreState(restoredBundle)
    }

    override fun saveState(savedBundle: Bundle) {
        delegate.saveState(savedBundle)
    }

    override fun initAttributes(attrs: AttributeSet?) {
        delegate.initAttributes(attrs)
    }

    /**
     * A state that is not a Bundle is dropped without calling super. For a Bundle, the
     * FrameLayout's state under "super_state" is restored first, and then the delegate reads the
     * rest.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super_state"))
            restoreState(state)
        }
    }

    /**
     * Save and restore must use the same "super_state" key. The delegate's keys must differ from
     * it, because the delegate writes after it.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("super_state", super.onSaveInstanceState())
        saveState(bundle)
        return bundle
    }

    /**
     * bindView(this) runs before initAttributes, so the delegate already has its target view when
     * the XML attributes are applied.
     */
    init {
        bindView(this)
        initAttributes(attrs)
    }
}
