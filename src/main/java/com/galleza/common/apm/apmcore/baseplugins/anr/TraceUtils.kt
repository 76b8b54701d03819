package com.galleza.common.apm.apmcore.baseplugins.anr

import com.galleza.common.apm.apmcore.log.ApmLog
import java.io.File

/** Reads the trace files the native ANR tracer writes. */
internal object TraceUtils {
    /**
     * Logs the file at [path] line by line under [tag] and returns its whole text; a missing or
     * unreadable file gives "".
     */
    fun printFileByLine(tag: String, path: String): String {
        val file = File(path)
        if (path.isEmpty() || !file.isFile) return ""
        val builder = StringBuilder()
        file.forEachLine { line ->
            ApmLog.debug(tag, line)
            builder.append(line).append('\n')
        }
        return builder.toString()
    }
}
