/*
 * Text button that starts a countdown on click. The click is dropped when ClickGuard reports a
 * fast click, while the view is not ready, or unless beforeClick returns true. The ticker then
 * shows seconds, greys the text and clears ready, and resetState restores the text, colour and
 * ready.
 */
package com.teltario.fjsh.view

import androidx.core.content.ContextCompat as ActivityStarter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import click.ClickGuard
import com.teltario.fjsh.R

class CountDownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    //倒计时时间
    var countTime = 60000L
    //点击监听
    var clickListener: (() -> Unit)? = null
    var beforeClick: (() -> Boolean)? = null

    /**
     * Captured after the superclass has applied any XML text.
     */
    private val originalText: CharSequence = text

    //倒计时结束后展示的文案，为空时展示原本的text
    var nextText: String = "重新发送"

    //是否可以点击
    private var ready = true
    /**
     * Lazy, so countTime is read only at first use; changing it afterwards has no effect.
     */
    private val timer by lazy { CountDownTicker(this, countTime) }

    init {
        setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            startCountdown()
        }
    }

    /**
     * 重置状态
     */
    fun resetState() {
        timer.cancel()
        text = if (nextText.isBlank()) originalText else nextText
        setTextColor(ActivityStarter.getColor(context, R.color.color_262626))
        requestLayout()
        ready = true
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // A null beforeClick never starts the countdown.
        if (ready && beforeClick?.invoke() == true) {
            timer.start()
            clickListener?.invoke()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showSeconds(seconds: Long) {
        text = "${seconds}s"
        // Colour and relayout change only on the first tick; ready stays false until resetState.
        if (ready) {
            setTextColor(ActivityStarter.getColor(context, R.color.color_8f8f8f))
            requestLayout()
        }
        ready = false
    }

    override fun onDetachedFromWindow() {
        timer.cancel()
        super.onDetachedFromWindow()
    }
}
