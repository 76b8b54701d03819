/*
 * Writes an exception from the user honors request to the error log under the JsBridge tag.
 */
package com.quavatro.ingkee.common.widget.webkit

import logging.Logger2

object HonorsErrorLogger : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        Logger2.e("JsBridge", "getUserHonors error: $it")
    }
}
