/*
 * Request body sending version_id, which defaults to 0.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiFirstConversationParam(
    @SerializedName(value = "version_id")
    val versionId: Int = 0
) : ProguardKeep
