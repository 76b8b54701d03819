package com.github.jalravia

import android.content.Context
import com.github.jalravia.internal.TrackEntity
import com.github.jalravia.internal.TrackLocalCache
import com.github.jalravia.internal.TrackSender
import com.github.jalravia.internal.TrackSink
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * One tracking channel ([category]): tracks are saved to its local cache and uploaded in batches
 * by its sender, all on one worker thread.
 */
class TrackClient(
    val context: Context,
    val category: String,
    val isDebug: Boolean,
    val batchSize: Int = 50,
    val flushSize: Int = 100
) {
    val logger: Logger2 = Logger2

    val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /** Uploading runs only while open (tracking permitted). */
    @Volatile
    var isOpen: Boolean = false

    private val sink: TrackSink by lazy { TrackSender(this, TrackLocalCache(this)) }

    fun track(entity: TrackEntity, realTime: Boolean) {
        scope.launch {
            sink.onNewTracks(listOf(entity))
            if (realTime && isOpen) sink.requestSend()
        }
    }

    fun flush() {
        scope.launch { if (isOpen) sink.requestSend() }
    }
}
