/*
 * Holds app-wide settings decoded from JSON, with each constructor parameter bound to a wire key
 * by its @SerializedName annotation. Because every parameter has a default, Kotlin also generates
 * a no-argument constructor, so a Gson-built instance keeps the default for any key the payload
 * leaves out. The class only carries data. Its toString turns the values into one compact
 * positional line for logs.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * All properties are immutable vals, so a changed setting needs copy() or a fresh parse. The
 * generated equals and hashCode cover every parameter, serverTime included, so two fetches that
 * differ only in server time are not equal. Units differ between fields: onlineMaxSaveTime's
 * 172800 is 48 hours in seconds, while delMsgBefore counts days. mKeFuParam defaults to a fresh
 * KeFuParam but is still nullable, because an explicit JSON null can replace it, so callers must
 * null-check it.
 */
data class AppConfigBean(
    @SerializedName("jiabai") val isJiaBai: Boolean = false,
    @SerializedName("first_force_voice") val firstForceVoice: Int = 0,

    //消息相关
    @SerializedName("un_reply_max_num") val unReplyMaxSaveNum: Int = 500,
    @SerializedName("mission_switch") val showMissionSwitch: Boolean = false,
    @SerializedName("pull_online_user_interval") val onlineDelayTime: Long = 60,//60s
    @SerializedName("greet_flush_time") val onlineMaxSaveTime: Long = 172800,//2天
    @SerializedName("meme_switch") val emoticonsSwitch: Int = 1,

    @SerializedName("server_time") val serverTime: Long = 0,
    @SerializedName("conversation_max_num") val maxConversationNum: Int = 3000,

    //自定义在线状态
    @SerializedName("custom_online_status") val customOnlineStatus: Int = 0,

    // 私信护眼模式
    @SerializedName("guard_switch") val guardSwitch: Int = 0,//护眼模式开关
    @SerializedName("home_data_reset_interval_time") val homeDataResetIntervalTime: Int = 180,//首页请求间隔，默认180秒
    @SerializedName("modify_age_switch") val hasDefaultChoiceInBirthDialog: Int = 0,          //生日选择时，是否默认选择
    @SerializedName("current_chairman") val role: Int = 0,//用户角色
    @SerializedName("chairman_customer_uid")
    val kfUidForBigPublisher: Int = 0,//专属客服

    @SerializedName("kefu_param")
    val mKeFuParam: KeFuParam? = KeFuParam(),//客服参数

    //实名认证
    @SerializedName("is_need_real_name_auth")
    val isNeedRealNameAuth: Boolean = false, //是否展示实名认证
    @SerializedName("real_name_auth_male_tip") val realNameAuthMaleTip: String? = "", //男性实名认证提示
    @SerializedName("real_name_auth_female_tip")
    val realNameAuthFemaleTip: String? = "",  //女性实名认证提示

    @SerializedName("certification_tip") val socialSetting: HighlightText? = null,
    @SerializedName("gender_modify_switch") val genderModifySwitch: Boolean = false,
    @SerializedName("next_chat_switch") val nextChatSwitch: Int = 0,
    @SerializedName("top_notify_switch") val topNotifySwitch: Int = 0,
    @SerializedName("is_marriage") val isMarriage: Int = 0,  //是否已婚
    @SerializedName("strict_privacy_days") val strictPrivacyDays: Int = 0,  //自动开启严格模式

    @SerializedName("del_msg_before") val delMsgBefore: Int = 180, // 默认180天

    @SerializedName("video_setting_switch") val videoSettingSwitch: Boolean = false,//视频设置开关

    @SerializedName("im_notice_guide_freq_day") val imNoticeGuideFreqDay: Int = 0,//通知引导频率（天）

    @SerializedName("female_callback") val femaleCallback: Int = 0,//回呼开关

    @SerializedName("app_keep_min_msg_id_v2") val keepMinMsg: Long = 0,

    //已读开关
    @SerializedName("show_has_read") val turnOnHasRead: Boolean = false,

    @SerializedName("post_switch") val postSwitch: Int = 0,    // 帖子入口开关

    @SerializedName("dialog_sort") val dialogSort: List<String>? = null,//私信弹窗顺序

    //私信视频触禁封面图
    @SerializedName("video_ban_img") val videoBanImg: String? = null,
    @SerializedName("video_ban_img_small") val videoBanImgSmall: String? = null,

    @SerializedName("quick_reply_tip") val quickReplyTip: Int = 0,//快捷回复引导开关
    @SerializedName("quick_reply_tip_times") val quickReplyTipTimes: Int = 0,

    @SerializedName("quick_reply_tip_delay") val quickReplyTipDelay: Int = 0,
    @SerializedName("anti_fraud_text_new") val antiFraudText: HighlightText? = null,

    @SerializedName("kefu_preload") val kefuPreload: Boolean = false,

    @SerializedName("permission_tip_times") val permTipTimes: String? = null,
    @SerializedName("enable_city_tab") val enableCityTab: Boolean = false,

    // 加心弹窗开关
    @SerializedName("enhance_heart_switch") val enhanceHeartSwitch: Int = 0,
    // 加心最大数量
    @SerializedName("enhance_heart_max") val enhanceHeartMax: Int = 0,

    @SerializedName("free_video_guide_config") val freeVideoTip: FreeVideoTip? = null,

    @SerializedName("sticky_guide") val stickyGuide: String? = null,

    // 功能开关位掩码
    @SerializedName("function_switch") val functionSwitch: Long = 0,
    // 隐私开关位掩码
    @SerializedName("privacy_switch") val privacySwitch: Long = 0,

    // 盲盒图标引导是否展示
    @SerializedName("box_tips_switch") val boxTipsSwitch: Int = 0,

    @SerializedName("entry_show_delay") val entryShowDelay: Int = 0,
    //直播开关，是否展示直播入口
    @SerializedName("live_switch") val liveSwitch: Int = 0,
    // 离线降级秒数
    @SerializedName("offline_downgrade_seconds") val offlineDownS: Int = 60,
    @SerializedName("new_reg_tab_icon_hours") val regTabIconH: Int = 0,
    @SerializedName("msg_fold_count") val msgFoldCount: Int = 0,
    @SerializedName("media_jump_msg_seconds") val mediaJumpMsgSeconds: Int = 0
) : ProguardKeep {

    // Replaces the data-class toString, which would print name=value pairs, with bare values. A
    // log line can therefore only be read by matching each position to the parameter order above.
    // "--" splits the values into groups of about five to make counting easier, and stickyGuide
    // alone is tagged as SG(...).
    override fun toString(): String {
        // For a default instance the line begins "AppConfig:
        // false,0,500,false,60--172800,1,0,3000,0--0,180,0,0,0--". No separator is placed between
        // realNameAuthMaleTip and realNameAuthFemaleTip, so the two tips run together as one run
        // of text.
        return "AppConfig: $isJiaBai,$firstForceVoice,$unReplyMaxSaveNum,$showMissionSwitch," +
                "$onlineDelayTime--$onlineMaxSaveTime," +
                "$emoticonsSwitch,$serverTime,$maxConversationNum,$customOnlineStatus" +
                "--$guardSwitch,$homeDataResetIntervalTime,$hasDefaultChoiceInBirthDialog,$role,$kfUidForBigPublisher" +
                "--$mKeFuParam,$isNeedRealNameAuth，$realNameAuthMaleTip$realNameAuthFemaleTip,$genderModifySwitch" +
                "--$socialSetting,$nextChatSwitch,$topNotifySwitch,$isMarriage,$strictPrivacyDays" +
                "--$delMsgBefore,$videoSettingSwitch,$imNoticeGuideFreqDay,$femaleCallback,$keepMinMsg" +
                "--$turnOnHasRead,$postSwitch,$dialogSort,$videoBanImg,$videoBanImgSmall" +
                "--$quickReplyTip,$quickReplyTipTimes,$quickReplyTipDelay,$antiFraudText,$kefuPreload" +
                "--$permTipTimes,$enableCityTab,$enhanceHeartSwitch,$enhanceHeartMax,$freeVideoTip" +
                "--SG($stickyGuide),$functionSwitch,$privacySwitch,$boxTipsSwitch,$entryShowDelay" +
                "--$liveSwitch,$offlineDownS,$regTabIconH,$msgFoldCount"

    }
}
