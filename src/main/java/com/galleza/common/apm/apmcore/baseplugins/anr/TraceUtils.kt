package com.galleza.common.apm.apmcore.baseplugins.anr

import com.galleza.common.apm.apmcore.log.ApmLog
import java.io.File

/**
 * Reads the trace files the native ANR tracer writes.
 */
object TraceUtils {
    /**
     * Logs the file at path line by line under tag and returns its text; a missing or unreadable
     * file gives "".
     */
    fun printFileByLine(tag: String, path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val file = File(path)
        if (!file.isFile) return ""
        return try {
            val lines = file.readLines()
            lines.forEach { ApmLog.debug(tag, it) }
            lines.joinToString("\n")
        } catch (e: Exception) {
            ApmLog.error(tag, "read trace file fail: ${e.message}")
            ""
        }
    }
}
