/*
 * Builds the shared OkHttp client configuration and gives a logged lookup of a configuration URL.
 * createClientBuilder returns an unbuilt OkHttpClient.Builder, so callers can still add to it
 * before build. The builder carries the TLS socket factory, trust manager and hostname verifier
 * taken from ScaleMatrixCalculator, and a dispatcher on ExecutorProvider's IO pool. It also has
 * fixed timeouts: 10 s connect and 20 s read and write. getDnsConfigUrl only logs and returns what
 * UrlConfig.getTimeConfigUrl gives.
 */
package com.teltario.fjsh.networkretrofit

import com.teltario.fjsh.formatLogMessage
import executor.ExecutorProvider
import java.util.concurrent.TimeUnit
import logging.Logger2
import appurls.ProxyConfigurer
import netconfig.ScaleMatrixCalculator
import appurls.UrlConfig
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

object HttpClientFactory {

    /**
     * 创建OkHttpClient.Builder
     * @return OkHttpClient.Builder
     */
    fun createClientBuilder(): OkHttpClient.Builder {
        val socketFactory = ScaleMatrixCalculator.sslContext.socketFactory
        val trustManager = ScaleMatrixCalculator.trustManager
        val hostnameVerifier = ScaleMatrixCalculator.hostnameVerifier
        return OkHttpClient.Builder()
            .sslSocketFactory(socketFactory, trustManager)
            .hostnameVerifier(hostnameVerifier)
            .dispatcher(Dispatcher(ExecutorProvider.IO_THREAD_POOL.get()))
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .writeTimeout(20000, TimeUnit.MILLISECONDS)
            .apply {
                // Proxy setup runs last on the same builder, after TLS, dispatcher and timeouts
                // are set.
                ProxyConfigurer.applyProxy(this)
            }
    }

    fun getDnsConfigUrl(): String{
        val dnsConfigUrl = UrlConfig.getTimeConfigUrl()
        Logger2.d(formatLogMessage("dns config url without param:$dnsConfigUrl"))
        return dnsConfigUrl
    }
}
