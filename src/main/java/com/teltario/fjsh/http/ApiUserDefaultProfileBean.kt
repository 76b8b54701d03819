/*
 * Default profile values for birth, portrait, nick and default birth, each mapped by its JSON key
 * and nullable, so a missing key leaves null.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserDefaultProfileBean(
    // 生日
    @SerializedName("birth")
    val birth: String?,
    // 头像
    @SerializedName("portrait")
    val portrait: String?,
    // 昵称
    @SerializedName("nick")
    val nick: String?,
    // 默认生日
    @SerializedName("default_birth")
    val defaultBirth: String?

) : ProguardKeep
