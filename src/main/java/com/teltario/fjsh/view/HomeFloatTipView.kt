/*
 * Bar inflated from HomeFloatTipBinding whose open and close buttons call lambdas the caller
 * registers. Repeat taps that isFastClick reports are dropped. setViewBg can switch the bar's
 * background to the warning colour.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import click.isFastClick
import databinding.HomeFloatTipBinding
import com.teltario.fjsh.R

class HomeFloatTipView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val binding = HomeFloatTipBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Each listener is set in the same setter that attaches its click handler, so the handler
     * never reads it before assignment.
     */
    private lateinit var openListener: () -> Unit
    private lateinit var closeListener: () -> Unit

    fun setTipHomeFloatCloseClick(listener: () -> Unit) {
        closeListener = listener
        binding.tipHomeFloatClose.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            closeListener()
        }

    }

    fun setTipHomeFloatOpenClick(listener: () -> Unit) {
        openListener = listener
        binding.tipHomeFloatOpen.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            openListener.invoke()
        }
    }

    fun setViewBg(isDefault: Boolean) {
        // With isDefault true the background is left as it is, so calling this method never
        // switches back to the default colour.
        if (!isDefault) {
            binding.tipBg.setBackgroundColor(
                ContextCompat.getColor(context, R.color.waring_color)
            )
        }

    }
}
