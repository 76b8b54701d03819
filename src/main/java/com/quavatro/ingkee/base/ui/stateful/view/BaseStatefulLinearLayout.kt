/*
 * Base LinearLayout that inflates a layout resource into itself and implements
 * StatefulViewDelegate2 by forwarding to the delegate passed in. Construction inflates the
 * children first, then attaches the delegate and lets it parse attrs. Pressed and selected
 * dispatch and save and restore go to the delegate, and layout-params changes trigger updateState.
 */
package com.quavatro.ingkee.base.ui.stateful.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import stateful.StatefulViewDelegate2
import viewutil.LayoutParamsUtil

abstract class BaseStatefulLinearLayout<out Delegate : StatefulViewDelegate2>(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int,
        val viewDelegate: Delegate, layoutResId: Int) : LinearLayout(context, attrs, defStyleAttr),
        StatefulViewDelegate2 {

    init {
        // Inflation comes first so the child views from layoutResId already exist when the
        // delegate attaches and applies attributes.
        inflate(context, layoutResId, this)
        viewDelegate.attachView(this)
        viewDelegate.initAttributes(attrs)
    }

    override fun attachView(view: View?) = viewDelegate.attachView(view)

    /**
     * As a ViewGroup, super forwards the pressed state to the children; the delegate is updated
     * afterwards.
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
     * Non-Bundle state is skipped entirely. Super restores from the super_state entry before the
     * delegate restores its own keys.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("super_state"))
            restoreState(state)
        }
    }

    /**
     * Delegate keys share this Bundle with super_state and must not collide with it.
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
        // Captured before super replaces it; reading layoutParams after super would return params
        // itself.
        val old = layoutParams
        super.setLayoutParams(params)
        // Re-applying params that isSame treats as unchanged does not call updateState.
        if (!LayoutParamsUtil.isSame(old, params)) {
            updateState()
        }
    }
}
