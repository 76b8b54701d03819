/*
 * System message with a background image; text_color defaults to #AD7784 and is_show_svga defaults
 * to false.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMSystemMessageHasBg(
    var content: String = "",
    var is_show_svga: Boolean = false,
    var text_color: String = "#AD7784",
    var bg_url: String = "",
    var svga_url: String = ""
) : ProguardKeep
