/*
 * Keeps a live map of named domains and refreshes it from the network, falling back to local data.
 * A refresh runs on the IO dispatcher. It first tries the cos URLs, which return a Base64-encoded
 * JSON body, and then the SLB URLs if no cos URL succeeds. If both fail, it merges the domains
 * from DomainLoader and schedules NetCheckHandler to retry the network. Successful network results
 * are saved through DomainStore and replace the shared ConcurrentHashMap, which is also handed to
 * SocketReceiver. Listener callbacks report each request and the overall outcome, and
 * ErrorReporter entries are flushed at the end of every refresh.
 */
package com.galleza.common.dynamicdomain

import android.content.Context
import android.os.SystemClock
import android.util.Base64
import com.galleza.common.dynamicdomain.network.dynamicDomainServer
import com.galleza.common.dynamicdomain.network.reportErrorParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import logging.Logger2 as AppLogger
import java.util.concurrent.ConcurrentHashMap

class DynamicDomainImpl(
    private val context: Context,
    val configs: DomainConfigs,
    internal val listener: DomainUpdateListener,
    private val backupKey: String? = null // 支持设定自定义备份key
) {

    /**
     * This map is the single source for getDomain. It is written from the IO executor and from the
     * NetCheckHandler thread, which is why it is a ConcurrentHashMap.
     */
    internal val domains: ConcurrentHashMap<String, String> by lazy { ConcurrentHashMap() }
    /**
     * The persisted store is keyed by the test-environment flag and the config key. Cache loads
     * and every successful network refresh go through it.
     */
    private val domainsSaver: DomainStore by lazy {
        DomainStore(context, configs.isTestEnv, configs.key)
    }

    private val ioExecutor by lazy { Dispatchers.IO.asExecutor() }
    private val receiver: SocketReceiver by lazy {
        SocketReceiver(configs, domainsSaver, listener, domains)
    }

    /**
     * The loader is built and load() is called on first access only. That happens through
     * getApmDomain's fallback or through loadLocalDomains.
     */
    private val dynamicDomainLoader: DomainLoader by lazy {
        DomainLoader(context, configs.isTestEnv, backupKey).apply {
            load()
        }
    }

    /**
     * Retries posted here run on the looper of getDynamicHandlerThread(), not on the IO executor.
     */
    private val netCheckHandler by lazy {
        NetCheckHandler(this, getDynamicHandlerThread().looper)
    }

    private val reporter = ErrorReporter(configs)

    /**
     * get domain
     */
    fun getDomain(key: String): String? {
        return domains[key]
    }

    /**
     * The live map is checked first, then the loader's domains. The result is null when neither
     * has the key, and the first fallback triggers the loader's load().
     */
    fun getApmDomain() = domains["kaiming_apm"] ?: dynamicDomainLoader.getDomains()?.get("kaiming_apm")

    /**
     * use last save domains
     */
    fun loadDomainsFromCache() {
        val newRequest = domainsSaver.getDomains()
        // putAll merges with whatever is already in the map rather than replacing it. On an empty
        // cache the map is left as it was and the listener gets onReset instead of onStart.
        domains.putAll(newRequest)

        if (newRequest.isNullOrEmpty()) {
            AppLogger.i(
                    TAG,
                    "Get domain from cache fail."
            )

            listener.onReset()
            return
        }

        AppLogger.i(
            TAG,
            "Get domain from cache success."
        )

        listener.onStart()
    }

    fun hasDomains() = domains.isNotEmpty()

    /**
     * Unlike the merges in loadDomainsFromCache and loadLocalDomains, this drops any key missing
     * from newDomains.
     */
    fun replaceDomains(newDomains: Map<String, String>) {
        domains.clear()
        domains.putAll(newDomains)
    }

    fun startRefreshDomains() {
        // Returns immediately, and the whole refresh chain runs on an IO thread.
        ioExecutor.execute(::refreshDomainsTask)
    }

    private fun refreshDomainsTask() {
        // The order is network (cos, then SLB), then the local loader, then failure handling.
        var isSuccess = updateAllDomains()
        var fromLoader = false

        if (!isSuccess) {
            isSuccess = loadLocalDomains()
            // fromLoader is true only when the network failed and the local loader supplied
            // domains.
            fromLoader = isSuccess
        }

        if (isSuccess) {
            listener.onCheck()

            if (fromLoader) {
                AppLogger.d(
                        TAG,
                        "Refresh domains success: by local,start reCheck"
                )

                // Local data is treated as provisional. NetCheckHandler retries the network after
                // 2000 ms and keeps retrying until a network update succeeds.
                netCheckHandler.sendEmptyMessageDelayed(NetCheckHandler.ID_DELAY_REFRESH, 2000)
            }

            if (SocketReceiver.isClassAvailable()) {
                receiver.scheduleCheck()
            }

            AppLogger.i(
                TAG,
                "Refresh domains success."
            )
        }else{
            listener.onStop()
            AppLogger.i(
                TAG,
                "Refresh domains fail."
            )
            // The failure report is sent at most once per store. The flag is set after the try
            // block, so it is marked even when reporting throws.
            if (!domainsSaver.isFirstHasReported()) {
                try {
                    val context = context
                    reportErrorParams(
                        getApmUrl = getApmDomain(),
                        appName = DomainUtils.getAppName(context) ?: "",
                        slbUrl = configs.buildSlbUrls().joinToString { it.toString() },
                        errResult = "第一次启动域名刷新失败",
                        errStack = "",
                        traceId = null,
                        instType = DomainUtils.getNetworkType(context),
                        configs = configs
                    )
                } catch (throwable: Throwable) {

                }
                domainsSaver.markFirstHasReported()
            }

        }

        // This runs on both the success and the failure path, sending whatever entries the cos and
        // SLB passes added.
        reporter.flush(getApmDomain())
    }

    fun refreshSocket() {
        if (SocketReceiver.isClassAvailable()) {
            receiver.unregisterObserver()
        }
    }

    private fun updateCosDomains(): Boolean {
        val lastCosUrls = mutableListOf<HttpUrl>().apply {
            domainsSaver.getCosUrls().forEach {
                it.toHttpUrlOrNull()?.let { url -> add(url) }
            }
        }

        // URLs saved from the last successful cos response are tried before the configured ones.
        // Saved strings that fail to parse as URLs are dropped. For example, saved [a] and
        // configured [b, c] are tried in the order a, b, c.
        val sequence = (lastCosUrls + configs.cosUrls)
        for (url in sequence) {
            val start = SystemClock.uptimeMillis()
            var throwable: Throwable? = null
            val response = runCatching {
                dynamicDomainServer.queryDomainByUrl(url).execute()
            }.getOrElse {
                throwable = it
                null
            }
            // uptimeMillis is unaffected by wall-clock changes, so the cost is the elapsed request
            // time in milliseconds.
            val cost = SystemClock.uptimeMillis() - start

            // 请求异常处理
            if (response == null) {
                AppLogger.e(
                        TAG,
                        "Update cos domains fail: $url"
                )

                listener.onRequestError(url.toString(), cost, throwable)
                continue
            }

            // 请求结果
            listener.onRequestFinished(url.toString(), response.code(), cost, response.message())

            // http状态码失败处理
            if (!response.isSuccessful) {
                // A non-2xx response is reported and logged as a cos entry, and the loop moves on
                // to the next URL.
                try {
                    val context = context
                    reportErrorParams(
                        getApmUrl = getApmDomain(),
                        appName = DomainUtils.getAppName(context) ?: "",
                        slbUrl = url.toString(),
                        errResult = "errorCode:${response.code()},errorMsg:${response.message()}",
                        errStack = "cos http error",
                        traceId = response.headers().get("trace_id"),
                        instType = DomainUtils.getNetworkType(context),
                        configs = configs
                    )
                    reporter.addEntry(url.toString(), response.code(), true)
                } catch (throwable: Throwable) {
                }
                continue
            }

            // 解析成功处理
            val base64 = response.body() ?: ""
            val json = try {
                String(Base64.decode(base64, Base64.DEFAULT))
            } catch (t: Throwable) {
                AppLogger.e(
                        TAG,
                        "Parse cos domains fail",
                        t
                )
                // A decoding failure skips to the next URL without any listener callback beyond
                // onRequestFinished.
                continue
            }

            // On ParseFail the loop continues with the next URL. ParseSkipped ends the cos pass
            // with false, so updateAllDomains moves on to SLB. ParseSuccess saves both the cos
            // URLs and the domains, then replaces the live map.
            when (val cosResult = DomainParser.parseResponse(configs, json)) {
                is ParseResult.ParseFail -> {
                    AppLogger.e(
                            TAG,
                            "Parse cos domains fail"
                    )
                }

                ParseResult.ParseSkipped -> return false
                is ParseResult.ParseSuccess -> {
                    domainsSaver.saveCosUrls(cosResult.cosUrls)
                    domainsSaver.saveDomains(cosResult.businessDomains)
                    replaceDomains(cosResult.businessDomains)

                    AppLogger.i(
                            TAG,
                            "Update cos domains success: $url"
                    )
                    // Code 0 marks success. The boolean argument is true for cos entries and false
                    // for SLB entries.
                    reporter.addEntry(url.toString(), 0, true)
                    return true
                }
            }
        }

        return false
    }

    private fun loadLocalDomains(): Boolean {
        val dynamicDomains = dynamicDomainLoader.getDomains()

        // Returns false without touching the map when the loader has nothing, which sends the
        // refresh to its failure branch.
        if (dynamicDomains.isNullOrEmpty()) {
            return false
        }

        domains.putAll(dynamicDomains)

        return true
    }

    internal fun updateAllDomains(): Boolean {
        // The or-operator short-circuits, so SLB is queried only when the cos pass returns false.
        return updateCosDomains() || updateSlbDomains()
    }

    private fun updateSlbDomains(): Boolean {
        // The SLB URLs are tried in order, and the first successful parse wins.
        for (url in configs.buildSlbUrls()) {
            val start = SystemClock.uptimeMillis()
            var throwable: Throwable? = null
            val response = runCatching {
                // The request carries the app alias and socket topic from the configs.
                dynamicDomainServer.queryDomainInfo(url, configs.appAlias, configs.socketTopic).execute()
            }.getOrElse {
                throwable = it
                null
            }
            val cost = SystemClock.uptimeMillis() - start

            if (response == null) {
                // 当捕获到异常时，记录错误
                AppLogger.e(TAG, "Update slb domains fail: $throwable, url: $url")
                listener.onRequestError(url.toString(), cost, throwable)
                continue
            }

            listener.onRequestFinished(url.toString(), response.code(), cost, response.message())

            AppLogger.i(TAG, "Update slb domains success: $url")
            // http状态码失败处理
            if (!response.isSuccessful) {
                try {
                    val context = context
                    reportErrorParams(
                        getApmUrl = getApmDomain(),
                        appName = DomainUtils.getAppName(context) ?: "",
                        slbUrl = url.toString(),
                        errResult = "errorCode:${response.code()},errorMsg:${response.message()}",
                        errStack = "slb http error",
                        traceId = response.headers().get("trace_id"),
                        instType = DomainUtils.getNetworkType(context),
                        configs = configs
                    )
                    reporter.addEntry(url.toString(), response.code(), false)
                } catch (throwable: Throwable) {

                }
                continue
            }

            // 请求成功，开始解析
            val slbResponse = response.body() ?: ""

            // The body is parsed directly, without the Base64 step used for cos.
            when (val slbResult = DomainParser.parseDomainResponse(configs, slbResponse)) {
                is DomainParseResult.ParseFail -> {
                    try {
                        val context = context
                        reportErrorParams(
                            getApmUrl = getApmDomain(),
                            appName = DomainUtils.getAppName(context) ?: "",
                            slbUrl = url.toString(),
                            errResult = "${response.body()}",
                            errStack = "slb parse error",
                            traceId = response.headers().get("trace_id"),
                            instType = DomainUtils.getNetworkType(context),
                            configs = configs
                        )
                    } catch (throwable: Throwable) {
                    }
                    // A null errorCode is recorded as -1, and the loop then moves on to the next
                    // URL.
                    reporter.addEntry(url.toString(), slbResult.errorCode ?: -1, false)
                }

                is DomainParseResult.ParseSuccess -> {
                    // Only domains are saved here. The stored cos URLs are left untouched.
                    domainsSaver.saveDomains(slbResult.domains)
                    replaceDomains(slbResult.domains)
                    reporter.addEntry(url.toString(), 0, false)
                    return true
                }
            }
        }

        return false
    }

    companion object {
        private const val TAG = "DynamicDomain"
    }
}
