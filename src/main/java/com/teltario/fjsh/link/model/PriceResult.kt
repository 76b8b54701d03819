/*
 * Gson-mapped price reply; finance is null when the JSON has no "finance" object.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class PriceResult(
        @SerializedName("finance") val finance: PriceFinance?,
        @SerializedName("pay_user") val payUser: Int
): ProguardKeep
