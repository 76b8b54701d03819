/*
 * Launches the handler on the main dispatcher in GlobalScope without waiting for it.
 */
package com.teltario.fjsh.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun workOnUI(handler: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        handler()
    }
}
