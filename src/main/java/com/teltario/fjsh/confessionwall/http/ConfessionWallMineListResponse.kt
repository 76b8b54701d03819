/*
 * Same page shape as ConfessionWallListResponse but without user_hidden, read by Gson from the
 * confession_list, has_more and max_show_count keys.
 */
package com.teltario.fjsh.confessionwall.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ConfessionWallMineListResponse(
    @SerializedName("confession_list") val confessionList: List<ConfessionWallModel>,
    @SerializedName("has_more") val hasMore: Int,
    @SerializedName("max_show_count") val maxShowCount: Int
) : ProguardKeep
