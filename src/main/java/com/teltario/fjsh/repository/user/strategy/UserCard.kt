/*
 * Holds one voice card as parsed from the server's JSON: ids, owner, position, like and recommend
 * flags, voice clip, images, caption and an optional tag with start and end colours. Fields
 * without @SerializedName, such as uid, status, duration and cv, use their own names as keys.
 */
package com.teltario.fjsh.repository.user.strategy

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor, and keys absent from the
 * JSON keep these values.
 */
class UserCard(
    @SerializedName("id")
    var cardId: Int = 0,

    @SerializedName("tab_id")
    var tabId: Int = 0,

    var uid: Int = 0,
    @SerializedName("pos")
    var position: Int = 0,
    var status: Int = 0,

    @SerializedName("like_status")
    var isLike: Int = 0,

    /**
     * 音频地址
     */
    @SerializedName("voice_url")
    var voiceUrl: String = "",

    /**
     * 音频时长
     */
    var duration: Float = 0.0f,

    @SerializedName("drama_id")
    var dramaId: Int = 0,

    /**
     * 封面图片地址
     */
    @SerializedName("cover_url")
    var coverUrl: String = "",

    /**
     * 卡片文本内容
     */
    @SerializedName("caption_text")
    var captionText: String = "",

    /**
     * 背景图id
     */
    @SerializedName("background_id")
    var backgroundId: Int = 0,

    /**
     * 背景图类型
     */
    @SerializedName("background_type")
    var backgroundType: Int = 0,

    /**
     * 背景图地址
     */
    @SerializedName("background_url")
    var backgroundUrl: String = "",

    @SerializedName("tag_title")
    val tagTitle: String? = null,

    @SerializedName("tag_color_start")
    val tagStartColor: String? = null,

    @SerializedName("tag_color_end")
    val tagEndColor: String? = null,

    /**
     * 是否推荐
     */
    @SerializedName("is_recommend")
    var isRecommend: Int = 0,

    var cv: String = "",
) : ProguardKeep
