/*
 * Pairs a gift id and style id with SVGA playback data, which defaults to an empty SvgaPlayBean.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class SendCustomerGiftBean(
    @SerializedName("gift_id")
    var gift_id: Int = 0,
    @SerializedName("style_id")
    var style_id: Int = 0,
    @SerializedName("svga")
    var svga: SvgaPlayBean = SvgaPlayBean()
) : ProguardKeep
