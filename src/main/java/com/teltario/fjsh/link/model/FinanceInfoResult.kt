/*
 * Finance response holding an optional video price setting and the raw pay_user integer from the
 * server.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class FinanceInfoResult(
        @SerializedName("video")
        val videoSetting: PriceFinance?,
        @SerializedName("pay_user")
        val payUser: Int
) : ProguardKeep
