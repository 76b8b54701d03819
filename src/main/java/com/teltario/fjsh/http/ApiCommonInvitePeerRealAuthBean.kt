/*
 * Response whose "succ" JSON field is read into tips, a non-null string with no default.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCommonInvitePeerRealAuthBean(
    @SerializedName(value = "succ")
    val tips: String
) : ProguardKeep
