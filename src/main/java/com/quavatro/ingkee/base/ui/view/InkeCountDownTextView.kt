package com.quavatro.ingkee.base.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.teltario.fjsh.R

/**
 * The "get code" text: [start] disables it and counts the seconds down ("%ds"); at the end the
 * original text comes back and it can be tapped again.
 */
class InkeCountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null
    private var idleText: CharSequence? = null

    val isCounting: Boolean
        get() = timer != null

    fun start(seconds: Int) {
        cancel()
        idleText = text
        isEnabled = false
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = context.getString(R.string.countdown, ((millisUntilFinished + 999) / 1000).toInt())
            }

            // The view's cancel (a bare cancel() here is the timer's own, which left "1s" and the view disabled).
            override fun onFinish() = this@InkeCountDownTextView.cancel()
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        idleText?.let { text = it }
        idleText = null
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
    }
}
