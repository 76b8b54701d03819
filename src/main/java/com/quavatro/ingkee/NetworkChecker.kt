/*
 * Keeps the current network type in a volatile field and offers checks of connectivity and link
 * quality. The cached type changes only through refreshNetworkType or checkNoNetworkNow.
 * isConnectionGood combines the platform's network capabilities with a blocking HTTP round trip
 * timed by measureLatency.
 */
package com.quavatro.ingkee

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import appurls.OkHttpHolder as UploadApi
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import okhttp3.Request

object NetworkChecker {

    @Volatile
    var networkType: NetworkUtils.NetworkType = NetworkUtils.NetworkType.NETWORK_WIFI
        private set

    @JvmStatic
    val isNoNetwork: Boolean
        get() = networkType == NetworkUtils.NetworkType.NETWORK_NO

    @JvmStatic
    fun checkNoNetworkNow(): Boolean{
        refreshNetworkType()
        return isNoNetwork
    }

    @JvmStatic
    fun refreshNetworkType() {
        networkType = NetworkUtils.getNetworkType()
    }

    fun measureLatency(): Long {
        val start = System.currentTimeMillis()
        return try {
            val url = "https://www.baidu.com"  // 测试地址
            val request = Request.Builder().url(url).build()
            // execute() blocks the calling thread, so this cannot run on the Android main thread.
            // The measured time includes connection setup and the wait for the response headers.
            val response = UploadApi.getClient().newCall(request).execute()
            val latency = System.currentTimeMillis() - start
            response.close()
            latency
        } catch (e: Exception) {
            Long.MAX_VALUE // 请求失败，视为网络差
        }
    }

    fun isConnected(): Boolean = NetworkUtils.isConnected()

    fun addNetworkListener(listener: Utils.Consumer<Boolean>) {
        NetworkUtils.isAvailableAsync(listener)
    }

    fun isConnectionGood(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val capabilities = cm.getNetworkCapabilities(network)

        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false // 无网络
        }

        val networkType = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
            else -> "Unknown"
        }

        val latency = measureLatency()
        // This is the platform's bandwidth estimate in kbps, not a measurement.
        val downstreamBandwidth = capabilities.linkDownstreamBandwidthKbps

        // 综合判断
        return when (networkType) {
            "Wi-Fi" -> latency < 200 && downstreamBandwidth > 1000
            "Cellular" -> latency < 500 && downstreamBandwidth > 500
            else -> false
        }
    }

}
