package version

import com.teltario.fjsh.update.entity.UpdateData

/**
 * Whether the update check response offers a newer version than the installed one: the server
 * marks the client as not latest and gives an apk to fetch.
 */
object VersionChecker {
    fun hasNewVersion(data: UpdateData): Boolean = !data.isLatest && data.apkUrl.isNotEmpty()
}
