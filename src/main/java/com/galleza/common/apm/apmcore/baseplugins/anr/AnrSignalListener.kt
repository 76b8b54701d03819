/*
 * Adapts SignalAnrTracer's ANR callback into a TraceReportTask posted to AnrManager's worker
 * handler. A null native trace becomes an empty string, and tag and message are ignored.
 */
package com.galleza.common.apm.apmcore.baseplugins.anr

class AnrSignalListener : SignalAnrTracer.SignalAnrListener {
    override fun onAnrDetected(
        tag: String?,
        message: String?,
        stackTraceElementList: List<List<String>>,
        nativeTraceFormatterString: String?,
        reportSuccess: () -> Unit
    ) {
        AnrManager.TraceReportTask(
            stackTraceElementList,
            nativeTraceFormatterString ?: "",
            reportSuccess
        ).also {
            AnrManager.anrHandler?.post(it)
        }
    }
}
