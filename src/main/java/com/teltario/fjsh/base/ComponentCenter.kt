/*
 * Drives a fixed list of app components through the application lifecycle: dispatchAppAttach hands
 * each the context, dispatchAppCreate passes the Application, runStartUp and dispatchAppReady each
 * run once, and privacy, low-memory and login events are forwarded as they occur. Attach, create,
 * start-up, ready and privacy dispatch skip components whose isEnabled is false. Three volatile
 * flags track progress: attach clears readyStarted and initFinished, dispatchAppReady sets both,
 * and runStartUp sets startUpStarted. Attach, create and ready catch each component's Throwable so
 * one failure doesn't stop the rest.
 */
package com.teltario.fjsh.base

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log
import app.atom.AtomComponent
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.FloatingManager
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.ImComponent
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.RecorderComponent
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.confessionwall.ConfessionFloatManager
import com.teltario.fjsh.fullscreen.FloatScreenMsgManager
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.login.LoginComponent
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.networkretrofit.NetworkComponent
import com.teltario.fjsh.online_notice.UserOnlineNoticeHelper
import com.teltario.fjsh.push.PushComponent
import com.teltario.fjsh.voice.component.HeadSetComponent
import com.blankj.utilcode.util.CollectionUtils
import com.quavatro.ingkee.AutoTrackComponent
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.conn.ConnectionComponent
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.LoginWatcher
import com.quavatro.ingkee.yidun.YiDunComponent
import component.AppComponent
import app.image.ImageInitTask
import logging.Logger2
import app.repository.RepositoryComponent
import app.runtime.ProcessUtils
import runtime.StartupTimer
import startup.StartUpCache
import tech.fenmeria.BaseInkeApplication

/**
 * 组件初始化的中心分发
 */
object ComponentCenter {
    private const val TAG = "ComponentCenter"

    /**
     * Every dispatcher iterates front to back, so a component's hooks run after those of every
     * entry above it; for example, XlogComponent's initContext runs before NetworkComponent's, and
     * reordering changes init order.
     */
    @JvmStatic
    val components: List<AppComponent> = listOf(
            AtomComponent(),
            XlogComponent(),
            NetworkComponent(),
            AppInitializer(),
            HeadSetComponent(),
            RepositoryComponent(),
            PushComponent(),
            LoginComponent(),
            ImageInitTask(),
            ConnectionComponent(),
            YiDunComponent(),
            ImComponent,
            LogUploadComponent(),
            RecorderComponent,
            AutoTrackComponent(),
            RouterComponent(),
            AppConfigManager,
            UserConfigManager,
            AppStateComponent,
            LocationComponent,
            GiftResourceManager,
            FloatingManager,
            LinkAlertManager,
            CacheComponent,
            UserOnlineNoticeHelper,
            MatchManager,
            FloatScreenMsgManager,
            ApmComponent,
            XolMediaComponent,
            JVerificationComponent,
            ConfessionFloatManager
    )

    /*-------------------------- 生命周期分发-------------------------------- */
    private val timingEnabled = false // 只监测启动耗时场景

    /**
     * Created in dispatchAppAttach only when timingEnabled is true; the later dispatchers print
     * it, and dispatchAppReady reports it if it is still running.
     */
    @Volatile
    private var startupTimer: StartupTimer? = null

    // 两个初始化的开始的标志位
    @Volatile
    private var readyStarted = false

    /**
     * Becomes true only at the end of dispatchAppReady, after onAppStart, callback registration
     * and the login watcher; dispatchAppAttach resets it to false.
     */
    @Volatile
    private var initFinished = false

    /**
     * Set by runStartUp and never cleared here, so start-up work runs at most once per process.
     */
    @Volatile
    private var startUpStarted = false

    @JvmStatic
    val isInitFinished: Boolean
        get() = initFinished

    @JvmStatic
    val isStartUpStarted: Boolean
        get() = startUpStarted

    /**
     * Marks the application authorized, re-arms dispatchAppReady by clearing readyStarted, then
     * calls initContext on each enabled component.
     */
    @JvmStatic
    fun dispatchAppAttach(context: Context) {
        if (timingEnabled) {
            startupTimer = StartupTimer.start()
        }
        BaseInkeApplication.sAuthorized = true
        readyStarted = false
        initFinished = false
        for (c in components) {
            try {
                attachComponent(context, c)
            } catch (t: Throwable) {
                // Only the class name is logged, not the Throwable, and the loop carries on with
                // the next component.
                logError(String.format("%s onAppAttach [error occurs] %s", TAG, c.javaClass.simpleName))
            }
        }
        if (timingEnabled) {
            logDebug(String.format("%s onAppAttach [ok], time: %s", TAG, startupTimer))
        }
    }

    /**
     * Passes the Application to each enabled component's onAppCreate in list order; it reads and
     * sets no flags.
     */
    @JvmStatic
    fun dispatchAppCreate(application: Application) {
        for (c in components) {
            try {
                createComponent(application, c)
            } catch (t: Throwable) {
                logError(String.format("%s onAppCreate [error occurs] %s", TAG, c.javaClass.simpleName))
            }
        }
        if (timingEnabled) {
            logDebug(String.format("%s onAppCreate [ok], time: %s", TAG, startupTimer))
        }
    }

    /**
     * Calls onStartUp on every component, enabled or not, with no catch, so a throw stops the loop
     * and skips StartUpCache.clearAll; the cache is cleared only after all components have run.
     */
    @JvmStatic
    fun dispatchStartUp() {
        val list = components
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        for (appComponent in list) {
            appComponent.onStartUp()
        }
        StartUpCache.clearAll()
    }

    /**
     * Reaches all components regardless of isEnabled.
     */
    fun dispatchLowMemory() {
        for (c in components) {
            c.onAppLowMemory()
        }
    }

    /**
     * A second call returns at once; the flag is set even in a non-main process, where no
     * onAppStartUp is called.
     */
    fun runStartUp() {
        if (startUpStarted) {
            return
        }
        startUpStarted = true
        if (ProcessUtils.isMainProcess()) {
            for (c in components) {
                startUpComponent(c)
            }
        }
        if (timingEnabled) {
            logDebug(String.format("%s onStartUp [ok], time: %s", TAG, startupTimer))
        }
    }

    /**
     * Runs once until the next dispatchAppAttach clears readyStarted. It calls every enabled
     * component's onAppStart, then registers callbacks, then adds the login watcher, and only then
     * sets initFinished.
     */
    fun dispatchAppReady(application: Application) {
        if (readyStarted) {
            return
        }
        readyStarted = true
        // then, all component init
        for (c in components) {
            try {
                readyComponent(application, c)
            } catch (t: Throwable) {
                logError(String.format("%s onAppReady [error occurs] %s", TAG, c.javaClass.simpleName))
            }
        }
        if (timingEnabled) {
            logDebug(String.format("%s onAppReady [ok], time: %s", TAG, startupTimer))
        }
        // all component registerCallbacks
        for (c in components) {
            // This second pass starts after every onAppStart has returned, so no component gets
            // system callbacks from this registration before all components have started.
            registerCallbacks(application, c)
        }
        if (ProcessUtils.isMainProcess()) {
            // Added only in the main process, so onLogin and onLogout reach components only there.
            LoginManager.addWatcher(LoginStateListener())
        }
        // set init lifecycle finish
        initFinished = true
        if (timingEnabled) {
            logDebug(String.format("%s Component Init finished: [ok], time: %s", TAG, startupTimer))
            if (startupTimer!!.isRunning) {
                startupTimer!!.report()
            }
        }
    }

    /**
     * Forwards consent to enabled components only, with no per-component catch, so an exception in
     * one skips every component after it.
     */
    fun dispatchUserAgreePrivacy() {
        logInfo("$TAG onUserAgreePrivacy")
        for (c in components) {
            if (c.isEnabled) {
                c.onUserAgreePrivacy()
            }
        }
    }

    /**
     * Same enabled check and lack of a catch as dispatchUserAgreePrivacy.
     */
    fun dispatchUserDisAgreePrivacy() {
        logInfo("$TAG onUserDisAgreePrivacy")
        for (c in components) {
            if (c.isEnabled) {
                c.onUserDisAgreePrivacy()
            }
        }
    }

    /*-------------------------- 辅助方法 -------------------------------- */
    private class LoginStateListener : LoginWatcher() {
        /**
         * Sends the uid to every component, including disabled ones; afterLogout does the same.
         */
        override fun afterLogin(uid: Int) {
            for (c in components) {
                c.onLogin(uid)
            }
        }

        override fun afterLogout(uid: Int) {
            for (c in components) {
                c.onLogout(uid)
            }
        }
    }

    /**
     * Skips disabled components. When timingEnabled is true, an onAppStartUp taking more than 30
     * ms (for example 45 ms) is logged as an error, and anything shorter as debug; attach, create
     * and ready use the same 30 ms rule.
     */
    private fun startUpComponent(component: AppComponent) {
        if (!component.isEnabled) {
            return
        }
        val start = if (timingEnabled) SystemClock.uptimeMillis() else 0L
        component.onAppStartUp()
        if (timingEnabled) {
            val cost = SystemClock.uptimeMillis() - start
            if (cost > 30) { // 30ms warning
                logError(String.format("%s Component：%s，onAppStartUp 耗时：%sms，超过了30ms，需要优化！！！", TAG, component, cost))
            } else {
                logDebug(String.format("%s Component：%s，onAppStartUp 耗时：%sms", TAG, component, cost))
            }
        }
    }

    private fun attachComponent(context: Context, component: AppComponent) {
        if (!component.isEnabled) {
            return
        }
        val start = if (timingEnabled) SystemClock.uptimeMillis() else 0L
        // Logged once per enabled component, so the privacy state appears as many times as there
        // are enabled components.
        logInfo("$TAG OnAppAttach, " + if (KvUtils.isPrivacyAgreed()) "AgreedPrivacy" else "not AgreedPrivacy")
        component.initContext(context)
        if (timingEnabled) {
            val cost = SystemClock.uptimeMillis() - start
            if (cost > 30) { // 30ms warning
                logError(String.format("%s Component：%s，onAppAttach 耗时：%sms，超过了30ms，需要优化！！！", TAG, component, cost))
            } else {
                logDebug(String.format("%s Component：%s，onAppAttach 耗时：%sms", TAG, component, cost))
            }
        }
    }

    private fun createComponent(application: Application, component: AppComponent) {
        if (!component.isEnabled) {
            return
        }
        val start = if (timingEnabled) SystemClock.uptimeMillis() else 0L
        component.onAppCreate(application)
        if (timingEnabled) {
            val cost = SystemClock.uptimeMillis() - start
            if (cost > 30) { // 30ms warning
                logError(String.format("%s Component：%s，onAppCreate 耗时：%sms，超过了30ms，需要优化！！！", TAG, component, cost))
            } else {
                logDebug(String.format("%s Component：%s，onAppCreate 耗时：%sms", TAG, component, cost))
            }
        }
    }

    /**
     * The ready phase calls each component's onAppStart, while the log labels say onAppReady.
     */
    private fun readyComponent(application: Application, component: AppComponent) {
        if (!component.isEnabled) {
            return
        }
        val start = if (timingEnabled) SystemClock.uptimeMillis() else 0L
        logInfo("$TAG onAppReady")
        component.onAppStart(application)
        if (timingEnabled) {
            val cost = SystemClock.uptimeMillis() - start
            if (cost > 30) { // 30ms warning
                logError(String.format("%s Component：%s，onAppReady 耗时：%sms，超过了30ms，需要优化！！！", TAG, component, cost))
            } else {
                logDebug(String.format("%s Component：%s，onAppReady 耗时：%sms", TAG, component, cost))
            }
        }
    }

    /**
     * Passing the component to registerComponentCallbacks means AppComponent is a
     * ComponentCallbacks, so from here on the Application delivers its configuration and
     * low-memory callbacks to it.
     */
    private fun registerCallbacks(app: Application, component: AppComponent) {
        if (!component.isEnabled) {
            return
        }
        app.registerComponentCallbacks(component)
    }

    /**
     * Uses Logger2 once it has an implementation and falls back to Logcat under TAG until then;
     * logInfo and logError follow the same rule.
     */
    fun logDebug(msg: String) {
        if (Logger2.getImpl() != null) {
            Logger2.debug(msg)
        } else {
            Log.d(TAG, msg)
        }
    }

    fun logInfo(msg: String) {
        if (Logger2.getImpl() != null) {
            Logger2.info(msg)
        } else {
            Log.i(TAG, msg)
        }
    }

    private fun logError(msg: String) {
        if (Logger2.getImpl() != null) {
            Logger2.error(msg)
        } else {
            Log.e(TAG, msg)
        }
    }
}
