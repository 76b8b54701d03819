/*
 * One entry of the list in LiveOnlineUserResult, carrying basic profile fields.
 */
package com.teltario.fjsh.live

import com.teltario.fjsh.bean.UserLevelBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The JSON key local_tycoon is read into the property rich, a UserLevelBean that may be null.
 */
class LiveOnlineUserInfo(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("nick")
    val nick: String?,
    @SerializedName("portrait")
    val portrait: String?,
    @SerializedName("age")
    val age: Int,
    @SerializedName("local_tycoon")
    val rich: UserLevelBean?
) : ProguardKeep
