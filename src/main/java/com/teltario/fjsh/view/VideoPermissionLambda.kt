/*
 * Permission callback that opens the holder's video pick dialog only on a grant. The first
 * argument is ignored.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.view.UserInfoView.VideoVH

internal class VideoPermissionLambda(private val holder: VideoVH) : (Int, Boolean) -> Unit{
    override fun invoke(p1: Int, granted: Boolean) {
        if (granted) {
            VideoVH.invokeShowPickDialog(holder)
        }
    }
}
