/*
 * Lazily starts one shared background HandlerThread on first access, for dynamic domain socket
 * checks.
 */
package com.galleza.common.dynamicdomain

import android.os.HandlerThread

private val dynamicHandlerThread = lazy {
    HandlerThread("DynamicDomainThread").apply {
        start()
    }
}

fun getDynamicHandlerThread(): HandlerThread = dynamicHandlerThread.value
