/*
 * Asks the holder's view model for video, then tells its video owner, if there is one, that the
 * player is ready.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.view.UserInfoView.VideoVH

internal class ReqVideoRunnable(private val holder: VideoVH) : Runnable{
    override fun run() {
        holder.vm.reqVideo()
        VideoVH.getVideoOwnerOf(holder)?.onPlayerReady()
    }
}
