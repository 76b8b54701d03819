/*
 * Gson bean for the first-gift recommendation: how long the guide and tips stay, how often the
 * guide may show, and the gift.
 */
package com.teltario.fjsh.live

import com.teltario.fjsh.bean.GiftBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 首礼推荐礼物
 */
class LiveGiftConfig(
    @SerializedName("guide_stay_seconds") val guideStaySeconds: Int,
    @SerializedName("tips_stay_seconds") val tipsStaySeconds: Int,
    @SerializedName("guide_freq_total") val guideFreqTotal: Int,
    @SerializedName("guide_gift") val gift: GiftBean?,
) : ProguardKeep {
    /**
     * The gift id prints as null when no gift is set.
     */
    override fun toString(): String {
        return "$guideStaySeconds,$tipsStaySeconds,${gift?.id},$guideFreqTotal"
    }
}
