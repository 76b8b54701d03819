/*
 * A singleton no-op callback that ignores its Int and Double arguments.
 */
package com.teltario.fjsh.util

object SvgaCallback3 : Function2<Int, Double, Unit> {
    override fun invoke(p1: Int, p2: Double) {
    }

}
