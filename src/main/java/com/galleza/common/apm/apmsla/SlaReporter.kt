/*
 * Uploads cached SLA records in one batch, either on a 60000 ms schedule or when SlaRecorder asks.
 * run moves the work to the IO executor. uploadRecords loads every cached row, parses each into
 * SlaReportData, stamps sendTime and POSTs the batch as JSON to /api/sla/report on defaultDomain.
 * Any result other than success, including a missing domain or an exception thrown while sending,
 * reinserts all loaded rows into SlaRecorder with fresh timestamps. isReporting keeps uploads from
 * overlapping.
 */
package com.galleza.common.apm.apmsla

import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.base.ScheduleHandlerTask
import com.galleza.common.apm.apmcore.base.Schedulable
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.model.NetworkResponseModel
import com.galleza.common.apm.apmcore.utils.NetworkResult
import com.galleza.common.apm.apmcore.utils.defaultDomain
import com.galleza.common.apm.apmcore.utils.defaultMoshi
import com.galleza.common.apm.apmcore.utils.executeRequest
import com.galleza.common.apm.apmsla.model.SlaReportData
import com.galleza.common.apm.apmsla.model.SlaReportRequest
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.atomic.AtomicBoolean

object SlaReporter : Runnable, Schedulable {

    /**
     * Required by Schedulable; this object never reads or writes it.
     */
    override val state = AtomicBoolean(false)

    private val isReporting by lazy {
        AtomicBoolean(false)
    }

    private val task by lazy {
        ScheduleHandlerTask(task = this, recycleDuration = 60000L)
    }

    fun uploadRecords() {
        // A call made while an upload is running returns at once; its rows wait for a later run.
        if (isReporting.compareAndSet(false, true)) {
            val records = SlaRecorder.getRecords()
            if (records.isNotEmpty()) {
                // Rows whose JSON fails to parse are left out of the batch, yet the failure path
                // below reinserts them with the rest.
                val reportData = records.mapNotNull { entry ->
                    val data = entry.second
                    val report = try {
                        defaultMoshi.adapter(SlaReportData::class.java).fromJson(data)
                    } catch (e: Throwable) {
                        ApmLog.instance.error("APM_JSON", "$data, Json parse fail: ${e.message}")
                        null
                    }
                    report?.sendTime = System.currentTimeMillis()
                    report
                }
                if (reportData.isNotEmpty()) {
                    val request = SlaReportRequest(reportData)
                    val domain = defaultDomain
                    // With no domain the request is never sent and the result counts as failure.
                    val response: NetworkResult<Map<String, Any>> = if (domain == null) {
                        NetworkResult.Error(Throwable("上报域名为空: /api/sla/report"))
                    } else {
                        try {
                            // If serialization throws, the POST still goes out with an empty JSON
                            // body.
                            val requestJson: String? = try {
                                defaultMoshi.adapter(SlaReportRequest::class.java).toJson(request)
                            } catch (e: Throwable) {
                                ApmLog.instance.error("APM_JSON", "$request, Json parse fail: ${e.message}")
                                ""
                            }
                            val httpResponse = executeRequest(
                                "/api/sla/report", "POST", domain, null, null,
                                requestJson?.toRequestBody("application/json".toMediaType())
                            )
                            val bodyString = httpResponse.body?.string()
                            val model = if (bodyString != null) {
                                // A class literal loses the generic argument, so the parameterized
                                // type NetworkResponseModel<Map> is built for Moshi explicitly.
                                val type = Types.newParameterizedType(NetworkResponseModel::class.java, Map::class.java)
                                try {
                                    defaultMoshi.adapter<NetworkResponseModel<Map<String, Any>>>(type).fromJson(bodyString)
                                } catch (e: Throwable) {
                                    ApmLog.instance.error("APM_JSON", "$bodyString, Json parse fail: ${e.message}")
                                    null
                                }
                            } else {
                                null
                            }
                            // Success needs a 2xx status, a parsed body and dmError 0; for
                            // example, HTTP 200 with dmError 5 becomes ServerError and triggers
                            // reinsertion.
                            if (httpResponse.isSuccessful && model != null && model.dmError == 0) {
                                NetworkResult.Success(httpResponse.code, model)
                            } else {
                                NetworkResult.ServerError(httpResponse.code, model, bodyString)
                            }
                        } catch (e: Throwable) {
                            NetworkResult.Error(e)
                        }
                    }
                    // The plugin may be unregistered, so the logging calls are skipped on null.
                    val logPrinter = IKApm.instance.getPlugin(SlaPlugin::class.java)
                    if (response is NetworkResult.Success) {
                        logPrinter?.printOnLogAndPrinter("上报${records.size}条SLA数据成功")
                    } else {
                        // Every row gets the current time as its new key, so the original
                        // timestamps are replaced.
                        val reinsertRecords = records.map { System.currentTimeMillis() to it.second }
                        val reinsertResultList = SlaRecorder.insertRecords(reinsertRecords)
                        logPrinter?.printOnLogAndPrinter("上报${records.size}条SLA数据失败 -> $response", true)
                        logPrinter?.printOnLogAndPrinter("重新插入数据到数据库: $reinsertResultList")
                    }
                }
            }
            isReporting.set(false)
        }
    }

    override fun onStart() {
        task.start()
    }

    override fun onStop() {
        task.stop()
    }

    /**
     * Callers, including SlaRecorder.recordSla, return without waiting for the network work.
     */
    override fun run() {
        IKApm.instance.ioExecutor.execute {
            uploadRecords()
        }
    }
}
