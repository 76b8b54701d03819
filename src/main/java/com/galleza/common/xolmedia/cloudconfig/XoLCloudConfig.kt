/*
 * Singleton entry point that hands cloud config requests to ioExecutor and runs them through a
 * replaceable handler kept in an AtomicReference, which starts as DefaultCloudConfigHandler.
 */
package com.galleza.common.xolmedia.cloudconfig

import com.galleza.common.xolmedia.utils.ioExecutor
import java.util.concurrent.atomic.AtomicReference

object XoLCloudConfig {
    val instance: XoLCloudConfig get() = this


    private val handlerRef by lazy { AtomicReference<CloudConfigHandler>(DefaultCloudConfigHandler) }

    fun requestCloudConfig(params: Map<String, Any>, callback: CloudConfigCallback) {
        ioExecutor.execute {
            dispatchRequest(params, callback)
        }
    }

    private fun dispatchRequest(params: Map<String, Any>, callback: CloudConfigCallback) {
        val handler = getHandler().get()
        // Callers can set the reference to null through getHandler, and the request then fails
        // with an error instead of throwing.
        if (handler != null) {
            handler.handle(params, callback)
        } else {
            callback.onError("No handler to request cloud config.")
        }
    }

    fun getHandler(): AtomicReference<CloudConfigHandler> {
        return handlerRef
    }
}
