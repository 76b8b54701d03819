/*
 * Posts an audit notice to the media host's notify path with the room id, the offending uid, the
 * app name, the request id and the callback url, then logs the response at warn level. Any failure
 * is caught and logged rather than thrown.
 */
package com.galleza.common.xolmedia.illegal

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import appcontext.AppContextHolder
import app.http.DomainClient
import okhttp3.MediaType
import okhttp3.RequestBody

internal object DefaultIllegalHandler : IllegalHandler {
    override fun reportIllegal(
        roomId: String,
        illegalUid: String,
        reqId: String,
        callbackUrl: String,
        flag: Boolean
    ) {
        try {
            // If the config is missing, checkNotNull throws here, and the catch below logs that
            // error.
            val appConfig = checkNotNull(AppContextHolder.appConfig) { "没有获取到配置" }
            val domainClient = DomainClient(appConfig.okHttpClient, appConfig.xolMediaHost)
            val json =
                "{\"room_id\": \"$roomId\", \"uid\": \"$illegalUid\", \"app_name\": \"${appConfig.appName}\", \"req_id\": \"$reqId\", \"callback_url\": \"$callbackUrl\"}"
            val result =
                domainClient.post(
                    path = "/api/kaiming/media/audit/notify",
                    requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), json)
                )
            XolLogPrinterManager.warn(
                "DefaultIllegalHandler",
                "上报违规结果: ${result.body?.string()?.trim()}"
            )
        } catch (e: Throwable) {
            XolLogPrinterManager.error("DefaultIllegalHandler", "上报违规信息失败: ${e.message}", e)
        }
    }

}
