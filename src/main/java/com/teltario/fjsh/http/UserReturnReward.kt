/*
 * Reward inside a return-check reply, carrying only the msg_times count.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class UserReturnReward(
    @SerializedName("msg_times")
    val msgTimes: Int,
) : ProguardKeep
