/*
 * Footer row that inflates bottom_loading_layout into itself and lets callers change the label of
 * its tv TextView through setText.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.teltario.fjsh.R

class CommonListFooterView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val textView: TextView

    init {
        inflate(context, R.layout.bottom_loading_layout, this)
        textView = findViewById(R.id.tv)
    }

    fun setText(text: String?) {
        textView.text = text
    }
}
