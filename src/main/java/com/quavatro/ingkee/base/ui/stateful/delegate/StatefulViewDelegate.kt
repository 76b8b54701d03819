/*
 * Tracks the attached view and its pressed and selected flags for subclasses, and builds the
 * view's background from per-state solid colours and corner radii. Setters, flag changes and
 * restores all end in updateState, which subclasses extend by calling this version first. Until
 * attachView has set a view, updateState does nothing.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import stateful.StatefulViewDelegate2

/**
 * Background of a stateful view: a solid fill and corner radius for the normal, pressed and
 * selected states, set on the view as a state list so the framework switches it. The background
 * is only replaced once one of the setters was called.
 */
open class StatefulViewDelegate : StatefulViewDelegate2 {
    var view: View? = null
        private set
    protected var isPressed = false
    protected var isSelected = false

    private val solid = StateValue(Color.TRANSPARENT)
    private val cornerRadius = StateValue(0f)
    /**
     * Stays false until one of the background setters runs, so a background from the layout
     * survives attaching and text-only updates.
     */
    private var backgroundSet = false

    override fun attachView(view: View?) {
        this.view = view
    }

    override fun initAttributes(attrs: AttributeSet?) {
        updateState()
    }

    override fun setPressedState(pressed: Boolean) {
        // An unchanged flag returns early, so repeated calls from the view do not rebuild
        // everything.
        if (isPressed == pressed) return
        isPressed = pressed
        updateState()
    }

    override fun setSelectedState(selected: Boolean) {
        if (isSelected == selected) return
        isSelected = selected
        updateState()
    }

    override fun updateState() {
        val v = view ?: return
        if (!backgroundSet) return
        // A state list takes the first entry whose states match. Pressed is added before selected
        // so it wins when both hold, and the empty set goes last to match everything else. A state
        // without its own colour or radius falls back to the normal one.
        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_pressed),
            shape(solid.pressed ?: solid.normal, cornerRadius.pressed ?: cornerRadius.normal))
        states.addState(intArrayOf(android.R.attr.state_selected),
            shape(solid.selected ?: solid.normal, cornerRadius.selected ?: cornerRadius.normal))
        states.addState(intArrayOf(), shape(solid.normal, cornerRadius.normal))
        v.background = states
    }

    private fun shape(color: Int, radius: Float) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }

    override fun saveState(savedBundle: Bundle) {
        savedBundle.putBoolean("stateful_pressed", isPressed)
        savedBundle.putBoolean("stateful_selected", isSelected)
    }

    override fun restoreState(restoredBundle: Bundle) {
        // A missing key keeps the current flag instead of resetting it to false.
        isPressed = restoredBundle.getBoolean("stateful_pressed", isPressed)
        isSelected = restoredBundle.getBoolean("stateful_selected", isSelected)
        updateState()
    }

    fun setSolid(color: Int) = background { solid.normal = color }
    fun setPressedSolid(color: Int) = background { solid.pressed = color }
    fun setSelectedSolid(color: Int) = background { solid.selected = color }
    fun setCornerRadius(radius: Float) = background { cornerRadius.normal = radius }
    fun setPressedCornerRadius(radius: Float) = background { cornerRadius.pressed = radius }
    fun setSelectedCornerRadius(radius: Float) = background { cornerRadius.selected = radius }

    private inline fun background(change: () -> Unit) {
        change()
        backgroundSet = true
        updateState()
    }

    /** The n-th child of the given type inside the attached view (the view itself for n = 0). */
    protected inline fun <reified T : View> find(n: Int): T? {
        val v = view
        if (v is T && n == 0) return v
        if (v !is android.view.ViewGroup) return null
        // Only direct children are counted, in child order, so find<TextView>(1) on [TextView,
        // ImageView, TextView] returns the third child.
        var seen = 0
        for (i in 0 until v.childCount) {
            val c = v.getChildAt(i)
            if (c is T) { if (seen == n) return c; seen++ }
        }
        return null
    }
}
