/*
 * Runs a handler on the IO dispatcher in GlobalScope, then passes its result to finish on the main
 * thread.
 */
package com.teltario.fjsh.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun workOnIO(handler: () -> Any?, finish: (result: Any?) -> Unit = WorkOnIOCallback) {
    GlobalScope.launch(Dispatchers.IO) {
        var value: Any? = null
        // Only Exception is caught, so an Error thrown by the handler ends the coroutine before
        // finish runs.
        try {
            value = handler()
        } catch (e: Exception) {
            // a failing handler hands null to finish
        }

        withContext(Dispatchers.Main) {
            finish(value)
        }
    }
}
