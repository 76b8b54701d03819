/*
 * Holds the business host and the test-environment flag and derives the APM report host from them.
 * Each setter recomputes the report host only when its value actually changes. Nothing is derived
 * until both values have been set, and until then reportHost is null and reading it logs an error.
 */
package com.galleza.common.apm.apmcore.managers

import com.galleza.common.apm.apmcore.IKApm
import java.util.concurrent.atomic.AtomicReference

object DomainManager {
    val instance: DomainManager get() = this

    val testEnvironmentRef: AtomicReference<Boolean?> by lazy { AtomicReference<Boolean?>(null) }
    val businessHostRef: AtomicReference<String?> by lazy { AtomicReference<String?>(null) }
    val reportHostRef: AtomicReference<String?> by lazy { AtomicReference<String?>(null) }

    /**
     * 必传且无默认值
     */
    fun setBusinessDomain(businessDomain: String) {
        // A blank host is rejected with an error log, and the earlier value and report host stay
        // unchanged.
        if (businessDomain.isNotBlank()) {
            val old = businessHostRef.get()
            businessHostRef.set(businessDomain)
            if (old != businessDomain) {
                updateReportHost()
            }
        } else {
            IKApm.instance.log("错误的业务Host：$businessDomain", true)
        }
    }

    /**
     * 必传且无默认值
     */
    fun setTestEnvironment(value: Boolean) {
        val old = testEnvironmentRef.get()
        testEnvironmentRef.set(value)
        if (old != value) {
            updateReportHost()
        }
    }

    val businessHost get() = businessHostRef.get()
    val reportHost: String? get() = reportHostRef.get()
            .also {
                if (it == null) IKApm.instance.log("APM上报域名为空.", true)
            }

    private fun updateReportHost() {
        val isTest = testEnvironmentRef.get()
        val businessHost = businessHostRef.get()
        // This returns early while either input is still unset, leaving any earlier report host in
        // place.
        if (isTest == null || businessHost == null) return

        // Strips the first label of the business host, e.g. "www.a.b" -> "a.b"
        val reportHost = Regex("^[^.\\s]+\\.(.+)$").find(businessHost)?.groupValues?.get(1)
            ?: run {
                IKApm.instance.log("错误的业务Host：$businessHost", true)
                return
            }
        val targetDomain = if (isTest) {
            "http://test.apm.example"
        } else {
            "https://apm.$reportHost"
        }

        IKApm.instance.log("APM 上报域名 -> $targetDomain")
        reportHostRef.set(targetDomain)
    }
}
