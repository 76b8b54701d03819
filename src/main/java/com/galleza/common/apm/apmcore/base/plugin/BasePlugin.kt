/*
 * Gives plugins a lifecycle kept in one atomic state. init moves NotInit to Inited once,
 * startPlugin moves Inited or Stopped to Started while the APM core is running, and stopPlugin
 * moves Started back to Stopped. Each transition is a compare-and-set, so a repeated or
 * out-of-order call returns false and skips the subclass hook. Starting registers the plugin for
 * foreground and background callbacks, and stopping unregisters it.
 */
package com.galleza.common.apm.apmcore.base.plugin

import android.app.Application
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.managers.ApmLogPrinterManager
import com.galleza.common.apm.apmcore.managers.AppLifecycleManager
import com.galleza.common.apm.apmcore.managers.ForegroundListener
import com.galleza.common.apm.apmcore.managers.LogType2
import com.galleza.common.apm.apmcore.model.reportnetwork.ConfigResponse
import java.util.concurrent.atomic.AtomicReference

/**
 * This base plugin includes a plugin lifecycle manager.
 */
open class BasePlugin : ForegroundListener {
    enum class PluginState { NotInit, Inited, Started, Stopped }
    val state : AtomicReference<PluginState> = AtomicReference(PluginState.NotInit)
    open var tag: String? = null
    open var printer: LogType2? = null

    open val application: Application?
        get() = IKApm.instance.application

    /**
     * Writes only when both tag and printer are set. They are copied into locals first, so the
     * null checks and the calls see the same values.
     */
    fun printOnLogAndPrinter(msg: String, isError: Boolean = false) {
        val currentTag: String? = tag
        val currentPrinter: LogType2? = printer
        if (currentTag != null && currentPrinter != null) {
            if (isError) {
                ApmLog.error(currentTag, msg)
            } else {
                ApmLog.debug(currentTag, msg)
            }
            ApmLogPrinterManager.printLog(currentPrinter, msg, isError)
        }
    }

    open fun init(application: Application): Boolean {
        if (!state.compareAndSet(PluginState.NotInit, PluginState.Inited)) {
            return false
        }
        onInit(application)
        return true
    }

    open fun onInit(application: Application) {
    }

    /**
     * init must come first: from NotInit neither compare-and-set succeeds, so the call returns
     * false. A stopped plugin can be started again.
     */
    open fun startPlugin(): Boolean {
        return if (IKApm.instance.isRunning() && (state.compareAndSet(PluginState.Inited, PluginState.Started) ||
                        state.compareAndSet(PluginState.Stopped, PluginState.Started))) {
            AppLifecycleManager.addAppStateObserver(this)
            onStart()
            true
        } else false
    }

    open fun onStart() {

    }

    open fun stopPlugin(): Boolean {
        if (!state.compareAndSet(PluginState.Started, PluginState.Stopped)) {
            return false
        }
        AppLifecycleManager.removeAppStateObserver(this)
        onStop()
        return true
    }

    open fun onStop() {

    }

    open fun onConfigChanged(response: ConfigResponse?) {
    }

    override fun onBackground() {
        super.onBackground()
    }

    override fun onForeground() {
        super.onForeground()
    }
}
