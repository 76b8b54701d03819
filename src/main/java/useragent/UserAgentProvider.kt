package useragent

import app.device.AppContext

/**
 * The part the app appends to its web views' user agent, so pages can tell they run inside the
 * app: the package name and the app's version name.
 */
object UserAgentProvider {
    @JvmStatic
    fun userAgentSuffix(): String {
        val context = AppContext.getContext()
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return "${context.packageName}/$version"
    }
}
