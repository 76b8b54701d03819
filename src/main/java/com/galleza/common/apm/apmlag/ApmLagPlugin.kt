/*
 * Ties LagDetector to the plugin's lifecycle: starting and stopping the plugin starts and stops
 * the detector. Each config update decides which of the two happens.
 */
package com.galleza.common.apm.apmlag

import android.app.Application
import com.galleza.common.apm.apmcore.base.plugin.BasePlugin
import com.galleza.common.apm.apmcore.managers.LogType2
import com.galleza.common.apm.apmcore.model.reportnetwork.ConfigResponse

/**
 * The main-thread lag plugin: runs LagDetector while the APM switch of the server config is on.
 */
class ApmLagPlugin : BasePlugin() {

    override var tag: String? = "APM_LAG"

    override var printer: LogType2? = LogType2("LagPlugin")

    override fun onConfigChanged(response: ConfigResponse?) {
        super.onConfigChanged(response)
        // Only isOpen == 1 starts the plugin. A null response, a missing apm section or any other
        // value stops it.
        if (response?.apm?.isOpen == 1) {
            startPlugin()
        } else {
            stopPlugin()
        }
    }

    override fun onInit(application: Application) {
        super.onInit(application)
        printOnLogAndPrinter("初始化LagPlugin")
    }

    override fun onStart() {
        LagDetector.start()
    }

    override fun onStop() {
        LagDetector.stop()
    }
}
