package com.teltario.fjsh.view

/**
 * Where a layout binder places its view: the on-screen y of the view it points at.
 */
class ViewInfo(private val offsetY: Int) {
    fun getOffsetY(): Int = offsetY
}
