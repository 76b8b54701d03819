/*
 * Holds SLA report JSON in two places: a bounded in-memory queue of path-tagged pre-records, and a
 * persistent LocalCache of timestamp and JSON pairs that SlaReporter reads and refills.
 * Pre-records reach the cache only through savePreRecords.
 */
package com.galleza.common.apm.apmsla

import com.galleza.common.apm.apmcore.base.LocalCache
import com.galleza.common.apm.apmcore.log.ApmLog
import java.util.concurrent.LinkedBlockingDeque

object SlaRecorder {
    private val slaCache by lazy {
        LocalCache("APM_SLA_RECORDER", 1000, 100, 0)
    }

    private val pendingRecords = LinkedBlockingDeque<Triple<Long, String, String>>()

    fun getRecords(): List<Pair<Long, String>> {
        return slaCache.loadCaches()
    }

    /**
     * 将路径在白名单中的预记录写入本地缓存，并清空预记录队列
     */
    fun savePreRecords(pathFilter: List<String>) {
        // The clear below runs in every case, so unmatched pre-records are dropped and an empty
        // filter discards them all.
        if (pendingRecords.isNotEmpty()) {
            val copyTargetList = pendingRecords.filter {
                pathFilter.contains(it.second)
            }.map { it.first to it.third }
            if (copyTargetList.isNotEmpty()) {
                val result = slaCache.putAll(copyTargetList)
                ApmLog.instance.debug("APM_SLA", "Sava Pre record in local cache, $copyTargetList, $result")
            }
        }
        pendingRecords.clear()
    }

    fun recordSla(timestamp: Long, content: String) {
        val slaCount = slaCache.count()
        if (slaCount >= 1000) {
            ApmLog.instance.error("APM_SLA", "已经达到 SLA 缓存记录的上限: $slaCount, 将清除数据库中最旧的数据.")
        }
        // Both checks use the count from before this insert; run only posts the upload to an
        // executor, so the put below does not wait for it.
        if (slaCount >= 100) {
            ApmLog.instance.debug("APM_SLA", "达到 SLA 触发上报的记录：$slaCount")
            SlaReporter.run()
        }
        if (slaCache.put2(timestamp, content) != -1L) {
            ApmLog.instance.debug("APM_SLA", "Record SLA: $content")
        } else {
            ApmLog.instance.error("APM_SLA", "Record SLA fail: $content")
        }
    }

    fun recordPreSla(timestamp: Long, path: String, content: String) {
        // At 200 the whole queue is emptied, not just its oldest entry, so the new record starts a
        // queue of one.
        if (pendingRecords.size >= 200) {
            pendingRecords.clear()
        }
        pendingRecords.add(Triple(timestamp, path, content))
        ApmLog.instance.debug("APM_SLA", "Record Pre SLA: $path")
    }

    fun insertRecords(records: List<Pair<Long, String>>): List<Long> {
        return slaCache.putAll(records)
    }
}
