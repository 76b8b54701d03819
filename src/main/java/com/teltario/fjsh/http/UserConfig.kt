/*
 * Carries the per-user switch and entry settings that Gson reads from JSON, with each property
 * bound to its snake_case key by @SerializedName. Most flags are Int values and four are Boolean.
 * Nothing here decides which Int counts as on. Callers read the fields directly, and toString
 * gives a one-line dump of every value.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only charmSwitch, ipShow and vibration are var, so only they can change after parsing. Only
 * liveEntry has a default. With no no-arg constructor, Gson may skip the constructor, so a missing
 * key then leaves 0 or false.
 */
data class UserConfig(
    @SerializedName("charm_switch") //魅力榜的开关
    var charmSwitch: Int,
    @SerializedName("ip_show")
    //IP 开关是否打开
    var ipShow: Int,
    @SerializedName("vibration")
    //是否开启震动
    var vibration: Int,
    @SerializedName("screen_recording")
    //是否允许截屏
    val enableScreenShort: Int,
    @SerializedName("batch_greet_switch")
    //是否开启批量打招呼
    val enableBatchGreet: Int,
    @SerializedName("login_notify_switch")
    //是否开启上线通知
    val enableOnlineNotice: Int,
    @SerializedName("online_notify_quick_greet_switch")
    //是否开启上线通知批量打招呼
    val onlineBatchGreet: Int,
    @SerializedName("quick_greet_switch")
    //是否开启自动回复
    val autoChatBackSwitch: Int,
    @SerializedName("quick_reply_entry")
    //快捷回复入口
    val quicklyReplyEntry: Int,
    @SerializedName("not_reply_list_entry")
    //未回复消息列表入口
    val unReplyMessageEntry: Int,
    @SerializedName("invite_switch")
    //是否开启邀请
    val enableInvite: Int,
    @SerializedName("free_gift_switch")
    //是否展示免费礼物标签
    val freeGiftSwitch: Boolean,
    @SerializedName("can_interactive")
    //是否展示互动礼物入口
    val interactGiftSwitch: Boolean,
    @SerializedName("can_ask_for")
    //是否展示索要入口
    val canRequire: Boolean,
    @SerializedName("user_retain_gray")
    //是否展示流失弹窗
    val userRetainGray: Boolean,
    @SerializedName("user_retain_one_day")
    val userRetainOneDay: Int,
    @SerializedName("mission_pop") val missionPop: Int,
    @SerializedName("heartbeat_windows_one_day") val heartBeatWindowsOneDay: Int,
    @SerializedName("heartbeat_open") val heartBeatOpen: Int,
    @SerializedName("clean_net_secure_day") val cleanNetSecureDay: Int,
    @SerializedName("clean_net_secure_frequency") val cleanNetSecureFrequency: Int,
    @SerializedName("live_entry") val liveEntry: Int = 0
): ProguardKeep {
    override fun toString(): String {
        // Values print in declaration order with comma and -- separators, but some run together:
        // enableOnlineNotice 1, onlineBatchGreet 0 and autoChatBackSwitch 1 print as 101.
        return "UserConfig: $charmSwitch,$ipShow,$vibration,$enableScreenShort," +
                "$enableBatchGreet--$enableOnlineNotice$onlineBatchGreet$autoChatBackSwitch," +
                "$quicklyReplyEntry--$unReplyMessageEntry,$enableInvite,$freeGiftSwitch," +
                "$interactGiftSwitch,$canRequire--$userRetainGray$userRetainOneDay,$missionPop," +
                "$heartBeatWindowsOneDay,$heartBeatOpen--$cleanNetSecureDay," +
                "$cleanNetSecureFrequency,$liveEntry"
    }
}
