/*
 * Gson model for a page of recommended users, with next_start defaulting to 0.
 */
package com.teltario.fjsh.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserRecommendBean(
    val users: List<UserRecommendBean>,
    @SerializedName("next_start")
    val nextStart: Int = 0,
) : ProguardKeep {
}
