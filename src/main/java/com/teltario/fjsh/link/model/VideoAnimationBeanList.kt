package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 视频以及动效Bean  list
 */
data class VideoAnimationBeanList(
    @SerializedName("list")  val VideoAnimationBeanList: MutableList<VideoAnimationBean>? = null
): ProguardKeep
