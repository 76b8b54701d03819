/*
 * Exposes the ZegoAudioProxyImpl held by an implementing audio class.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions

import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoAudioProxyImpl

interface ZegoAudioProxyContainer {

    val zegoAudioProxyImpl: ZegoAudioProxyImpl
}
