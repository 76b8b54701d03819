/*
 * Listener interface that receives each ZegoFacadeEvent through a single callback.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade

interface ZegoFacadeEventObserver {
    fun onZegoEvent(zegoFacadeEvent: ZegoFacadeEvent)
}
