/*
 * A singleton no-op callback taking no arguments and returning Unit.
 */
package com.teltario.fjsh.util

object SvgaCallback1 : Function0<Unit> {
    override fun invoke() {
    }
}
