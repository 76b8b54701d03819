/*
 * A ViewFlipper that, after every setDisplayedChild call, reports the child index actually shown
 * to a single listener. This includes calls made internally by showNext and showPrevious.
 */
package com.teltario.fjsh.voice.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

class ListenableViewFlipper : ViewFlipper {

    var listener: OnChildChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Despite the name, only one listener is held, and this replaces any earlier one.
     */
    fun addOnChildChangeListener(listener: OnChildChangeListener) {
        this.listener = listener
    }

    override fun setDisplayedChild(whichChild: Int) {
        super.setDisplayedChild(whichChild)
        // This reports displayedChild after super rather than the argument, because the superclass
        // wraps out-of-range indexes. With three children, passing 3 reports 0.
        listener?.onDisplayedChildChanged(displayedChild)
    }

    interface OnChildChangeListener {
        fun onDisplayedChildChanged(index: Int)
    }
}
