/*
 * Wraps the FloatMsgTipsBinding layout in a ConstraintLayout: the constructor inflates it with
 * this view as parent, and setText writes into its textView.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FloatMsgTipsBinding

class FloatMsgTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: FloatMsgTipsBinding = FloatMsgTipsBinding.inflate(LayoutInflater.from(context), this)

    fun setText(text: String) {
        binding.textView.text = text
    }
}
