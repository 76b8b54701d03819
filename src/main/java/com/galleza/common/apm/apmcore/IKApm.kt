/*
 * Keeps the APM setup for the process. init stores the application, the client and an ApmInitData,
 * switches DomainManager to the test or live environment, collects the plugins the settings enable
 * and calls each one's init; startPlugins later starts the same set in the same order. getPlugin
 * finds a plugin again by class, and the user id is read on demand from the init data's accessor.
 * Log reports go to CommonAbnormalManager either at once or through the single IO thread.
 */
package com.galleza.common.apm.apmcore

import android.app.Application
import android.os.SystemClock
import com.galleza.common.apm.apmcore.base.plugin.BasePlugin
import com.galleza.common.apm.apmcore.baseplugins.anr.AnrPlugin
import com.galleza.common.apm.apmcore.baseplugins.startup.StartupPlugin
import com.galleza.common.apm.apmcore.commonabnormal.CommonAbnormalManager
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.managers.DomainManager
import com.galleza.common.apm.apmcore.model.reportnetwork.ApmReportData
import com.galleza.common.apm.apmcore.utils.formatDateTime
import okhttp3.OkHttpClient
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The APM core: init(application, okHttpClient, settings) keeps the init data and the plugins the
 * settings name and initialises them; startPlugins starts them. Callers reach it as IKApm and as
 * IKApm.instance.
 */
object IKApm {
    private const val TAG = "IKApm"

    val instance: IKApm @JvmName("instanceOf") get() = this

    /**
     * The JvmName annotations give Java callers initDataOf(), applicationOf() and ioExecutorOf().
     * Without them, the property getters would clash with the explicit getInitData(),
     * getApplication() and getIoExecutor() below.
     */
    @get:JvmName("initDataOf")
    var initData: ApmInitData? = null
        private set

    @get:JvmName("applicationOf")
    var application: Application? = null
        private set

    var okHttpClient: OkHttpClient? = null
        private set

    @get:JvmName("ioExecutorOf")
    val ioExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Insertion order is kept, so init and startPlugins reach the startup plugin first, then the
     * ANR plugin, then settings.otherPlugins. A plugin equal to one already held is kept only
     * once.
     */
    private val plugins = LinkedHashSet<BasePlugin>()

    @Volatile
    private var running = false

    fun getInitData(): ApmInitData? = initData

    fun getApplication(): Application? = application

    fun getIoExecutor(): Executor = ioExecutor

    fun isRunning(): Boolean = running

    /**
     * Gives 0 before init, or when the accessor returns null.
     */
    fun getUserId(): Long = initData?.dataAccessor?.getUserId() ?: 0L

    fun init(application: Application, okHttpClient: OkHttpClient, settings: ApmSettings) {
        // init takes effect once: application is the guard, so any later call returns here and its
        // settings are ignored.
        if (this.application != null) return
        this.application = application
        this.okHttpClient = okHttpClient
        // The version comes from the accessor, else from the package's versionName, else is empty.
        // A package lookup that throws becomes null through runCatching, so the empty fallback is
        // used.
        val version = settings.appDataAccessor.getAppVersion()
            ?: runCatching { application.packageManager.getPackageInfo(application.packageName, 0).versionName }.getOrNull()
            ?: ""
        val now = System.currentTimeMillis()
        initData = ApmInitData(settings.appName, version, settings.isTestEnv, settings.appDataAccessor,
            SystemClock.uptimeMillis(), formatDateTime(now))
        DomainManager.setTestEnvironment(settings.isTestEnv)
        if (settings.enableStartupPlugin) plugins.add(StartupPlugin(settings.launcherActivities))
        if (settings.enableAnrPlugin) plugins.add(AnrPlugin())
        plugins.addAll(settings.otherPlugins)
        running = true
        plugins.forEach { it.init(application) }
    }

    fun startPlugins() {
        plugins.forEach { it.startPlugin() }
    }

    /**
     * Returns the first plugin, in insertion order, that is an instance of clazz (subclasses
     * included), or null when none is.
     */
    fun <T : BasePlugin> getPlugin(clazz: Class<T>): T? {
        return plugins.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

    inline fun <reified T : BasePlugin> getPlugin(): T? = getPlugin(T::class.java)

    fun setBusinessHost(host: String) {
        DomainManager.setBusinessDomain(host)
    }

    /** A user signed in: cached reports can now go out with the user id. */
    fun onLogin() {
        log("onLogin, uid=${getUserId()}")
        CommonAbnormalManager.scheduleAllCachedReport()
    }

    fun log(msg: String, isError: Boolean = false) {
        if (isError) ApmLog.error(TAG, msg) else ApmLog.debug(TAG, msg)
    }

    /** Reports one log of [type] with [content] at once (on the calling thread). */
    fun reportLogs(type: String, content: String) {
        CommonAbnormalManager.dispatchReport(
            ApmReportData(reportType = type, diagnosis = content),
            null,
            CommonAbnormalManager.AbnormalDealStrategy.ReportNow
        )
    }

    fun reportLogsAsync(type: String, content: String) {
        ioExecutor.execute { reportLogs(type, content) }
    }
}
