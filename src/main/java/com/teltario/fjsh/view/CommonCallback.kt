package com.teltario.fjsh.view

/**
 * A result callback: the outcome and optional extra data.
 */
interface CommonCallback<T> {
    fun callback(msg: T, data2: Map<String?, Any?>?)
}
