/*
 * Exposes the ZegoVideoProxyImpl held by an implementing video class.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions

import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoVideoProxyImpl

interface ZegoVideoProxyContainer {

    val zegoVideoProxyImpl: ZegoVideoProxyImpl
}
