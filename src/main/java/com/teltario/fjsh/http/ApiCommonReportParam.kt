/*
 * Report request body; Gson renames relateUid and agreeAuth to snake_case, while reason, uid and
 * type keep their names.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCommonReportParam(
    @SerializedName(value = "relate_uid")
    val relateUid: Int,
    val reason: String,
    val uid: Int = com.quavatro.ingkee.mechanism.user.UserManager.getInstance().uid,
    val type: Int = 0,
    @SerializedName(value = "agree_auth")
    val agreeAuth: Int = 0
) : ProguardKeep
