package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 守护信息响应结果
 */
data class ApiGuardInfoBean(
    @SerializedName("guard_icon")
    val guardIcon: String = "",
    @SerializedName("guard_intimacy")
    val guardIntimacy: Int = 0,
    @SerializedName("guard_status")
    val guardStatus: Int = 0,
    @SerializedName("guard_portrait")
    val guardPortrait: String = "",
    @SerializedName("guard_invite_status")
    val guardInviteStatus: Int = 0,
    @SerializedName("guard_ta_status")
    val guardTaStatus: Int = 0,
    @SerializedName("guard_ta_status_time")
    val guardTaStatusTime: String = "",
    @SerializedName("guard_invite_is_cooling")
    val guardInviteIsCooling: Int = 0,
    @SerializedName("guard_content")
    val guardContent: String = "",
    @SerializedName("guard_ta_content")
    val guardTaContent: String = "",
    @SerializedName("guard_svga_url")
    val guardSvgaUrl: String = "",
    @SerializedName("guard_type_invite_bean_list")
    val guardTypeInviteDataList: List<GuardTypeInviteBean>? = null, // 守护列表
    @SerializedName("guard_type_ta_bean_list")
    val guardTypeTaDataList: List<GuardTypeTaBean>? = null // 守护列表
) : ProguardKeep
