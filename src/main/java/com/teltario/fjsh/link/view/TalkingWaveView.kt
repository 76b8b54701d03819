/*
 * View whose background is a WaveDrawable, so the waves fill its bounds; start and stop only
 * forward to that drawable.
 */
package com.teltario.fjsh.link.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TalkingWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    val wave = WaveDrawable()

    init {
        background = wave
    }

    fun start() {
        wave.start()
    }

    fun stop() {
        wave.stop()
    }
}
