/*
 * Times each OkHttp request, turns its outcome into an SLA record and hands that record to
 * SlaPlugin. intercept tags the outgoing URL with a generated id, measures elapsed uptime, reads
 * business error info from a peeked copy of the body, and passes everything to
 * checkAndSaveHttpRequest. That method builds the record on the IO executor. The running flag and
 * the path white list are shared by both paths. Until newSlaWhiteList is called, every path is
 * recorded and flagged "Pre"; after that, only listed paths are recorded.
 */
package com.galleza.common.apm.apmsla

import android.os.SystemClock
import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.base.Schedulable
import com.galleza.common.apm.apmcore.socketmessenger.ApmSocketMessenger
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLDecoder
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

@Keep
object SlaInterceptor : Interceptor, Schedulable {

    const val APM_TRACE_ID_NAME = "apmTraceId"
    const val TRACE_ID_HEADER_NAME = "X-Trace-Id"

    /**
     * Overrides Schedulable's flag; isRunning gates both intercept and checkAndSaveHttpRequest.
     */
    override val state = AtomicBoolean(false)
    /**
     * Null means no white list yet. The whole set is swapped atomically, so a reader sees either
     * the old set or the new one.
     */
    private val pathFilter = AtomicReference<HashSet<String>?>()

    /**
     * Seeded with the user id when it is non-zero, otherwise with uptime at first use. Because it
     * is lazy, the seed is taken on the first request that is actually tracked.
     */
    private val idGenerator: UniqueIdGenerator by lazy {
        (IKApm.getUserId().takeIf { it != 0L } ?: SystemClock.uptimeMillis()).run {
            UniqueIdGenerator(this)
        }
    }

    /**
     * Returns (dm_error, trace id, error_msg). All three are null when there is no body or the
     * body is not a JSON object.
     */
    private fun parseResponseBusinessInfo(r: Response): Triple<Int?, String?, String?> {
        return r.body?.let { body ->
            try {
                // peek reads a copy of the buffered source, so later readers still get the full
                // body. readByteArray loads the whole body into memory.
                val jsonObj = JSONObject(body.source().peek().readByteArray().toString(Charsets.UTF_8))
                // optInt yields 0 when the key is absent. Any JSON body therefore gives a non-null
                // code, which makes the record a Business one.
                val dmErrorCode = jsonObj.optInt("dm_error")
                // getString throws when the array is empty; runCatching turns that into null so
                // the HTTP header is used instead.
                val traceId = runCatching {
                    jsonObj.optJSONObject("header")?.optJSONArray("X-Trace-Id")?.getString(0)
                }.getOrNull() ?: r.header(TRACE_ID_HEADER_NAME)
                // optString yields an empty string when the key is absent, so the caller's
                // fallback to response.message applies only to non-JSON bodies.
                val msg = jsonObj.optString("error_msg")
                Triple(dmErrorCode, traceId, msg)
            } catch (e: Exception) {
                Triple(null, null, null)
            }
        } ?: let { Triple(null, null, null) }
    }

    fun checkAndSaveHttpRequest(
        callPath: String,
        timeCost: Long,
        isFail: Boolean,
        message: String,
        httpCode: Int?,
        traceId: String?,
        dmErrorCode: Int?,
        error: Throwable? = null,
        requestType: Int = 2,
        ipAddress: String? = null,
        requestId: Long = 0L
    ) {
        // Only time costs of 1 to 50000 ms are kept. The rest of the work runs on the IO executor,
        // so the white list is read when the task runs, not when the call is made.
        if (this@SlaInterceptor.isRunning() && isValidTimeCost(timeCost)) {
            IKApm.getIoExecutor().execute {
                val filter = pathFilter.get()
                // Without a white list every request is saved and flagged as "Pre"
                val filterOnPre = filter == null
                // When a white list exists and lacks this path, nothing is saved.
                if (filterOnPre || filter?.contains(callPath) == true) {
                    val record = when {
                        // A SocketTimeoutException is labelled "connect" even if it happened after
                        // the connection was open.
                        isFail -> SlaRecord.Socket(
                            type = when (error) {
                                is UnknownHostException, is ConnectException -> "connect"
                                is SocketTimeoutException -> "connect"
                                else -> "socket"
                            },
                            callPath = callPath,
                            timeCost = timeCost,
                            requestType = requestType,
                            errorMsg = message,
                            requestId = requestId,
                            ipAddress = ipAddress
                        )
                        // Example: HTTP 200 with body {"dm_error":0} becomes Business with
                        // errorCode 0. The same response with a plain-text body has a null
                        // dmErrorCode and becomes Http.
                        dmErrorCode != null && httpCode != null -> SlaRecord.Business(
                            callPath = callPath,
                            timeCost = timeCost,
                            requestType = requestType,
                            errorMsg = message,
                            errorCode = dmErrorCode,
                            httpCode = httpCode,
                            traceId = traceId,
                            requestId = requestId,
                            ipAddress = ipAddress
                        )
                        httpCode != null -> SlaRecord.Http(
                            callPath = callPath,
                            timeCost = timeCost,
                            requestType = requestType,
                            errorMsg = message,
                            httpCode = httpCode,
                            traceId = traceId,
                            requestId = requestId,
                            ipAddress = ipAddress
                        )
                        else -> {
                            // A call that did not fail but has no HTTP code produces no record.
                            null
                        }
                    }
                    if (record != null) {
                        IKApm.getPlugin(SlaPlugin::class.java)?.run {
                            printOnLogAndPrinter("${if (filterOnPre) "Pre" else ""}保存SLA请求信息 -> $record")
                        }
                        IKApm.getPlugin(SlaPlugin::class.java)?.let {
                            // The Pre flag is passed along so the plugin can tell records made
                            // before any white list existed.
                            it.saveReport(record, filterOnPre)
                        }
                    }
                }
            }
        }
    }

    sealed class SlaRecord {
        abstract val type: String // 请求类型 [socket, connect, http, busi]
        abstract val callPath: String
        abstract val timeCost: Long
        abstract val requestType: Int // 网络请求类型
        abstract val errorMsg: String?
        abstract val errorCode: Int
        abstract val requestId: Long
        abstract val ipAddress: String?

        data class Socket(
            override val type: String = "socket",
            override val callPath: String,
            override val timeCost: Long,
            override val requestType: Int,
            override val errorMsg: String?,
            override val errorCode: Int = -2,
            override val requestId: Long,
            override val ipAddress: String?
        ) : SlaRecord()

        data class Http(
            override val type: String = "http",
            override val callPath: String,
            override val timeCost: Long,
            override val requestType: Int,
            override val errorMsg: String,
            override val errorCode: Int = -1,
            val httpCode: Int,
            val traceId: String?,
            override val requestId: Long,
            override val ipAddress: String?
        ) : SlaRecord()

        data class Business(
            override val type: String = "busi",
            override val callPath: String,
            override val timeCost: Long,
            override val requestType: Int,
            override val errorMsg: String?,
            override val errorCode: Int,
            val httpCode: Int,
            val traceId: String?,
            override val requestId: Long,
            override val ipAddress: String?
        ) : SlaRecord()
    }

    private fun isValidTimeCost(timeCost: Long): Boolean {
        // The range is inclusive: 0, negative values and 50001 are all dropped.
        return timeCost in 1..50000
    }

    fun getApmRequestId(request: Request): Long? {
        // Returns null when the parameter is missing or not a valid long.
        return request.url.queryParameter(APM_TRACE_ID_NAME)?.toLongOrNull()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isRunning()) {
            return chain.proceed(chain.request())
        }
        val request = chain.request()
        // The path is decoded before matching, so white list entries are compared with decoded
        // text; for example, %20 becomes a space.
        val callPath = URLDecoder.decode(request.url.encodedPath, StandardCharsets.UTF_8.name())
        // The report upload path is never timed, so sending reports does not itself create new
        // records.
        val miss = pathFilter.get()?.contains(callPath) == false || callPath == "/api/sla/report"
        if (miss) {
            return chain.proceed(chain.request())
        }
        // Uptime is monotonic, so changes to the wall clock cannot skew the measured duration.
        val offset = SystemClock.uptimeMillis()
        val requestId = idGenerator.nextId()
        // Every throwable from the rest of the chain is captured, so the failure is recorded
        // before it is rethrown below.
        val (response, throwable) = kotlin.runCatching {
            // callPath was taken from the original URL, so the added parameter does not affect
            // filtering or the recorded path.
            val url = request.url.newBuilder().addQueryParameter(APM_TRACE_ID_NAME, requestId.toString()).build()
            chain.proceed(request.newBuilder().url(url).build())
        }.let {
            it.getOrNull() to it.exceptionOrNull()
        }
        // The duration covers the later interceptors as well as the network exchange.
        val diff = SystemClock.uptimeMillis() - offset
        if (response != null) {
            val (dmErrorCode, traceId, msg) = parseResponseBusinessInfo(response)
            // 1: proxied request, 2: direct request
            val requestType = when {
                response.isProxied() -> 1
                else -> 2
            }
            checkAndSaveHttpRequest(
                callPath = callPath,
                timeCost = diff,
                isFail = false,
                message = msg ?: response.message,
                httpCode = response.code,
                traceId = traceId,
                requestType = requestType,
                dmErrorCode = dmErrorCode,
                ipAddress = if (requestType == 1) {
                    // Proxied requests report whatever the messenger describes; direct requests
                    // report the URL host.
                    ApmSocketMessenger.describe()
                } else request.url.host,
                requestId = requestId
            )
        } else if (throwable != null) {
            checkAndSaveHttpRequest(
                callPath = callPath,
                timeCost = diff,
                isFail = true,
                message = throwable.cause?.message ?: throwable.javaClass.name,
                httpCode = null,
                traceId = null,
                error = throwable,
                dmErrorCode = null,
                ipAddress = request.url.host,
                requestId = requestId
            )
        }
        // Returns the response or rethrows the captured exception, so callers see the same outcome
        // as without this interceptor.
        return response ?: throw throwable ?: Throwable("Unknown error")
    }

    internal fun newSlaWhiteList(pathFilter: List<String>) {
        // The list is copied into a set, so duplicates collapse. An empty list blocks every path,
        // because contains is then false for all of them.
        this.pathFilter.set(pathFilter.toHashSet())
    }
}
