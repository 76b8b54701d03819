/*
 * Represents authentication as either an AppSign holding a string or the Token case, which carries
 * no data.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade

sealed class ZegoAuth {
    data class AppSign(val appSign: String) : ZegoAuth()
    object Token : ZegoAuth()
}
