/*
 * Holds one guard entry parsed by Gson, where each mutable property is bound to a snake_case JSON
 * key through @SerializedName and falls back to 0 or an empty string when that key is absent.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GuardBean(
    @SerializedName("guard_user_id")
    var guardUserId: Int = 0,

    @SerializedName("guard_user_portrait")
    var guardUserPortrait: String = "",

    @SerializedName("guard_user_portrait_headframe_url")
    var guardUserPortraitHeadFrameUrl: String = "",

    @SerializedName("guard_user_portrait_headframe_dyurl")
    var guardUserPortraitHeadFrameDyUrl: String = "",

    @SerializedName("guard_user_gender")
    var guardUserGender: Int = 0,

    @SerializedName("guard_user_name")
    var guardUseName: String = "",

    @SerializedName("guard_ta_status_time")
    var guardTaStatusTime: String = "",

    @SerializedName("guard_is_effective")
    var guardIsEffective: Int = 0,

    @SerializedName("guard_effective_desc")
    var guardEffectiveDesc: String = "",
) : ProguardKeep
