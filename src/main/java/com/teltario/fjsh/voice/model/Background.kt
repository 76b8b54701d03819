package com.teltario.fjsh.voice.model

import com.quavatro.ingkee.base.utils.ProguardKeep

data class Background(
    val id: Int = 0,
    val type: Int = 0,
    val url: String = "",
    val cover: String = ""
) : ProguardKeep {
    /**
     * type holds TYPE_IMAGE or TYPE_VIDEO; the default 0 is neither.
     */
    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
    }

    // Identity hash instead of the generated field-based one
    override fun hashCode(): Int = super.hashCode()
}
