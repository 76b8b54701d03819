package com.teltario.fjsh.link.model

import com.teltario.fjsh.bean.GiftBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/*
互动模块配置
 */
class InteractConfig(
    @SerializedName("id")
    val id: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("letters")
    val letters: String?,
    @SerializedName("letters_stay")
    val lettersStay: Int,
    @SerializedName("icon_stay")
    val iconStay: Int,
    @SerializedName("gift")
    val gift: GiftBean?
) : ProguardKeep
