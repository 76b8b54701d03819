package com.teltario.fjsh

import com.teltario.fjsh.bean.TimelineImageContent
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ImageData(val images: MutableList<TimelineImageContent> = mutableListOf()) : ProguardKeep {

    var indicator: Int = 0

    /**
     * Throws IndexOutOfBoundsException when position is outside images.
     */
    fun getValue(position: Int): String {
        return images[position].url
    }

    /**
     * Two ImageData are equal when their images are equal, whatever their indicator.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ImageData) {
            return false
        }
        return images == other.images
    }

}
