/*
 * Error panel that inflates layout_error_view and exposes setters for its message, title, icon and
 * retry button. setRetryText and setRetryClick both replace the retry listener, so whichever is
 * called last wins; passing null to setRetryText removes it.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.R

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val errorMessageView: TextView
    private val retryView: TextView
    private val titleView: TextView
    private val iconView: ImageView

    init {
        View.inflate(context, R.layout.layout_error_view, this)
        errorMessageView = findViewById(R.id.errorMiddleTips)
        retryView = findViewById(R.id.errorRetry)
        titleView = findViewById(R.id.errorTips)
        iconView = findViewById(R.id.iv_title)
    }

    fun setRetryText(message: String, listener: OnClickListener?) {
        retryView.text = message
        retryView.setOnClickListener(listener)
    }

    fun setErrorMessage(message: String) {
        errorMessageView.text = message
    }

    fun setErrorTitle(title: String) {
        titleView.text = title

    }

    fun setResId(resId: Int) {
        iconView.setImageResource(resId)

    }

    fun setRetryClick(listener: OnClickListener) {
        retryView.setOnClickListener(listener)
    }

}
