/*
 * Inflates a layout the first time it is bound, then places it 80dp above the vertical offset
 * taken from viewInfo. It adds the view to the parent, or requests a new layout if it is already
 * attached. It also fills in the description text and connects the confirm button to
 * onConfirmClick.
 */
package com.teltario.fjsh.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt

class RealNameLayoutStyle(layoutRes: Int) : LayoutBinder(layoutRes) {
    var description: String = ""
    var onConfirmClick: () -> Unit = {}

    override fun bind(viewInfo: ViewInfo, parent: ViewGroup, infoText: String?, next: View?) {
        if (!hasDecoView()) {
            setDecoView(LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false))
        }
        // The cast requires the inflated view's params to be FrameLayout.LayoutParams. Inflating
        // against a parent gives it that parent's params type.
        getDecoView().run {
            (layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = 0
                topMargin = viewInfo.getOffsetY() - dpToPxInt(80)
            }.let {
                layoutParams = it
            }
        }
        // A view that is already attached is only laid out again. Adding it a second time would
        // throw.
        if (getDecoView().parent != null) {
            parent.requestLayout()
        } else {
            parent.addView(getDecoView())
        }
        getDecoView().findViewById<TextView>(R.id.tv_info)?.apply {
            text = description
        }
        getDecoView().findViewById<TextView>(R.id.tv_next)?.apply {
            setOnClickListener(::onConfirmClicked)
        }
    }

    private fun onConfirmClicked(view: View) {
        onConfirmClick()
    }
}
