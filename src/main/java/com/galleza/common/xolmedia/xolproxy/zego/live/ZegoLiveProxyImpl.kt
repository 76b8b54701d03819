package com.galleza.common.xolmedia.xolproxy.zego.live

/**
 * This tag is file-private, so it does not clash with the tag of the same name in AudienceRoom.
 */
private const val TAG = "ZegoLiveProxyImpl"
