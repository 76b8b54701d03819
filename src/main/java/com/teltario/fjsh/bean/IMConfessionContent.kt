package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * @class: IMConfessionContent
 */
data class IMConfessionContent(
    var confession: String = "",
    var msg_bg_url: String = "",
    var img_url: String = "",
    var svg_url: String = "",
    var content: String = ""
) : ProguardKeep
