/*
 * Records whether the user has ever charged or withdrawn cash, read from have_charged and
 * have_withdrew_cash. Both default to false.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class WalletStatusBean(
    @SerializedName("have_charged")
    val haveCharged: Boolean = false, // 是否充值过
    @SerializedName("have_withdrew_cash")
    val haveDrew: Boolean = false, // 是否提现过
) : ProguardKeep
