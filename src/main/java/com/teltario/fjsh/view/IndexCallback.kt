package com.teltario.fjsh.view

/**
 * Told by BottomBaseDialog when it is shown (index 0) and when it is dismissed (index 1).
 */
interface IndexCallback {
    fun onIndexChanged(index: Int)
}
