/*
 * Wraps a lambda as a function type; invoke and deliver both hand the result to block.
 */
package com.teltario.fjsh.networkretrofit

import com.cynorex.network.BaseModel

class ResultCallback<T>(val block: (T) -> Unit) : (T) -> Unit {

    fun deliver(result: T) {
        block(result)
        if (result != null && result is BaseModel<*>) {
        }
    }

    override fun invoke(p1: T) {
        deliver(p1)
    }
}
