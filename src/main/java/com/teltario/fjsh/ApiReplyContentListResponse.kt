/*
 * Reply-list response: replyList is nullable, the JSON limit key maps to maxLimit, and valid_days
 * maps to validDays.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiReplyContentListResponse(
    @SerializedName("reply_list")
    val replyList: List<ReplyMessageBean>?,
    @SerializedName("limit")
    val maxLimit: Int = 15,
    @SerializedName("valid_days")
    val validDays: Int = 0,
) : ProguardKeep
