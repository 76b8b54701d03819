/*
 * Fetches cloud config over HTTP with the client, host, app name and user id from the shared app
 * config, then passes the response's data field or an error message to the callback.
 */
package com.galleza.common.xolmedia.cloudconfig

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import appcontext.AppContextHolder
import app.http.DomainClient
import org.json.JSONObject

object DefaultCloudConfigHandler : CloudConfigHandler {
    override fun handle(params: Map<String, Any>, callback: CloudConfigCallback) {
        val config = AppContextHolder.appConfig
        // Without an app config there is no client or host, so the callback gets an error at once.
        if (config != null) {
            val client = DomainClient(
                config.okHttpClient,
                config.xolMediaHost
            )

            try {
                val call = client.get(
                    "/api/kaiming/media/cloud/config",
                    mapOf(
                        "app_name" to config.appName,
                        "uid" to config.userId
                    )
                )
                val response = call.body
                // A null body throws here and, like any network or JSON failure, lands in the
                // catch block, so the callback hears an error rather than the exception escaping.
                val responseText = response!!.string()
                // optString returns an empty string when data is absent, so a body of {"code":0}
                // yields "".
                val data = JSONObject(responseText).optString("data") ?: ""
                // Because onSuccess runs inside the try, an exception it throws also triggers
                // onError.
                callback.onSuccess(data)
                XolLogPrinterManager
                    .debug(
                        "DefaultCloudConfigHandler",
                        "获取云配置成功: $data, ${responseText.trim()}"
                    )
            } catch (throwable: Throwable) {
                callback.onError(throwable.message ?: "")
                XolLogPrinterManager
                    .error(
                        "DefaultCloudConfigHandler",
                        "请求云配置错误: ${throwable.message}",
                        throwable
                    )
            }
        } else {
            callback.onError("No config to request.")
        }
    }
}
