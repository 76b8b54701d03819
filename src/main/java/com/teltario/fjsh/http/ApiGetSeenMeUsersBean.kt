/*
 * Page of viewers plus a total, with "limit_num" read into limitNum, which defaults to 30.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGetSeenMeUsersBean(
    val users: List<SeenUserBean> = emptyList(),
    val total: Int = 0,
    @SerializedName(value = "limit_num")
    val limitNum: Int = 30
) : ProguardKeep
