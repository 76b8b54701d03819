package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 云配置响应体
 *
 * @param appName 应用名称
 * @param groupId 配置组ID
 * @param groupName 配置组名称
 * @param params 配置参数字符串
 * @param configId 配置ID
 * @param configName 配置名称
 */
@JsonClass(generateAdapter = true)
@Keep
data class CloudConfigResponse(
    @Json(name = "app_name") val appName: String?,
    @Json(name = "group_id") val groupId: Long?,
    @Json(name = "group_name") val groupName: String?,
    val params: String?,
    @Json(name = "config_id") val configId: Long?,
    @Json(name = "config_name") val configName: String?
)
