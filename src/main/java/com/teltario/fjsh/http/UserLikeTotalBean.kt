/*
 * Gson model holding a single count read from user_like_total_num.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserLikeTotalBean (
    @SerializedName("user_like_total_num")
    val userLikeTotalNum:Int
):ProguardKeep
