/*
 * Applies remote SLA config and turns collected records into stored JSON reports. A config change
 * normalizes the path whitelist, hands it to SlaInterceptor and moves matching pending pre-records
 * into the cache. The switch then picks onStart or onStop, which drive SlaInterceptor and
 * SlaReporter together. saveReport serializes a record and either queues it by path as a
 * pre-report or stores it straight in the cache.
 */
package com.galleza.common.apm.apmsla

import android.app.Application
import com.galleza.common.apm.apmcore.base.plugin.BasePlugin
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.managers.LogType2
import com.galleza.common.apm.apmcore.managers.NetworkStateManager
import com.galleza.common.apm.apmcore.model.reportnetwork.ConfigResponse
import com.galleza.common.apm.apmcore.utils.defaultMoshi
import com.galleza.common.apm.apmsla.SlaInterceptor.SlaRecord
import com.galleza.common.apm.apmsla.SlaInterceptor.SlaRecord.Business as BusinessRecord
import com.galleza.common.apm.apmsla.SlaInterceptor.SlaRecord.Http as HttpRecord
import com.galleza.common.apm.apmsla.SlaInterceptor.SlaRecord.Socket as SocketRecord
import com.galleza.common.apm.apmsla.model.SlaReportData

class SlaPlugin : BasePlugin() {

    override var tag: String? = "APM_SLA"

    override var printer: LogType2? = logger

    override fun onConfigChanged(response: ConfigResponse?) {
        super.onConfigChanged(response)
        // A null response, sla or pathConfig drops out here, as do null entries and entries
        // without a path; an empty list still goes to updateWhiteList and so clears pending
        // pre-records.
        val slaWhiteList = response?.sla?.pathConfig?.mapNotNull {
            it?.path ?: return@mapNotNull null
        } ?: emptyList()
        updateWhiteList(slaWhiteList)
        printOnLogAndPrinter("SLA白名单 -> $slaWhiteList")
        // Only a switch of exactly 1 starts; null or any other value stops.
        if (response?.sla?.switch == 1) {
            startPlugin()
            printOnLogAndPrinter("开启SLA")
        } else {
            stopPlugin()
            printOnLogAndPrinter("关闭SLA")
        }
    }

    override fun onInit(application: Application) {
        super.onInit(application)
        printOnLogAndPrinter("初始化SlaPlugin")
    }

    override fun onStart() {
        SlaInterceptor.start()
        SlaReporter.start()
    }

    override fun onStop() {
        SlaInterceptor.stop()
        SlaReporter.stop()
    }

    /**
     * Each path gets one leading slash and loses one trailing slash: "api/user/" becomes
     * "/api/user", "/" becomes an empty string, and "a//" becomes "/a/".
     */
    fun updateWhiteList(list: List<String>) {
        val temp = list.map {
            var path = it
            if (!path.startsWith("/")) {
                path = "/$path"
            }
            if (path.endsWith("/")) {
                path = path.removeSuffix("/")
            }
            path
        }
        ApmLog.instance.debug("APM_SLA", "New sla config: $list")
        SlaInterceptor.newSlaWhiteList(pathFilter = temp)
        // Pending pre-records are matched by exact equality against these normalized paths.
        SlaRecorder.savePreRecords(temp)
    }

    fun saveReport(reportData: SlaRecord, preReport: Boolean) {
        // timestamp becomes the cache key, while the separately read time is what the JSON
        // carries.
        val timestamp = System.currentTimeMillis()
        val path = reportData.callPath
        val cost = reportData.timeCost
        val error = reportData.errorCode
        val time = System.currentTimeMillis()
        val network = NetworkStateManager.instance.getCurrentNetworkType().type
        val method = reportData.requestType
        val type = reportData.type
        val errorMsg = reportData.errorMsg ?: ""
        val traceId = reportData.requestId
        val ipAddr = reportData.ipAddress
        // Socket records get -1 as HTTP code, an empty traceId and socketCode -1001; the other
        // records get -1000.
        val httpCode = when (reportData) {
            is BusinessRecord -> reportData.httpCode
            is HttpRecord -> reportData.httpCode
            is SocketRecord -> -1
        }
        val reqId = when (reportData) {
            is BusinessRecord -> reportData.traceId
            is HttpRecord -> reportData.traceId
            is SocketRecord -> ""
        }
        val sceneType = when (reportData) {
            is SocketRecord -> -1001L
            else -> -1000L
        }
        // requestId is sent as apmTraceId, while the record's own traceId goes into traceId.
        val entity = SlaReportData(
            callPath = path,
            timeCost = cost,
            errorCode = error,
            timestamp = time,
            netType = network,
            requestType = method,
            type = type,
            errorMsg = errorMsg,
            apmTraceId = traceId,
            remoteHost = ipAddr,
            httpCode = httpCode,
            traceId = reqId,
            socketCode = sceneType
        )
        // Starting from an empty string means a serialization failure leaves the value blank, so
        // the check below returns without storing anything.
        var reportJson: String? = ""
        try {
            reportJson = defaultMoshi.adapter(SlaReportData::class.java).toJson(entity)
        } catch (e: Throwable) {
            ApmLog.instance.error("APM_JSON", "$entity, Json parse fail: ${e.message}")
        }
        if (reportJson.isNullOrBlank()) {
            return
        }
        if (preReport) {
            SlaRecorder.recordPreSla(timestamp, path, reportJson)
        } else {
            SlaRecorder.recordSla(timestamp, reportJson)
        }
    }

    companion object {
        private val logger = LogType2("SlaPlugin")
    }
}
