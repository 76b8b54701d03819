package appcontext

import core.AppConfig

/**
 * Holds the media layer's AppConfig, set when the media component is set up.
 */
object AppContextHolder {
    val instance: AppContextHolder get() = this

    @Volatile
    var appConfig: AppConfig? = null

    fun getAppCtx(): AppConfig? = appConfig
}
