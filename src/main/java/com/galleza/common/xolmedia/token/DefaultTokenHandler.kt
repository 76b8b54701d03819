/*
 * Default TokenHandler that posts the app name and user id as JSON to the configured host's token
 * endpoint, then passes the data.token field of the reply to the callback. The HTTP call runs
 * synchronously on the caller's thread, which is why XoLToken dispatches it on ioExecutor. Every
 * failure, including a missing config, ends in callback.onError.
 */
package com.galleza.common.xolmedia.token

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import appcontext.AppContextHolder

object DefaultTokenHandler : TokenHandler {

    override fun fetch(params: Map<String, Any?>, callback: TokenCallback) {
        AppContextHolder.instance.appConfig?.let { config ->
            try {
                val okHttpClient = config.okHttpClient
                // Builds and executes the POST in one chain; a missing or null user_id is sent as
                // an empty string.
                val body = okHttpClient.newCall(Request.Builder()
                    .url("${config.xolMediaHost}/api/kaiming/token")
                    .post(
                        RequestBody.create("application/json".toMediaTypeOrNull(), JSONObject()
                                .put("app_name", config.appName.toString())
                                .put("user_id", (params["user_id"] ?: "").toString())
                                .toString()))
                    .build())
                    .execute()
                    .body
                // A null body becomes an empty string, which JSONObject rejects with an exception
                // that is caught below.
                val response = body?.string() ?: ""
                XolLogPrinterManager.instance.debug(
                    "DefaultTokenHandler",
                    "获取 Token 成功 response length=${response.length}"
                )
                val jsonObject = JSONObject(response)
                // For the reply {"data":{"token":"abc"}} this yields abc; a missing data or token
                // key throws instead.
                val token = jsonObject.getJSONObject("data").getString("token")
                if (token.isNotBlank()){
                    callback.onSuccess(token)
                }else{
                    callback.onError("Token is empty: ${token}")
                }
            } catch (e: Throwable) {
                XolLogPrinterManager.instance.error(
                    "DefaultTokenHandler",
                    "获取 token 失败: ${e.message}",
                    e
                )
                // If the throwable has no message, an empty string is reported.
                val message = e.message ?: ""
                callback.onError(message)
            }

        } ?: run {
            XolLogPrinterManager.instance.warn(
                "DefaultTokenHandler",
                "获取 token 失败，配置为空."
            )
            callback.onError("Config is null")
        }
    }
}
