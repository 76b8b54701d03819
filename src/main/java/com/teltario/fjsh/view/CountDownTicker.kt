/*
 * Ticks once per second, passing whole seconds left to showSeconds (59,500 ms shows 59) and
 * calling resetState when time runs out.
 */
package com.teltario.fjsh.view

import android.os.CountDownTimer

class CountDownTicker(
        private val view: CountDownView,
        millis: Long
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        view.resetState()
    }

    override fun onTick(millisUntilFinished: Long) {
        view.showSeconds(millisUntilFinished / 1000)
    }
}
