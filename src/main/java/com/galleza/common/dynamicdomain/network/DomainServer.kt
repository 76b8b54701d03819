package com.galleza.common.dynamicdomain.network

import androidx.annotation.Keep
import com.galleza.common.dynamicdomain.DomainConfigs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The client DynamicDomain.init hands over; the domain queries and the reports go through it.
 */
internal var domainClient: OkHttpClient = OkHttpClient()

/**
 * Every DomainService call names its whole URL (@Url), so the base URL is never used.
 */
val dynamicDomainServer: DomainService
    get() = retrofit("http://dynamicdomain.invalid/").create(DomainService::class.java)

internal fun reportService(apmDomain: String): ReportService = retrofit(apmDomain).create(ReportService::class.java)

private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
    .client(domainClient)
    .addConverterFactory(ScalarsConverterFactory.create())
    .addConverterFactory(GsonConverterFactory.create())
    .build()

@Keep
data class ErrorParams(
    val appName: String,
    val slbUrl: String,
    val errResult: String,
    val errStack: String,
    val traceId: String?,
    val instType: String,
    val key: String,
    val isTestEnv: Boolean,
)

/**
 * Sends one domain failure to the APM host's alarm path; without an APM domain nothing is sent.
 */
fun reportErrorParams(
    getApmUrl: String?,
    appName: String,
    slbUrl: String,
    errResult: String,
    errStack: String,
    traceId: String?,
    instType: String,
    configs: DomainConfigs,
) {
    if (getApmUrl.isNullOrBlank()) return
    val params = ErrorParams(appName, slbUrl, errResult, errStack, traceId, instType, configs.key, configs.isTestEnv)
    runCatching { reportService(getApmUrl).reportAlarm(params).execute() }
}
