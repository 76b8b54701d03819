package com.galleza.common.dynamicdomain

import org.json.JSONObject

/**
 * DomainParser — stateless JSON parser for domain server responses.
 */
object DomainParser {

    /**
     * Parse COS URLs from "dy_domain_store" array and the business domains.
     * Converts the store entries to COS URLs via the configs.
     */
    fun JSONObject.parseStore(configs: DomainConfigs): Pair<List<String>, Map<String, String>> {
        // Blank or missing entries are dropped. A missing array yields no COS URLs.
        val replicas = optJSONArray("dy_domain_store")?.let { array ->
            buildList {
                for (index in 0 until array.length()) {
                    val path = array.optString(index)
                    if (path.isNullOrBlank()) continue
                    add(path)
                }
            }
        }.orEmpty()
        val cosUrls = configs.buildCosUrls(replicas).map { it.toString() }
        val domains = parseBusinessDomains()
        return cosUrls to domains
    }

    /**
     * Parse business domains as "key": "url" pairs.
     * Skips known non-domain keys.
     */
    fun JSONObject.parseBusinessDomains(): Map<String, String> {
        // Without this list, "replicas" would be taken as a domain, because optString returns a
        // nested object's JSON text, which is not blank.
        val skipKeys = listOf("dy_domain_store", "store_enable", "specify_version", "cv", "replicas")
        return keys().asSequence()
            .filter { it !in skipKeys && it.isNotBlank() }
            .mapNotNull { key ->
                val value = optString(key)
                if (value.isBlank()) null else key to value
            }
            .toMap()
    }

    /**
     * Parse top-level JSON into ParseResult (for domain response).
     * Tries replicas[socketTopic] first, falls back to top-level keys.
     */
    fun parseResponse(configs: DomainConfigs, response: String): ParseResult {
        return try {
            val json = JSONObject(response)
            var cosUrls: List<String>? = null
            var businessDomains: Map<String, String>? = null
            // Try replicas[socketTopic] first
            val replicas = json.optJSONObject("replicas")
            if (replicas != null) {
                // Used only when it yields at least one domain. Otherwise the top-level keys are
                // tried.
                val targetConfig = replicas.optJSONObject(configs.socketTopic)
                if (targetConfig != null) {
                    val (urls, domains) = targetConfig.parseStore(configs)
                    if (domains.isNotEmpty()) {
                        cosUrls = urls
                        businessDomains = domains
                    }
                }
            }
            // Fall back to top-level keys
            if (businessDomains == null) {
                val (urls, domains) = json.parseStore(configs)
                if (domains.isNotEmpty()) {
                    cosUrls = urls
                    businessDomains = domains
                }
            }
            // Success therefore always carries a non-empty domain map.
            if (businessDomains.isNullOrEmpty()) ParseResult.ParseFail(Throwable("Find null domains"))
            else ParseResult.ParseSuccess(cosUrls ?: emptyList(), businessDomains)
        } catch (e: Throwable) {
            ParseResult.ParseFail(e)
        }
    }

    /**
     * Parse SLB response: {"dm_error":0, "data":{"value":{...}}}
     */
    fun parseDomainResponse(configs: DomainConfigs, response: String): DomainParseResult {
        return try {
            val json = JSONObject(response)
            val data = json.optJSONObject("data")
                ?.optJSONObject("value")
            // A missing dm_error counts as 0. A missing data.value is still a failure, with
            // errorCode 0.
            val error = json.optInt("dm_error", 0)
            if (error != 0 || data == null) {
                DomainParseResult.ParseFail(Throwable("Domains is null."), error)
            } else {
                // COS URLs are parsed here but discarded.
                val domains = data.parseStore(configs).second
                if (domains.isEmpty()) {

                    // This failure carries no errorCode.
                    DomainParseResult.ParseFail(
                        Throwable("Domains is null.")
                    )
                } else {
                    DomainParseResult.ParseSuccess(domains)
                }

            }
        } catch (e: Throwable) {
            DomainParseResult.ParseFail(e)
        }
    }

    /**
     * Parse socket message: {"ms": [{"dy_do": {"values":{...}, "path": [...], "key": "..."}}]}
     * Filter by key matching configs.socketTopic.
     */
    fun parseSocketMessage(configs: DomainConfigs, response: String): ParseResult {
        return try {
            val json = JSONObject(response)
            // A missing "ms" or "dy_do" throws and becomes ParseFail. Only the first element of
            // "ms" is read.
            val ms = json.getJSONArray("ms")
            val msObj = ms.getJSONObject(0).getJSONObject("dy_do")

            // Validate key matches our socket topic
            val serverKey = msObj.optString("key", configs.key)
            if (!configs.socketTopic.contains(serverKey)) return ParseResult.ParseSkipped

            // Extract additional COS backup paths
            val pathArr = msObj.optJSONArray("path")
            val extraCosPaths = mutableListOf<String>()
            if (pathArr != null) {
                for (i in 0 until pathArr.length()) {
                    val p = pathArr.optString(i)
                    if (!p.isNullOrBlank()) extraCosPaths.add(p)
                }
            }

            // Parse domain values
            val values = msObj.getJSONObject("values").toString()
            // A failed parse is returned unchanged, so the extra paths are used only on success.
            val result = parseResponse(configs, values)
            if (result !is ParseResult.ParseSuccess) return result

            // Merge extra COS paths
            result.copy(cosUrls = result.cosUrls + configs.buildCosUrls(extraCosPaths).map { it.toString() })
        } catch (e: Throwable) {
            e.printStackTrace()
            ParseResult.ParseFail(e)
        }
    }


}
