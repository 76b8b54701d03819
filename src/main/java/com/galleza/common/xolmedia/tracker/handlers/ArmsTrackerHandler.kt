/*
 * Batches tracking events in memory and uploads them over HTTP. handle turns each event body into
 * a string map, wraps it in a TrackItemDataModel and appends it to a shared deque. It then either
 * starts an upload at once, when the queue has reached the count threshold, or schedules
 * main-looper message 1 to start one after the timeout. triggerReport runs on ioExecutor and is
 * guarded by an AtomicBoolean. It drains the deque into one JSON request and sends it through a
 * DomainClient, which is built from AppContextHolder.appConfig the first time it is needed.
 */
package com.galleza.common.xolmedia.tracker.handlers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.Keep
import appcontext.AppContextHolder
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.tracker.TrackHandler
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.galleza.common.xolmedia.utils.formatDate
import com.galleza.common.xolmedia.utils.formatDateTime
import com.galleza.common.xolmedia.utils.ioExecutor
import com.galleza.common.xolmedia.utils.mapToJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.http.DomainClient
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * cv and smid are copied into every MetricData that handle builds.
 */
internal class ArmsTrackerHandler(
    private val isDebug: Boolean,
    private val cv: String,
    private val smid: String,
) : TrackHandler {

    /**
     * The reference starts empty and is filled by getOrCreateNetwork on the first upload that
     * finds an app config.
     */
    private val xolNetwork: Lazy<AtomicReference<DomainClient>> = lazy {
        AtomicReference<DomainClient>()
    }
    /**
     * Worked example: with four items queued, the fifth handle call makes pendingCount 5, which
     * satisfies 5 >= 5 and reports immediately.
     */
    private val thresholdCount: Lazy<AtomicInteger> = lazy {
        AtomicInteger(5)
    }
    /**
     * Delay in milliseconds before message 1 fires when the count threshold has not been reached.
     */
    private val thresholdTimeout: Lazy<AtomicLong> = lazy {
        AtomicLong(10000L)
    }
    /**
     * Shared between handle, which appends at the tail, and triggerReport on the executor, which
     * polls from the head, so it must be a concurrent queue.
     */
    private val pendingTrackItems: Lazy<LinkedBlockingDeque<TrackItemDataModel>> = lazy {
        LinkedBlockingDeque()
    }

    /**
     * Bound to the main looper, so the timeout callback runs on the main thread, but triggerReport
     * moves the actual upload onto ioExecutor.
     */
    private val thresholdTimeoutHandler = lazy {
        object: Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                // Message 1 is posted when the threshold timeout elapses without reaching the threshold count
                if (msg.what != 1) {
                    return
                }

                XolLogPrinterManager.instance.debug(
                    "ArmsTrackerHandler",
                    "触发上报 thresholdTimeout=${getThresholdTimeout().get()}ms"
                )

                triggerReport()
            }
        }
    }

    private val isReporting = lazy {
        AtomicBoolean(false)
    }

    /**
     * Returns the cached client when one exists. Otherwise it builds one from appConfig and caches
     * it. It returns null when appConfig is null, and triggerReport logs that and skips the
     * upload.
     */
    private fun getOrCreateNetwork(): DomainClient? {
        var network = getXolNetwork().get()
        if (null != network) return network
        network = AppContextHolder.appConfig?.run {
            DomainClient(
                okHttpClient,
                xolMediaHost
            ).also {
                getXolNetwork().set(it)
            }
        }
        return network
    }

    private fun getPendingTrackItems(): LinkedBlockingDeque<TrackItemDataModel> {
        return pendingTrackItems.value
    }

    private fun getThresholdCount(): AtomicInteger {
        return thresholdCount.value
    }

    private fun getThresholdTimeout(): AtomicLong {
        return thresholdTimeout.value
    }

    private fun getThresholdTimeoutHandler(): Handler {
        return thresholdTimeoutHandler.value
    }

    private fun getXolNetwork(): AtomicReference<DomainClient> {
        return xolNetwork.value
    }

    private fun getIsReporting(): AtomicBoolean {
        return isReporting.value
    }

    override fun handle(eid: String, body: Any, flag: Boolean) {
        // A body that is not a Map becomes an empty map, and entries with a null key or value are
        // dropped. For example, {"room_id"=12, "x"=null} becomes {"room_id"="12"}.
        val eventBody = (body as? Map<*, *>).let { map ->
            map?.mapNotNull { entry ->
                if (entry.key == null || entry.value == null) {
                    null
                } else {
                    entry.key.toString() to entry.value.toString()
                }
            }?.toMap() ?: emptyMap()
        }

        val pendingTrackItems = getPendingTrackItems()
        pendingTrackItems.addLast(
            TrackItemDataModel(
                metricData = MetricData(
                    appName = AppContextHolder.appConfig?.appName ?: "",
                    eventId = "${AppContextHolder.appConfig?.appName}_$eid",
                    roomId = eventBody["room_id"],
                    userId = eventBody["user_id"] ?: AppContextHolder.appConfig?.userId,
                    info = mapToJson(eventBody),
                    meid = eventBody["live_part_id"],
                    smid = smid,
                    cv = cv,
                )
            )
        )

        // The size is read after the add, so it counts the item just queued.
        val pendingCount = pendingTrackItems.size
        val thresholdCount = getThresholdCount().get()
        XolLogPrinterManager.instance.debug(
            "ArmsTrackerHandler",
            "请求发送埋点: pendingCount=$pendingCount, thresholdCount=$thresholdCount, eid=$eid, body=$body"
        )

        // Cancelling message 1 on every call restarts the timeout window. If events keep arriving
        // every 5 s while below the count, the 10 s timer never fires until the events stop or the
        // count is reached.
        getThresholdTimeoutHandler().removeMessages(1)

        if (pendingCount >= thresholdCount) {
            XolLogPrinterManager.instance.debug(
                "ArmsTrackerHandler",
                "达到最大上报的数量"
            )
            triggerReport()
        } else {
            getThresholdTimeoutHandler().sendEmptyMessageDelayed(1, getThresholdTimeout().get())
        }
    }

    // Drains all pending items and posts them in one request; only one report runs at a time
    private fun triggerReport() {
        ioExecutor.execute {
            // When an upload is already running, this call returns without draining. Items added
            // after that upload's drain stay queued until the next handle call or timeout.
            if (!getIsReporting().compareAndSet(false, true)) {
                XolLogPrinterManager.instance.warn(
                    "ArmsTrackerHandler",
                    "当前正在执行上报任务，跳过本次上报"
                )
                return@execute
            }

            getOrCreateNetwork()?.also { xolNetwork ->
                val pendingTrackItems = mutableListOf<TrackItemDataModel>().apply {
                    while (getPendingTrackItems().isNotEmpty()) {
                        // pollFirst can return null if the deque emptied between the check and the
                        // poll; continue then re-tests isNotEmpty.
                        this += getPendingTrackItems().pollFirst() ?: continue
                    }
                }
                if (pendingTrackItems.isEmpty()) {
                    XolLogPrinterManager.instance.warn(
                        "ArmsTrackerHandler",
                        "当前需要上报的埋点数量为空，跳过上报."
                    )
                    // This leaves only the also block, so execution still reaches the flag reset
                    // below.
                    return@also
                }

                runCatching {
                    val request = TrackReportRequest(
                        data = pendingTrackItems
                    )
                    // A serialization failure is logged and an empty body is sent instead
                    val json = try {
                        defaultMoshi.adapter(TrackReportRequest::class.java).toJson(request)
                    } catch (e: Throwable) {
                        XolLogPrinterManager.instance.error(
                            "XoL_SerializationUtils",
                            "$request toJson() fail: ${e.message}",
                            e
                        )
                        ""
                    }
                    // Exceptions from the post or from reading the body are caught by runCatching.
                    // The drained items have already left the deque, so a failed send does not
                    // re-queue them.
                    xolNetwork.post(
                        "/api/arms/quietlySdkReceived",
                        requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), json)
                    ).body?.string()
                }.onFailure {
                    XolLogPrinterManager.instance.warn(
                        "ArmsTrackerHandler",
                        "发送 ${pendingTrackItems.size} 条埋点失败: ${it.message}"
                    )
                }.onSuccess {
                    XolLogPrinterManager.instance.debug(
                        "ArmsTrackerHandler",
                        "发送 ${pendingTrackItems.size} 条埋点成功: ${it?.trim()}"
                    )
                }

            } ?: run {
                XolLogPrinterManager.instance.warn(
                    "ArmsTrackerHandler",
                    "发送埋点失败, 没有网络配置"
                )
            }

            // Clearing the flag after a success, a failure, an empty queue or a missing client
            // lets the next trigger run.
            getIsReporting().set(false)
        }
    }

    companion object {
        @JsonClass(generateAdapter = true)
        @Keep
        data class TrackItemDataModel(
            val appName: String = "kaiming",
            val metric: String = "media_app_log",
            val appVersion: String = "1.1.0",
            val platform: Int = 2,
            val time: String = System.currentTimeMillis().formatDateTime(),
            @Json(name = "metricData") val metricData: MetricData,
        )

        /**
         * etime is captured at construction, and create_time, insert_time and insert_date are all
         * derived from it, so they always describe the same moment.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class MetricData(
            @Json(name = "app_name") val appName: String,
            @Json(name = "eid") val eventId: String,
            @Json(name = "room_id") val roomId: String?,
            @Json(name = "user_id") val userId: String?,
            val info: String,
            val meid: String?,
            val etime: Long = System.currentTimeMillis(),
            val cv: String,
            val ua: String = "${Build.BRAND}_${Build.MODEL}",
            val smid: String,
            val osversion: String = "android_${Build.VERSION.SDK_INT}",
            val conn: String = "",
            val create_time: String = etime.formatDateTime(),
            val insert_time: String = create_time,
            val insert_date: String = etime.formatDate(),
        )

        /**
         * The envelope serializes as {"data":[...]}, holding every item drained in one upload.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class TrackReportRequest(
            val data: List<TrackItemDataModel>
        )
    }
}
