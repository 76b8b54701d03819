/*
 * Passed as the request's error handler, it logs any exception from a message send under the
 * strategy's tag.
 */
package com.teltario.fjsh.strategy

import logging.Logger2

internal class SendMessageErrorCallback(
    private val strategy: MessageStrategy
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Logger2.e(strategy.tag, "error $e")
    }
}
