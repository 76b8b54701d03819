/*
 * Gson-parsed reply saying whether the user counts as returning, with a reward that may be null.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class UserReturnResponse(
    @SerializedName("is_return_user")
    val isReturnUser: Boolean,
    @SerializedName("return_reward")
    val returnReward: UserReturnReward?,
) : ProguardKeep
