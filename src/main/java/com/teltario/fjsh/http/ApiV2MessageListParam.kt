/*
 * Gson request body for the message list, sent with the version id to resume from.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageListParam(
    @SerializedName("version_id") val versionId: Long,
    @SerializedName("update_time") val updateTime: Long = System.currentTimeMillis()
) : ProguardKeep
