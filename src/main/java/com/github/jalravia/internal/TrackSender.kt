/*
 * Keeps tracking events in a local cache and uploads them in batches as gzipped protobuf over
 * HTTP. onNewTracks stores each batch and, once the pending count reaches batchSize, emits on
 * sendSignal. A single collector, launched at construction, throttles those signals and runs
 * realSend. realSend loads up to flushSize cached tracks, uploads them and deletes them only on
 * success. A failure, or a cache still over its limit, schedules a delayed resend with growing
 * backoff.
 */
package com.github.jalravia.internal

import app.atom.AtomManager
import app.tracker.UrlBuilder
import com.github.jalravia.TrackClient
import com.github.jalravia.Tracker
import com.github.jalravia.internal.net.BaseModel
import com.github.jalravia.proto.ReceiveMessage
import com.github.jalravia.proto.ReceiveMessages
import com.github.jalravia.utils.DMError
import com.github.jalravia.utils.defaultMoshi
import com.squareup.wire.ProtoAdapter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

internal class TrackSender(
    private val trackClient: TrackClient,
    private val localCache: LocalCache2,
) : TrackSink {

    @Volatile
    private var errorCount = 0

    @Volatile
    private var resending = false

    @Volatile
    private var lastSendTime = -1L

    /**
     * Fallback client, built only if the config supplies no OkHttpClient.
     */
    private val defaultClient by lazy { OkHttpClient.Builder().build() }

    private val protoAdapter by lazy {
        ProtoAdapter.get(ReceiveMessages::class.java)
    }
    /**
     * With no replay or buffer, emit in requestSend suspends until the collector takes the signal,
     * including while it is busy in realSend.
     */
    private val sendSignal = MutableSharedFlow<Unit>()

    private val pendingCount = AtomicInteger()

    init {
        trackClient.scope.launch(trackClient.dispatcher) {
            sendSignal.collect {
                val ct = System.currentTimeMillis()
                // Signals within SEND_DELAY of the last send are dropped, not queued: after a send
                // at 1000 ms, a signal at 1500 ms is ignored and one at 1700 ms sends.
                if (ct - lastSendTime > SEND_DELAY) {
                    lastSendTime = ct
                    realSend()
                }
            }
        }
    }

    override suspend fun requestSend() {
        sendSignal.emit(Unit)
    }

    override suspend fun onNewTracks(data: List<TrackEntity>) {
        // Tracks are saved before counting, so a batch below the threshold still goes out with a
        // later send; with batchSize 50, adding 30 then 25 gives 55 and triggers a send.
        localCache.saveTracks(data)
        if (pendingCount.addAndGet(data.size) < trackClient.batchSize) {
            return
        }

        pendingCount.set(0)
        requestSend()
    }

    private fun wrapGzipBody(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }

    private fun scheduleResend() {
        // The flag keeps at most one delayed resend pending at a time.
        if (resending) return
        resending = true
        trackClient.scope.launch(trackClient.dispatcher) {
            errorCount++
            delay(min(errorCount * 1000L, 20 * 1000L))
            if (trackClient.isDebug) {
                trackClient.logger.d(TAG, "realSend -- start resend")
            }
            if (trackClient.isOpen) requestSend()
            resending = false
        }
    }

    private suspend fun realSend() {
        trackClient.logger.d(TAG, "realSend:Start")
        val list = localCache.loadTracks(trackClient.flushSize)
        if (trackClient.isDebug) {
            trackClient.logger.d(TAG, "realSend -- LoadCache,size:${list.size}")
        }
        if (list.isEmpty()) return

        val uploadResult = uploadTracks(list)
        if (uploadResult.isFailure) {
            trackClient.logger.e(TAG, "realSend--onSendError:${uploadResult.exceptionOrNull()?.message},errorTime:${errorCount}")
            // The tracks stay in the cache, so the retry reloads them.
            scheduleResend()
            return
        }
        //1.删除缓存
        localCache.deleteTracks(list)
        errorCount = 0
        trackClient.logger.d(TAG, "realSend -- sendUpdateSuccess:${list.size}")

        //2.继续发送
        if (!trackClient.isOpen) return
        // Another round is scheduled only while the cache reports more than twice batchSize
        // tracks.
        val isOverLimit = localCache.isOverLimit(trackClient.batchSize * 2)
        if (isOverLimit) {
            trackClient.logger.i(TAG, "realSend -- too many cache,send again")
            scheduleResend()
        }
    }

    private suspend fun uploadTracks(data: List<TrackEntity>): Result<BaseModel> {
        // runCatching turns URL, network and encoding errors into a failed Result, which realSend
        // logs and retries.
        return kotlin.runCatching {
            val para = AtomManager.getCommonParams()
            val c = Tracker.config?.getCc()
            val baseUrl = if (c.isNullOrBlank()) "" else "$c/api/receive"
            val url = UrlBuilder.appendQuery(baseUrl, para)
            if (url.isNullOrBlank()) throw IllegalStateException("empty url")
            val trackList = data.map {
                ReceiveMessage(
                    app_id = "",
                    md_eid = it.eid,
                    md_userid = it.uid,
                    smid = it.smid,
                    md_einfo = it.extraData,
                    md_etime = it.createTime.toString(),
                    md_chk = it.chk,
                    md_etype = it.logType,
                    md_logid = it.logId,
                    md_mod = it.mod,
                    md_path = it.path,
                    md_session = it.session,
                    md_priority = it.priority,
                    seq = it.seq,
                )
            }
            val request2 = ReceiveMessages(trackList)
            val buffer = Buffer()
            protoAdapter.encode(buffer, request2)
            val body = buffer.snapshot().toRequestBody("application/x-protobuf".toMediaTypeOrNull())
            // GzipRequestBody compresses the protobuf bytes while writing, to match the
            // Content-Encoding header.
            val backRequest = Request.Builder()
                .header("Content-Encoding", "gzip")
                .url(url)
                .post(wrapGzipBody(body))
                .build()
            val httpClient = Tracker.config?.getOkHttpClient() ?: defaultClient
            // execute blocks the thread; it runs on trackClient.dispatcher through the collector.
            val responseBody = httpClient.newCall(backRequest).execute().body
            val body2 = responseBody?.string().orEmpty()
            val decodeResult = kotlin.runCatching {
                defaultMoshi.adapter(BaseModel::class.java).fromJson(body2)
            }
            if (decodeResult.isFailure) {
                Tracker.logger.e(TAG, body2 + ", FromJson parse fail: ${decodeResult.exceptionOrNull()?.message}")
            }
            // A null or unparsable JSON body becomes errorCode -1, so the upload counts as failed.
            decodeResult.getOrNull() ?: BaseModel(errorCode = -1, errorMsg = "response error")
        }.mapCatching {
            // Only errorCode 0 counts as success; any other code becomes a DMError failure.
            if (it.errorCode == 0) {
                it
            } else {
                throw DMError(it.errorCode, it.errorMsg)
            }
        }
    }

    companion object {
        const val TAG = "Tracker"

        /**
         * Throttle window for sendSignal, in milliseconds.
         */
        private const val SEND_DELAY = 600L
    }
}
