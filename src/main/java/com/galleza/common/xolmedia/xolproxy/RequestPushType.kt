/*
 * Chooses whether publishing goes to RTC alone or RTC plus CDN.
 */
package com.galleza.common.xolmedia.xolproxy

enum class RequestPushType {
    RTC,
    RTCAndCDN,
}
