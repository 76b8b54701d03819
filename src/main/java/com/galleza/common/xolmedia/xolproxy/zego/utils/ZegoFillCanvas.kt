/*
 * Creates a Zego canvas for the given view with its view mode preset to aspect fill.
 */
package com.galleza.common.xolmedia.xolproxy.zego.utils

import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

class ZegoFillCanvas(view: Any?) : ZegoCanvas(view) {
    init {
        viewMode = ZegoViewMode.ASPECT_FILL
    }
}
