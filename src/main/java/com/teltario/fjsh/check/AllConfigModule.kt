/*
 * Reloads the app config and the user config in parallel, each with the argument 3, and reports
 * one combined result to nextFlag only after both callbacks have fired. Each callback sets its own
 * ready flag and then calls forwardResult, which does nothing until both flags are true. It then
 * posts false if both configs loaded and true otherwise, shows the config error on a
 * LauncherActivity, and clears both flags.
 */
package com.teltario.fjsh.check

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.manager.UserConfigManager
import logging.Logger2

class AllConfigModule : CheckModule() {

    /**
     * Set by the AppConfigManager callback; together with userConfigReady it gates forwardResult.
     */
    private var appConfigReady = false
    private var userConfigReady = false

    override val moduleName: String = "all_config"

    override fun check(activity: Activity, nextFlag: MutableLiveData<Boolean>, link: Uri?) {
        Logger2.info(formatLogMessage("${AllConfigModule::class.java.simpleName} check start"))
        // AppConfig 检查
        AppConfigManager.restart(3) { isSuccess ->
            Logger2.info("${AllConfigModule::class.java.simpleName}:AppConfigManager $isSuccess")
            appConfigReady = true
            forwardResult(activity, nextFlag)
        }

        // UserConfig 检查
        UserConfigManager.restart(3) { isSuccess ->
            Logger2.info("${AllConfigModule::class.java.simpleName}:UserConfigManager $isSuccess")
            userConfigReady = true
            forwardResult(activity, nextFlag)
        }
    }

    private fun forwardResult(activity: Activity, data: MutableLiveData<Boolean>) {
        if (appConfigReady && userConfigReady) {
            // The ready flags only mean that the callbacks ran; success is read back from the
            // managers, while the callback's isSuccess is only logged.
            val success = AppConfigManager.isConfigLoaded && UserConfigManager.isUserConfigLoaded()
            data.postValue(!success)
            if (!success && activity is LauncherActivity) {
                activity.showConfigError()
            }
            // Clearing both flags makes a repeated check wait for both callbacks again.
            appConfigReady = false
            userConfigReady = false
        }
    }

    companion object
}
