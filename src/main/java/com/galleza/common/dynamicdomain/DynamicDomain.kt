package com.galleza.common.dynamicdomain

import android.content.Context
import com.galleza.common.dynamicdomain.network.domainClient
import okhttp3.OkHttpClient
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's entry to the domain map: init builds the configs and the impl, getDomain(key) reads a
 * domain, and every listener added gets the impl's events.
 *
 * The SLB domains come from the setting "dynamicdomain.slb" (a system property, several
 * separated by commas), and the COS domains from "dynamicdomain.cos"; with neither set, only the
 * bundled defaults (DomainUtils.loadDefaultDomains) and the saved map are used.
 */
object DynamicDomain : DomainUpdateListener {

    const val SLB_SETTING = "dynamicdomain.slb"
    const val COS_SETTING = "dynamicdomain.cos"
    private const val APP_ALIAS = "fjsh"
    private const val SLB_PATH = "/api/domain/slb"

    private var impl: DynamicDomainImpl? = null
    private val listeners = CopyOnWriteArrayList<DomainUpdateListener>()

    fun init(context: Context, isTestEnv: Boolean, client: OkHttpClient) {
        if (impl != null) return
        domainClient = client
        val configs = DomainConfigs(
            APP_ALIAS,
            setting(COS_SETTING),
            APP_ALIAS,
            DomainUtils.getVersionName(context),
            isTestEnv,
            setting(SLB_SETTING),
            SLB_PATH
        )
        impl = DynamicDomainImpl(context.applicationContext ?: context, configs, this)
    }

    private fun setting(name: String): Array<String> {
        return System.getProperty(name).orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
    }

    fun getDomain(key: String): String? = impl?.getDomain(key)

    fun isReady(): Boolean = impl?.hasDomains() == true

    fun isDomainReady(): Boolean = isReady()

    fun addListener(listener: DomainUpdateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: DomainUpdateListener) {
        listeners.remove(listener)
    }

    /**
     * Uses the last saved domains until a refresh answers.
     */
    fun start() {
        impl?.loadDomainsFromCache()
    }

    fun refresh() {
        impl?.startRefreshDomains()
    }

    fun replaceDomains(newDomains: Map<String, String>) {
        impl?.replaceDomains(newDomains)
        onDomainsUpdated(newDomains)
    }

    override fun onStart() = listeners.forEach { it.onStart() }

    override fun onStop() = listeners.forEach { it.onStop() }

    override fun onSocketMessage(msg: String) = listeners.forEach { it.onSocketMessage(msg) }

    override fun onRequestError(url: String, costMs: Long, error: Throwable?) =
        listeners.forEach { it.onRequestError(url, costMs, error) }

    override fun onRequestFinished(url: String, code: Int, costMs: Long, message: String) =
        listeners.forEach { it.onRequestFinished(url, code, costMs, message) }

    override fun onReset() = listeners.forEach { it.onReset() }

    override fun onDomainsUpdated(newDomains: Map<String, String>) = listeners.forEach { it.onDomainsUpdated(newDomains) }

    override fun onCheck() = listeners.forEach { it.onCheck() }
}
