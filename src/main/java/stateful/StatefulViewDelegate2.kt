package stateful

import android.os.Bundle
import android.util.AttributeSet
import android.view.View

/**
 * What a stateful view hands to its delegate: the view itself, its XML attributes, its pressed and
 * selected state, and its saved state. Some views speak the bindView/applyPressed/applySelected/reset
 * names; those default to the attachView/setPressedState/setSelectedState/updateState ones.
 */
interface StatefulViewDelegate2 {
    fun attachView(view: View?) {}
    fun initAttributes(attrs: AttributeSet?) {}
    fun setPressedState(pressed: Boolean) {}
    fun setSelectedState(selected: Boolean) {}
    fun updateState() {}
    fun saveState(savedBundle: Bundle) {}
    fun restoreState(restoredBundle: Bundle) {}

    fun bindView(view: View?) = attachView(view)
    fun applyPressed(pressed: Boolean) = setPressedState(pressed)
    fun applySelected(selected: Boolean) = setSelectedState(selected)
    fun reset() = updateState()
}
