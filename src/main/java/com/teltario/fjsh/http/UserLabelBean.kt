/*
 * Holds a uid with its Int label code and the label_expire Long, as Gson parses them.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserLabelBean(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("label")
    val userLabel: Int,
    @SerializedName("label_expire")
    val expireTime: Long
) : ProguardKeep
