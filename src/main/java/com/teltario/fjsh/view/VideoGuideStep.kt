/*
 * When enabled, running this step reports player error 4 to the holder's video owner, if there is
 * one.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.view.UserInfoView.VideoVH

internal class VideoGuideStep(private val holder: VideoVH) : GuideStep() {
    override fun perform() {
        if (enabled) {
            VideoVH.getVideoOwnerOf(holder)?.onPlayerError(4)
        }
    }
}
