/*
 * Gson model for a task reward. Its defaults are user 0, reward 0 and coin type "silver".
 */
package com.teltario.chat.component

import com.google.gson.annotations.SerializedName

data class TaskRewardBean(
    @SerializedName("userid")
    val userId: Int = 0,
    @SerializedName("mission_desc")
    val taskDescription: String = "",
    @SerializedName("integral")
    val rewardIntegral: Int = 0,
    @SerializedName("coin_type")
    val type: String = "silver"
)
