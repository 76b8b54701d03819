/*
 * Holds one page of confession-wall JSON as Gson parses it: the entries as ConfessionWallModel
 * items, plus the user_hidden, has_more and max_show_count integers.
 */
package com.teltario.fjsh.confessionwall.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ConfessionWallListResponse(
    @SerializedName("confession_list") val confessionList: List<ConfessionWallModel>,
    @SerializedName("user_hidden") val userHidden: Int,
    @SerializedName("has_more") val hasMore: Int,
    @SerializedName("max_show_count") val maxShowCount: Int
) : ProguardKeep
