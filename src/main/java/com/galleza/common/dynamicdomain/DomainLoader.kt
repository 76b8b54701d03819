package com.galleza.common.dynamicdomain

import android.content.Context

/**
 * DomainLoader — loads default domain configuration.
 *
 *
 * @param context Application context
 * @param isTestEnv Test or production environment
 * @param backupKey Key used when loading the default domains
 */
class DomainLoader(
    private val context: Context,
    private val isTestEnv: Boolean,
    private val backupKey: String?,
) {
    /**
     * Volatile so a map set by load() on one thread is seen by getDomains() on another.
     */
    @Volatile
    private var domains: Map<String, String>? = null

    /**
     * Replaces any earlier value. The result can be null.
     */
    fun load() {
        domains = DomainUtils.loadDefaultDomains(context, isTestEnv, backupKey)
    }

    /**
     * Returns cached domains.
     */
    fun getDomains(): Map<String, String>? = domains
}
