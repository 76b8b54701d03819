package config

import android.content.pm.PackageManager
import app.device.AppContext

/**
 * Keys the build puts into the application's manifest meta-data (SDK app keys and ids), read as
 * strings; a key that is not there gives the default.
 */
object AppConfig {
    @JvmStatic
    fun getString(key: String, def: String): String {
        if (key.isEmpty()) return def
        return try {
            val context = AppContext.getAppContext()
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString() ?: def
        } catch (e: Exception) {
            def
        }
    }
}
