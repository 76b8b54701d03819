/*
 * Base AppCompatImageView that implements StatefulViewDelegate2 by forwarding each call to its
 * constructor-supplied delegate. Pressed and selected dispatch, saved state and attribute parsing
 * all reach that delegate. A layout-params change that LayoutParamsUtil reports as different also
 * triggers updateState.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import stateful.StatefulViewDelegate2
import viewutil.LayoutParamsUtil

abstract class BaseStatefulImageView<out Delegate : StatefulViewDelegate2>(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
        val viewDelegate: Delegate) : AppCompatImageView(context, attrs, defStyleAttr),
        StatefulViewDelegate2 {

    /**
     * The delegate is attached before it parses attrs, so attribute handling can act on this view.
     * This runs before any subclass field initializers.
     */
    init {
        viewDelegate.attachView(this)
        viewDelegate.initAttributes(attrs)
    }

    override fun attachView(view: View?) = viewDelegate.attachView(view)

    /**
     * Super dispatches first, then the delegate is told the new pressed value.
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
     * Non-Bundle state is ignored entirely, including by super. Otherwise super restores from the
     * super_state entry, and the delegate then reads the rest.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super_state"))
            restoreState(state)
        }
    }

    /**
     * The returned Bundle holds the base view's state under super_state, next to whatever keys the
     * delegate writes.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("super_state", super.onSaveInstanceState())
        saveState(bundle)
        return bundle
    }

    override fun saveState(savedBundle: Bundle) = viewDelegate.saveState(savedBundle)

    override fun initAttributes(attrs: AttributeSet?) = viewDelegate.initAttributes(attrs)

    // Refresh the state when the layout params actually change
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Must be read before super runs, because afterwards layoutParams already returns params.
        val old = layoutParams
        super.setLayoutParams(params)
        // Params that isSame judges equal to the previous ones skip updateState.
        if (!LayoutParamsUtil.isSame(old, params)) {
            updateState()
        }
    }
}
