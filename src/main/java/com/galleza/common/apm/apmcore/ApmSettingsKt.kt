/*
 * Helpers for building ApmSettings, adding plugins and starting APM with an application and an
 * OkHttpClient.
 */
package com.galleza.common.apm.apmcore

import android.app.Activity
import android.app.Application
import com.galleza.common.apm.apmcore.base.plugin.BasePlugin
import com.galleza.common.apm.iklog.IkLog
import okhttp3.OkHttpClient

fun ApmSettings.addPlugin(plugin: BasePlugin): ApmSettings = this.apply {
    // The return inside the inline apply lambda leaves addPlugin itself, so the caller gets a new
    // copy with the plugin added, or this when it is already present; callers must keep the
    // returned value.
    return if (otherPlugins.contains(plugin)) this else {
        copy(otherPlugins = otherPlugins + plugin)
    }
}


/**
 * Crash, startup and ANR plugins keep their defaults, and otherPlugins starts empty.
 */
fun createApmSettings(
    appName: String, isTestEnv: Boolean, appDataAccessor: AppDataAccessor,
    launcherActivities: List<Class<out Activity>>,
    appSession: String? = null,
    forceSocketConn: Boolean = false
) = ApmSettings(appName, isTestEnv, appDataAccessor, launcherActivities, appSession,
    forceSocketConn = forceSocketConn
)


fun ApmSettings.initApm(application: Application, okHttpClient: OkHttpClient) {
    // Initializes IkLog before IKApm receives these settings.
    IkLog.init()
    IKApm.instance.init(application, okHttpClient, this)
}
