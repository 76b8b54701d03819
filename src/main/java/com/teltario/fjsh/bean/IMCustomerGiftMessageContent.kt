package com.teltario.fjsh.bean

import com.teltario.fjsh.http.SvgaPlayBean
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * @class: IMCustomerGiftMessageContent
 */
data class IMCustomerGiftMessageContent(
    var gift_id: Int = 0,
    var style_id: Int = 0,
    var opened_bg: String = "",
    var opend_text_color: String = "#cccccc",
    var gift_mind_text: String = "",
    var closed_bg: String = "",
    var closed_text: String = "",
    var closed_text_color: String = "#cccccc",
    var is_open: Boolean = true,
    var content: String = "",
    var svga : SvgaPlayBean = SvgaPlayBean()
): ProguardKeep
