/*
 * Entry point for token requests, which runs the current TokenHandler on ioExecutor;
 * DefaultTokenHandler is installed until it is replaced.
 */
package com.galleza.common.xolmedia.token

import com.galleza.common.xolmedia.utils.ioExecutor
import java.util.concurrent.atomic.AtomicReference

object XoLToken {
    val instance: XoLToken get() = this


    /**
     * The handler is read when each queued request actually runs, so calling set() here affects
     * every request that has not started yet.
     */
    private val tokenHandlerRef = lazy { AtomicReference<TokenHandler>(DefaultTokenHandler) }
    val tokenHandler: AtomicReference<TokenHandler> get() = tokenHandlerRef.value

    fun requestToken(params: Map<String, Any?>, callback: TokenCallback) {
        ioExecutor.execute {
            performRequest(callback, params)
        }
    }

    private fun performRequest(callback: TokenCallback, params: Map<String, Any?>) {
        // If the reference has been set to null, the callback receives an error instead.
        tokenHandler.get()?.fetch(params, callback) ?: run {
            callback.onError("No handler to request token.")
        }
    }
}
