/*
 * Sets the given OkHttpClient builder to bypass system proxies unless the test flavor is active,
 * and returns that same builder so calls can be chained.
 */
package appurls

import java.net.Proxy

import okhttp3.OkHttpClient

import tech.fenmeria.config.InkeConfig

/** OkHttpClient Proxy 配置，仅非测试环境关闭系统代理 */
object ProxyConfigurer {

    fun applyProxy(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        if (!InkeConfig.isTestFlavor) {
            builder.proxy(Proxy.NO_PROXY)
        }
        return builder
    }
}
