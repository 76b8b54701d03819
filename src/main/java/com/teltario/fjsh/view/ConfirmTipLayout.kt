package com.teltario.fjsh.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltario.fjsh.R

/**
 * The tip a guide shows beside its target: [layoutRes] with a text (R.id.tip) and a confirm button
 * (R.id.tv_confirm).
 */
class ConfirmTipLayout(private val layoutRes: Int) {
    private var text: CharSequence = ""
    private var onConfirm: (() -> Unit)? = null

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun setOnConfirmClick(block: () -> Unit) {
        onConfirm = block
    }

    fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        view.findViewById<TextView>(R.id.tip)?.text = text
        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener { onConfirm?.invoke() }
        return view
    }
}
