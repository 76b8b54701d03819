/*
 * Persists the dynamic-domain state in one private SharedPreferences file as JSON text plus a
 * boolean flag. Every read falls back to an empty result when nothing is stored or the stored text
 * doesn't parse.
 */
package com.galleza.common.dynamicdomain

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Saves the last domain map and COS URLs, one store per environment and key.
 */
class DomainStore(context: Context, isTestEnv: Boolean, key: String) {

    /**
     * The file name joins key and environment, so key "main" gives "dynamic_domain_main_test" in
     * test and "dynamic_domain_main_prod" otherwise.
     */
    private val prefs = context.getSharedPreferences(
        "dynamic_domain_${key}_${if (isTestEnv) "test" else "prod"}", Context.MODE_PRIVATE
    )

    fun getDomains(): Map<String, String> {
        // The inner return leaves getDomains at once when nothing is stored; a parse failure turns
        // into null and also yields an empty map.
        val json = runCatching { JSONObject(prefs.getString(KEY_DOMAINS, null) ?: return emptyMap()) }
            .getOrNull() ?: return emptyMap()
        return json.keys().asSequence().associateWith { json.optString(it) }
    }

    fun saveDomains(domains: Map<String, String>) {
        prefs.edit().putString(KEY_DOMAINS, JSONObject(domains).toString()).apply()
    }

    fun getCosUrls(): List<String> {
        val array = runCatching { JSONArray(prefs.getString(KEY_COS, null) ?: return emptyList()) }
            .getOrNull() ?: return emptyList()
        // Blank entries are dropped on read.
        return (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }
    }

    fun saveCosUrls(urls: List<String>) {
        prefs.edit().putString(KEY_COS, JSONArray(urls).toString()).apply()
    }

    fun isFirstHasReported(): Boolean = prefs.getBoolean(KEY_REPORTED, false)

    fun markFirstHasReported() {
        prefs.edit().putBoolean(KEY_REPORTED, true).apply()
    }

    companion object {
        private const val KEY_DOMAINS = "domains"
        private const val KEY_COS = "cos_urls"
        private const val KEY_REPORTED = "first_reported"
    }
}
