/*
 * Chooses the transport used when pulling a remote stream.
 */
package com.galleza.common.xolmedia.xolproxy

enum class RequestPullType {
    /**
     * 拉取RTC 流
     */
    RTC,
    CDN
}
