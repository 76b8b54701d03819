/*
 * Builds and synchronously runs OkHttp requests against the report host or a given domain.
 * executeRequest splits the domain into scheme and host, builds the URL from the encoded path and
 * query parameters, and adds every header value. It then blocks the caller until the response
 * arrives.
 */
package com.galleza.common.apm.apmcore.utils

import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.managers.DomainManager
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

val defaultDomain get() = DomainManager.instance.reportHost

@Throws(IOException::class)
fun executeRequest(path: String,
                   method: String,
                   domain: String = defaultDomain.orEmpty(),
                   headers: Map<String, List<String>>? = null,
                   queueParams: Map<String, String>? = null,
                   requestBody: RequestBody? = null) : Response {
    // A missing client raises IOException rather than returning null, so callers handle one
    // failure type.
    val okHttpClient = IKApm.instance.okHttpClient ?: throw IOException("OkHttpClient为空.")
    val matchRet = domainRegex.find(domain)?.groupValues
    val domainScheme = matchRet?.getOrNull(1)
    val domainHost = matchRet?.getOrNull(2)

    if (domainScheme == null || domainHost == null) throw IOException("错误的host: $domain")

    val url = HttpUrl.Builder()
        .scheme(domainScheme)
        .host(domainHost)
        .encodedPath(path)  //自动处理中文路径
        .apply {
            queueParams?.forEach {
                addQueryParameter(it.key, it.value)
            }
        }
        .build()
    return okHttpClient.newCall(Request.Builder()
        .url(url)
        .method(method, requestBody)
        .apply {
            headers?.forEach {
                val headerName = it.key
                // A name with several values gets one header per value, because addHeader appends
                // rather than replaces.
                it.value.forEach {
                    addHeader(headerName, it)
                }
            }
        }
        .build()).execute()
}

val domainRegex by lazy { Regex("(.+)://(.+)") }
