/*
 * Base for the classes that inflate a layout resource, hold the resulting view and place it inside
 * a parent in bind.
 */
package com.teltario.fjsh.view

import android.view.View
import android.view.ViewGroup

abstract class LayoutBinder(private var layoutRes: Int, private var offset: Int = 0) {
    /**
     * Calling getDecoView before setDecoView throws UninitializedPropertyAccessException.
     * Subclasses check hasDecoView first.
     */
    private lateinit var decoView: View

    abstract fun bind(viewInfo: ViewInfo, parent: ViewGroup, infoText: String?, next: View?)

    fun addOffset(addend: Int) {
        offset += addend
    }

    fun getDecoView() = decoView

    fun setDecoView(decoView: View) {
        this.decoView = decoView
    }

    fun getLayoutRes() = layoutRes

    fun hasDecoView(): Boolean {
        return this::decoView.isInitialized
    }
}
