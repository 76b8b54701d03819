/*
 * Holds one APM setup: app identity, environment flag, data accessor, launcher activities,
 * optional session, switches for the crash, startup and ANR plugins, extra plugins and a
 * socket-connection flag.
 */
package com.galleza.common.apm.apmcore

import android.app.Activity
import com.galleza.common.apm.apmcore.base.plugin.BasePlugin

data class ApmSettings(
    val appName: String,
    val isTestEnv: Boolean,
    val appDataAccessor: AppDataAccessor,
    val launcherActivities: List<Class<out Activity>>,
    val appSession: String? = null,

    val enableCrashPlugin: Boolean = true,
    val enableStartupPlugin: Boolean = true,
    val enableAnrPlugin: Boolean = true,
    val otherPlugins: Set<BasePlugin> = emptySet(),

    val forceSocketConn: Boolean = false
)
