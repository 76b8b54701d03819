/*
 * Base AppCompatTextView that implements StatefulViewDelegate2 by forwarding every call to its
 * constructor-supplied delegate. The framework's pressed and selected dispatch and its
 * instance-state save and restore route into that delegate, which also parses the XML attributes
 * during construction.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import stateful.StatefulViewDelegate2

abstract class BaseStatefulTextView<out Delegate : StatefulViewDelegate2>(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
        val viewDelegate: Delegate) : AppCompatTextView(context, attrs, defStyleAttr),
        StatefulViewDelegate2 {

    /**
     * The delegate is attached before it reads attrs, and this runs before subclass properties are
     * initialized.
     */
    init {
        viewDelegate.attachView(this)
        viewDelegate.initAttributes(attrs)
    }

    override fun attachView(view: View?) = viewDelegate.attachView(view)

    /**
     * Super dispatches first, then the delegate is given the same pressed value.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        setPressedState(pressed)
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        setSelectedState(selected)
    }

    override fun setPressedState(pressed: Boolean) = viewDelegate.setPressedState(pressed)

    override fun setSelectedState(selected: Boolean) = viewDelegate.setSelectedState(selected)

    override fun updateState() = viewDelegate.updateState()

    override fun restoreState(restoredBundle: Bundle) = viewDelegate.restoreState(restoredBundle)

    /**
     * Anything other than a Bundle is dropped without calling super. Otherwise super gets the
     * super_state entry back and the delegate reads its own keys.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super_state"))
            restoreState(state)
        }
    }

    /**
     * Base state goes under super_state, and the delegate writes its keys into the same Bundle, so
     * they must use other names.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("super_state", super.onSaveInstanceState())
        saveState(bundle)
        return bundle
    }

    override fun saveState(savedBundle: Bundle) = viewDelegate.saveState(savedBundle)

    override fun initAttributes(attrs: AttributeSet?) = viewDelegate.initAttributes(attrs)

}
