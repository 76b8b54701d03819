/*
 * Callback interface with a two-string result method and a separate finish signal.
 */
package com.teltario.fjsh.util

interface DialogListener {
    fun onResult(title: String, content: String)

    fun onFinish()
}
