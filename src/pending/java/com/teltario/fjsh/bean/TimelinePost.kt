package com.teltario.fjsh.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.entity.UserModel
import kotlinx.parcelize.Parcelize

@Parcelize
class TimelinePost(
    @SerializedName("post")
    val post: TimelinePostBean?,
    @SerializedName("user_info")
    var user: UserModel?,
    @SerializedName("has_greet")
    var greed: Int = 0,
) : ProguardKeep, Parcelable
