package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 视频以及动效Bean
 */
data class VideoAnimationBean(
    @SerializedName("video_animation_tip_content"   ) val videoAnimationTipContent   : String  = "达到通话时长，就会飘洒樱花雨喔~",              // 视频动效文案
    @SerializedName("video_animation_heart_svga_url") val videoAnimationHeartSvgaUrl : String  = "",                                                     // 心跳SVGA链接
    @SerializedName("video_animation_svga_url"      ) val videoAnimationSvgaUrl       : String  = "",                                                     // 视频SVGA链接
    @SerializedName("video_animation_progress_bar_max_value") val videoAnimationProgressBarMaxValue : Int     = 0,                                    // 进度条最大值
    @SerializedName("video_animation_progress_bar_type"     ) val videoAnimationProgressBarType     : Int     = 0,                                    // 进度条类型
    @SerializedName("video_animation_last_time"             ) val videoAnimationLastTime             : Int     = 0,                                    // 持续时间
    @SerializedName("video_animation_tip_content1" ) val videoAnimationTipContent1 : String  = "即将出现飘洒樱花雨特效",   // 视频动效预览文字
    @SerializedName("video_animation_type"       ) val videoAnimationType         : Int     = 0,                 // 动效类型
    @SerializedName("video_animation_progress_bar") val videoAnimationProgressBar  : String  = "",             // 进度条
    @SerializedName("video_animation_bar_effect1"  ) val videoAnimationBarEffect1    : String  = "",           // 进度条特效
    @SerializedName("video_animation_bar_effect2"  ) val videoAnimationBarEffect2    : String  = "",           // 进度条特效
    @SerializedName("video_animation_is_stay"       ) val videoAnimationIsStay       : Boolean = false,         // 是否停留
    @SerializedName("video_animation_has_btn"       ) val videoAnimationHasBtn       : Boolean = false,         // 是否有按钮
    @SerializedName("video_animation_tip_content_male"   ) val videoAnimationTipContentMale   : String  = "",            // 视频动效文案 (男)
    @SerializedName("video_animation_tip_content_female" ) val videoAnimationTipContentFemale : String  = "",            // 视频动效文案 (女)
    @SerializedName("video_animation_tip_bg"        ) val videoAnimationTipBg        : String = "",                      // 视频动效背景
    @SerializedName("video_animation_tip_button_bg"      ) val videoAnimationTipButtonBg      : String = "",                 // 视频动效按钮背景
): ProguardKeep
