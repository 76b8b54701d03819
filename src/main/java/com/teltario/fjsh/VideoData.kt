package com.teltario.fjsh

import com.teltario.fjsh.bean.TimelineVideoContent
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VideoData(val video: TimelineVideoContent) : ProguardKeep {
    /**
     * url and cover are read from video on each access, not stored.
     */
    val url: String get() = video.url
    val cover: String get() = video.cover

    // Two VideoData are equal when their videos are equal
    override fun equals(other: Any?): Boolean = other is VideoData && video == other.video
}
