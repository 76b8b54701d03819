/*
 * No-op action object for places that require a Unit callback.
 */
package com.teltario.fjsh.util

object SafeInvokeAction:()->Unit{
    override fun invoke() {
        //ignore
    }
}
