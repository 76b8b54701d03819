/*
 * Financial message content: an earn amount, its display text and a tips flag.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 金融规范的消息内容
 */
data class IMFinancialContent(
    val earn: Int = 0,
    @SerializedName("earn_text")
    val earnText: String = "",
    @SerializedName("need_show_tips")
    val needShowTips: Int = 0, // 0：不显示，1：显示
) : ProguardKeep {
    /**
     * Only 1 means show; 0 or any other value means hide.
     */
    fun needShowTips(): Boolean = needShowTips == 1
}
