package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The messages to delete, by id.
 */
class MessageDelParam(
    @SerializedName("msg_ids") val msgIds: List<Long>
) : ProguardKeep
