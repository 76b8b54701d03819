package com.galleza.common.apm.apmcore.baseplugins.anr

import com.galleza.common.apm.apmcore.base.plugin.BasePlugin

/** The ANR plugin: the ANR tracer reports its progress through it. */
class AnrPlugin : BasePlugin() {
    override var tag: String? = getLogTag()

    fun reportMessage(message: String) {
        printOnLogAndPrinter(message)
    }

    companion object {
        fun getLogTag(): String = "APM_ANR"
    }
}
