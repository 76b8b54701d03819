/*
 * Application entry point that records the start time, then forwards attach, create and terminate
 * events to ComponentCenter. attachBaseContext also gives each process its own WebView data
 * directory suffix on Android P and above. It installs an activity handler that sends every
 * activity other than LauncherActivity to the launcher in a fresh task and clears sAuthorized.
 * onCreate turns off SdkFlags and installs a default refresh header.
 */
package com.teltario.fjsh.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.view.SoulMatchRefreshHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galleza.common.apm.apmcore.baseplugins.startup.StartupHook
import com.quavatro.tenon.login.manager.SdkFlags
import logging.Logger2
import tech.fenmeria.BaseInkeApplication
import tech.fenmeria.config.InkeConfig
import activityhandler.ActivityHandler
import app.runtime.ProcessUtils

class InKeApplication : BaseInkeApplication() {
    companion object {
        /**
         * Set once in attachBaseContext and readable from anywhere; the private setter keeps other
         * code from changing it.
         */
        var startTime = 0L
            private set
    }

    override fun attachBaseContext(base: Context) {
        // Both the hook and the timestamp are taken before super.attachBaseContext, so the startup
        // time also covers the base class attach.
        StartupHook.recordApplicationStart()
        startTime = System.currentTimeMillis()
        super.attachBaseContext(base)
        InkeConfig.setFlavor(false)
        ComponentCenter.dispatchAppAttach(base)
        // setDataDirectorySuffix exists only from API 28. A process with a distinct suffix keeps
        // its WebView data apart from other processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val name: String = ProcessUtils.getSafeProcessName()
            Logger2.info("InKeApplication#attachBaseContext():$name")
            // An empty process name is not used as a suffix, and WebView then keeps its default
            // directory.
            if (!TextUtils.isEmpty(name)) {
                WebView.setDataDirectorySuffix(name)
            }
        }
        sActivityHandler = object : ActivityHandler {
            override fun handleActivity(act: Activity): Boolean {
                // The handler returns true only when it starts the launcher, and it returns false
                // for a LauncherActivity.
                if (act !is LauncherActivity) {
                    Logger2.info(formatLogMessage("start launcher"))
                    sAuthorized = false
                    val intent = Intent(act, LauncherActivity::class.java)
                    // NEW_TASK is needed to start an activity from the Application context, and
                    // CLEAR_TASK removes the existing stack so the launcher is its new root.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    return true
                }
                return false
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        ComponentCenter.dispatchAppCreate(this)
        SdkFlags.enabled = false
        // The refresh layouts' header (the kernel has none): without one, autoRefresh never reaches onRefresh.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> SoulMatchRefreshHeader(context) }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Leaving the app sends the startup event to ComponentCenter, which is the same event that
        // triggers CacheComponent.onStartUp.
        ComponentCenter.dispatchStartUp()
    }
}
