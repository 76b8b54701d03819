/*
 * Provides a title bar with a left icon, a title and a right text, inflated from ListItemBinding
 * and initialised from the MessageTitleBar styleable attributes. Callers can later replace each
 * part and attach click handlers to the icon and the right text.
 */
package com.teltario.fjsh.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.teltario.fjsh.R
import app.ui.binding.ListItemBinding

class MsgTitleBar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the binding already exists when init calls the setters.
     */
    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.MessageTitleBar, defStyleAttr, 0
        )
        // A missing title or right text becomes an empty string; a missing left icon falls back to
        // ic_chat_back.
        val title = ta.getString(R.styleable.MessageTitleBar_mls_title) ?: ""
        setTitle(title)
        setLeftRes(ta.getResourceId(R.styleable.MessageTitleBar_leftRes, R.mipmap.ic_chat_back))
        setRightText(ta.getString(R.styleable.MessageTitleBar_rightText) ?: "")
        ta.recycle()

        setBackgroundColor(ContextCompat.getColor(context, R.color.color_f8f8f8))
    }

    /**
     * The title goes into subtitleText, while the right text uses titleText.
     */
    fun setTitle(title: String) {
        binding.subtitleText.text = title
    }

    fun setLeftRes(res: Int) {
        binding.iconImage.setImageResource(res)
    }

    @SuppressLint("UseKtx")
    fun setLeftClick(clickEvent: (View) -> Unit) {
        binding.iconImage.setOnClickListener(clickEvent)
    }

    /**
     * Makes the right text visible on every call, including the init call with an empty string.
     */
    fun setRightText(text: CharSequence?) {
        with(binding.titleText) {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    @SuppressLint("UseKtx")
    fun setRightClick(clickEvent: (View) -> Unit) {
        binding.titleText.setOnClickListener(clickEvent)
    }
}
