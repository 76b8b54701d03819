package com.galleza.common.xolmedia.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One background thread for the media layer's file and network work (log writes, uploads,
 * reports), so tasks run in the order they were posted.
 */
val ioExecutor: ExecutorService by lazy {
    Executors.newSingleThreadExecutor { r ->
        Thread(r, "xolmedia-io").apply { isDaemon = true }
    }
}
