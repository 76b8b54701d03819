/*
 * Builds a JSON heartbeat body from the app config, the room id, the numeric uid and any extra
 * entries, then posts it to the heartbeat path on the media host. Every failure, including missing
 * config, is caught and logged, so callers never get an exception from this method.
 */
package com.galleza.common.xolmedia.heartbeat

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import appcontext.AppContextHolder
import app.http.DomainClient
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

internal object DefaultHeartbeatHandler : HeartbeatHandler {
    override fun reportHeartbeat(roomId: String, uid: String, extraInfo: Map<String, String>) {
        try {
            val appConfig = checkNotNull(AppContextHolder.appConfig) { "没有获取到配置" }
            val domainClient = DomainClient(appConfig.okHttpClient, appConfig.xolMediaHost)
            val json = StringBuilder("{")
            json.append("\"app_name\": \"${appConfig.appName}\"")
            json.append(", \"room_id\": ${JSONObject.quote(roomId)}")
            // The uid is sent as a JSON number: "42" becomes 42, and any non-numeric text such as
            // "abc" becomes 0.
            json.append(", \"uid\": ${uid.toLongOrNull() ?: 0L}")
            // Each extra key and value is escaped by JSONObject.quote and sent as a JSON string
            // after the fixed fields.
            extraInfo.forEach { (key, value) ->
                json.append(", ${JSONObject.quote(key)}: ${JSONObject.quote(value)}")
            }
            json.append("}")
            val result = domainClient.post(
                path = "/api/kaiming/media/heartbeat",
                requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), json.toString())
            )
            // The response body is read only for this debug log, on the same thread as the
            // request.
            XolLogPrinterManager.debug(
                "DefaultHeartbeatHandler",
                "上报心跳结果: ${result.body?.string()?.trim()}"
            )
        } catch (e: Throwable) {
            XolLogPrinterManager.error("DefaultHeartbeatHandler", "上报心跳失败: ${e.message}", e)
        }
    }

}
