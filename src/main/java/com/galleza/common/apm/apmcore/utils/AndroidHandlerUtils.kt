/*
 * Lazily starts one shared worker thread and exposes main and worker handlers; each workerHandler
 * read builds a new Handler.
 */
package com.galleza.common.apm.apmcore.utils

import android.os.Handler
import android.os.Looper

val workerHandlerThread by lazy {
    WorkerHandlerThread().apply { start() }
}
val mainHandlerLooper by lazy {Looper.getMainLooper()}
val mainHandler by lazy {Handler(mainHandlerLooper)}
val workerLooper get() = workerHandlerThread.looper
val workerHandler get() = workerLooper?.run { Handler(this) }
