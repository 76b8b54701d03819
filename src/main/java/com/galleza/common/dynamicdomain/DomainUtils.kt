/*
 * Helpers for the dynamic-domain code that read the bundled default map from assets, the app
 * label, the version name and the connection kind. Each turns a failure into null, an empty string
 * or "none" rather than throwing.
 */
package com.galleza.common.dynamicdomain

import android.content.Context
import android.net.ConnectivityManager
import org.json.JSONObject

object DomainUtils {

    /**
     * The bundled defaults: the asset "dynamic_domain/<backupKey or default>[_test].json", an
     * object of key: domain. Null when the asset is absent or unreadable.
     */
    fun loadDefaultDomains(context: Context, isTestEnv: Boolean, backupKey: String?): Map<String, String>? {
        // For example, backupKey null in test reads "dynamic_domain/default_test.json", and
        // backupKey "b" in production reads "dynamic_domain/b.json".
        val name = "dynamic_domain/${backupKey ?: "default"}${if (isTestEnv) "_test" else ""}.json"
        return runCatching {
            val text = context.assets.open(name).bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            // Entries with blank values are left out.
            json.keys().asSequence().associateWith { json.optString(it) }.filterValues { it.isNotBlank() }
        }.getOrNull()
    }

    fun getAppName(context: Context): String? {
        return runCatching { context.applicationInfo.loadLabel(context.packageManager).toString() }.getOrNull()
    }

    fun getVersionName(context: Context): String {
        return runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""
    }

    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = runCatching { manager?.activeNetworkInfo }.getOrNull()
        // Any connected type other than Wi-Fi, such as Ethernet, reports "mobile".
        return when {
            info == null || !info.isConnected -> "none"
            info.type == ConnectivityManager.TYPE_WIFI -> "wifi"
            else -> "mobile"
        }
    }
}
