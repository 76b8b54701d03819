/*
 * Holds collections of report handlers and interceptors, along with the report endpoint paths.
 * Each collection is created lazily, under synchronization, on first access.
 */
package com.galleza.common.xolmedia.report

import nethandler.DefaultReportHandler
import nethandler.ZegoVideoMediaControl
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The private constructor stops any code outside this class from creating an instance.
 */
class XoLNetReport private constructor() {

    private val customNetHandlers by lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
        LinkedBlockingDeque<ReportHandler>()
    })

    private val defaultNetHandlers by lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
        listOf<ReportHandler>(
            DefaultReportHandler(),
            ZegoVideoMediaControl()
        )
    })

    /**
     * Starts as true, so the two default handlers are enabled until this flag is changed.
     */
    private val enableDefaultNetHandlers by lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
        AtomicBoolean(true)
    })

    private val interceptors by lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
        LinkedBlockingDeque<(Any) -> Any>()
    })

    enum class ReportType(val path: String) {
        HeartBeat("/api/kaiming/media/heartbeat"),
        Check("/api/kaiming/media/audit/notify")
        ;
    }
}
