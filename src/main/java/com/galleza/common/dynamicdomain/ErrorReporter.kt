package com.galleza.common.dynamicdomain

import com.galleza.common.dynamicdomain.network.RequestModel
import com.galleza.common.dynamicdomain.network.TrackParams
import com.galleza.common.dynamicdomain.network.reportService

/**
 * Collects one entry per domain request (cos or slb) and sends them to the APM host on flush.
 */
internal class ErrorReporter(private val configs: DomainConfigs) {

    private val entries = mutableListOf<TrackParams>()

    @Synchronized
    fun addEntry(url: String, code: Int, isCos: Boolean) {
        entries.add(TrackParams(code.toString(), configs.appAlias, url, "{\"type\":\"${if (isCos) "cos" else "slb"}\"}"))
    }

    /**
     * Without an APM domain the entries wait for the next flush.
     */
    fun flush(apmDomain: String?) {
        if (apmDomain.isNullOrBlank()) return
        val sent = synchronized(this) {
            if (entries.isEmpty()) return
            entries.toList().also { entries.clear() }
        }
        runCatching { reportService(apmDomain).reportPoints(RequestModel(sent)).execute() }
    }
}
