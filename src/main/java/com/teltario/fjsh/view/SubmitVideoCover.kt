/*
 * Suspends while it sends the logged-in user's uid, with the video and its cover, to
 * addVideoCover.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.http.AddVideoParams
import com.teltario.fjsh.http.VideoCoverApi
import com.quavatro.ingkee.mechanism.user.LoginManager

suspend fun VideoCoverApi.submitVideoCover(video: String, cover: String) =
    addVideoCover(
    AddVideoParams(
    LoginManager.getUid(),
    video, cover
)
)
