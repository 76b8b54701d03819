package com.teltario.fjsh.online_notice

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 上线用户信息
 */
data class OnlineUserModel(
    /**
     * 用户id
     */
    @SerializedName("id")
    var id:Int = 0,
    /**
     * 用户昵称
     */
    @SerializedName("nick")
    var nick:String = "",
    /**
     * 用户头像
     */
    @SerializedName("portrait")
    var portrait:String = "",
    /**
     * 用户头像框
     */
    @SerializedName("headframe_url")
    var headframe_url:String = "",
    /**
     * 用户动态头像框
     */
    @SerializedName("headframe_dyurl")
    var headframe_dyurl:String = "",
    /**
     * 用户性别
     */
    @SerializedName("gender")
    var gender:Int = 0,
    /**
     * 用户备注名称
     */
    var alias:String? = "",
    var uniqueId:String = "",
    /**
     * 用户是否打招呼
     */
    @SerializedName("has_greet")
    var hasGreet:Int = 0,

    val intimacy: Int = 0,

    @Transient
    var show: Boolean = true,
) : ProguardKeep
