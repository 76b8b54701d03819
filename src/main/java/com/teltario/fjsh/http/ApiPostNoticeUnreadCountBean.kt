package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * How many moment notices the user has not read yet.
 */
class ApiPostNoticeUnreadCountBean(
    @SerializedName("count") val count: Int
) : ProguardKeep
