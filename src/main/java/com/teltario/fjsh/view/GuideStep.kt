package com.teltario.fjsh.view

/**
 * A step a guide runs when the screen that showed it closes (perform); setEnabled(false) turns the
 * step off, for example once the user went on by themselves.
 */
abstract class GuideStep {
    private var stepEnabled = true

    val enabled: Boolean get() = stepEnabled

    fun setEnabled(enabled: Boolean) {
        stepEnabled = enabled
    }

    abstract fun perform()
}
