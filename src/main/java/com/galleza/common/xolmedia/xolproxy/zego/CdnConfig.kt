/*
 * Holds CDN push and pull host settings together with the push authentication key.
 */
package com.galleza.common.xolmedia.xolproxy.zego

data class CdnConfig(
    val cdnPushBaseHost: String,
    val cdnPushKey: String, // 推流鉴权
    val cdnPullBaseHost: String,
)
