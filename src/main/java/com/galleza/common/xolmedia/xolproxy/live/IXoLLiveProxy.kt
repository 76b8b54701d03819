/*
 * Defines the live-streaming proxy contract on top of ZegoVideoMediaControl: local camera preview,
 * starting and stopping anchor or audience links, camera mirroring and facing, and an optional
 * beauty engine. Both link starters take the same parameters. When a caller leaves out
 * mediaResolver, it answers MediaUser.NoPull for every pair of strings it is given.
 */
package com.galleza.common.xolmedia.xolproxy.live

import android.view.TextureView
import app.beauty.BeautyEngine
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import mediacontrol.ZegoVideoMediaControl
import room.RoomUser as RoomUser
import chatroom.MediaUser as MediaUser

interface IXoLLiveProxy : ZegoVideoMediaControl {

    /**
     * The view is nullable, so implementations have to cope with a preview request that has no
     * target view.
     */
    fun startPreview(view: TextureView?)

    fun stopPreview()

    /**
     * 开启主播连麦
     */
    fun startAnchorLink(
        roomId: String,
        zegoUser: RoomUser.LinkUser2,
        linkMixId: String?,
        mediaResolver: (String, String) -> MediaUser = { _, _ -> MediaUser.NoPull },
        pullType: RequestPullType,
        pushType: RequestPushType,
    )

    /**
     * 开启观众连麦
     */
    fun startAudienceLink(
        roomId: String,
        zegoUser: RoomUser.LinkUser2,
        linkMixId: String?,
        mediaResolver: (String, String) -> MediaUser = { _, _ -> MediaUser.NoPull },
        pullType: RequestPullType,
        pushType: RequestPushType,
    )

    /**
     * 停止主播连麦
     */
    fun stopAnchorLink(userId: String? = null)

    /**
     * 停止观众连麦
     */
    fun stopAudienceLink(userId: String? = null)

    fun setCameraMirrorModel(mode: CameraMirrorMode)

    fun getCameraMirrorModel(): CameraMirrorMode

    fun useFrontCamera(use: Boolean)

    fun isUseFrontCamera(): Boolean

    /**
     * Nullable, so callers must check it before using the beauty engine.
     */
    val beautyProxy: BeautyEngine?
}
