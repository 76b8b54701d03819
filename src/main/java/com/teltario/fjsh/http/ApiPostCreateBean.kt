/*
 * Describes a new post as text plus optional images and a video; the empty defaults let a
 * text-only post supply just its text and type.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiPostCreateBean(
    /**
     * 文本
     */
    val text: String,
    /**
     * 图片
     */
    val images: List<ApiPostCreateMediasBean> = emptyList(),
    /**
     * 视频
     */
    val video: ApiPostCreateVideoBean = ApiPostCreateVideoBean("", ""),
    /**
     * 帖子类型
     */
    val type: Int,
    @SerializedName("yidun_token")
    val yiDunToken: String? = ""
) : ProguardKeep
