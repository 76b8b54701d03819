package com.galleza.common.dynamicdomain

import okhttp3.HttpUrl

/**
 * SDK configurations.
 * Just contains SLB/COS domains and paths
 *
 * @param appAlias Application alias for SLB request parameters
 * @param cosDomains COS backup domains array
 * @param key Application identifier for SLB and socket topic
 * @param versionName Application version name
 * @param isTestEnv Whether to use test environment
 * @param slbDomains SLB domains array
 * @param slbPath SLB domain path
 */
class DomainConfigs(
    val appAlias: String,
    val cosDomains: Array<String>,
    val key: String,
    val versionName: String,
    val isTestEnv: Boolean,
    val slbDomains: Array<String>,
    val slbPath: String,
) {
    /**
     * Build COS URLs from domain list.
     */
    fun buildCosUrls(cosDomains: List<String>): List<HttpUrl> {
        val path = cosPath
        return cosDomains.map { domain ->
            val cosDomain = when {
                domain.startsWith("https://") -> domain.replace("https://", "")
                domain.startsWith("http://") -> domain.replace("http://", "")
                else -> domain
            }
            // A port part that is not numeric throws NumberFormatException. Inside the parsers
            // this ends as ParseFail.
            val parts = cosDomain.split("/")[0].split(":", limit = 2)
            HttpUrl.Builder()
                .scheme("https")
                .host(parts[0])
                .encodedPath(path)
                .apply { parts.getOrNull(1)?.let { port(it.toInt()) } }
                .build()
        }
    }

    /**
     * COS path: dynamic domain config file
     * Prod: /prokH47lNINn6285mX6/$key.text
     * Test: /testkH47lNINn6285mX6/$key.text
     */
    val cosPath: String
        get() = if (isTestEnv) "/testkH47lNINn6285mX6/$key.text"
        else "/prokH47lNINn6285mX6/$key.text"

    /**
     * COS backup URLs from cosDomains and cosPath
     * Format: https://{domain}{path}
     */
    val cosUrls: List<HttpUrl>
        get() = buildCosUrls(cosDomains.toList())

    /**
     * Socket topic for dynamic domain updates from push server
     * Format: "{key}-{versionName}"
     */
    val socketTopic: String
        get() = "$key-${versionName}"

    /**
     * Build SLB request URLs from slbDomains and slbPath with query params.
     */
    fun buildSlbUrls(): List<HttpUrl> {
        return slbDomains.map { domain ->
            val slbDomain = when {
                domain.startsWith("https://") -> domain.replace("https://", "")
                domain.startsWith("http://") -> domain.replace("http://", "")
                else -> domain
            }
            // A non-numeric port throws NumberFormatException straight to the caller.
            val parts = slbDomain.split(":", limit = 2)
            HttpUrl.Builder()
                .scheme("http")
                .host(parts[0])
                .encodedPath(slbPath)
                .addQueryParameter("app_alias", appAlias)
                .addQueryParameter("key", key)
                .apply { parts.getOrNull(1)?.let { port(it.toInt()) } }
                .build()
        }
    }
}
