/*
 * ConstraintLayout whose background changes with pressed and selected state, handing every
 * stateful call to a StatefulViewDelegate. It implements StatefulViewDelegate2 purely by
 * forwarding each method to that delegate one to one. Construction first binds the delegate to
 * this view and then reads the XML attributes. Saved instance state is a Bundle that holds the
 * layout's own state under "super_state", next to whatever the delegate writes.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavatro.ingkee.base.ui.stateful.delegate.StatefulViewDelegate

import stateful.StatefulViewDelegate2

@Suppress("unused")
class StatefulConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val delegate: StatefulViewDelegate = StatefulViewDelegate()
) :
    ConstraintLayout(context, attrs, defStyleAttr), StatefulViewDelegate2 {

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
     * Only a Bundle is handled: any other Parcelable is ignored and super is not called. The
     * layout's own state is restored before the delegate reads its values.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super_state"))
            restoreState(state)
        }
    }

    /**
     * The super state is stored before saveState runs, so a delegate that wrote the "super_state"
     * key would replace it.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("super_state", super.onSaveInstanceState())
        saveState(bundle)
        return bundle
    }

    /**
     * The constructor property delegate is already assigned when this block runs. Binding happens
     * before initAttributes, so attribute handling can already reach this view.
     */
    init {
        bindView(this)
        initAttributes(attrs)
    }
}
