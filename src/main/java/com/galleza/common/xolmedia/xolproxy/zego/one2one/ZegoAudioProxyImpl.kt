/*
 * Drives one-to-one audio calls on top of BaseZegoMediaProxy. start1v1AudioLink builds an
 * AudioRoom and a ZegoMediaTracker, registers the tracker with the facade's events and the room's
 * messenger, then hands the room to the base link logic. stop1v1AudioLink stops the tracker, tears
 * down the base link and unregisters the observers. The current tracker sits in an AtomicReference
 * that beauty-init tracking also reads. Both entry points are synchronized and run their work
 * inside ZegoFacade.exeZegoOption.
 */
package com.galleza.common.xolmedia.xolproxy.zego.one2one

import app.audio.AudioLinkListener
import room.RoomData
import room.RoomUser as RoomMember
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoMediaDevicesConfig
import im.zego.zegoexpress.constants.ZegoScenario
import java.util.concurrent.atomic.AtomicReference

private const val TAG = "ZegoAudioProxyImpl"

class ZegoAudioProxyImpl(
    configProvider: ZegoConfigProviderImpl
) : BaseZegoMediaProxy(configProvider), AudioLinkListener {

    /**
     * Holds the tracker of the active link, or null between links. Beauty-init results that arrive
     * with no tracker set are dropped.
     */
    private val tracker: AtomicReference<ZegoMediaTracker?> by lazy {
        AtomicReference<ZegoMediaTracker?>(null)
    }

    /**
     * Created lazily from the config provider, with the default audio media devices config and
     * ZegoScenario.DEFAULT.
     */
    override val zegoFacade: ZegoFacade by lazy {
        ZegoFacade(
            configProvider.mediaConfig,
            configProvider.appId,
            configProvider.zegoAuth,
            configProvider.application,
            configProvider.zegoLogPath,
            configProvider.zegoDomainHost,
            null,
            ZegoMediaDevicesConfig.defaultAudioMediaDevicesConfig,
            this,
            ZegoScenario.DEFAULT
        )
    }

    override fun doBeautyInitResultTrack(
        result: Int,
        msg: String,
        libName: String
    ) {
        tracker.get()?.beautyInitFinished(result, msg, libName)
    }


    /**
     * When there is no room, or it reports no pushing stream, stream_id is sent as an empty string
     * rather than left out.
     */
    override fun heartbeatExtraInfo(): Map<String, String> {
        val streamId = room.get()?.pushingStreamIdValue() ?: ""
        return mapOf(
            "room_type" to "1",
            "stream_id" to streamId
        )
    }

    @Synchronized
    override fun start1v1AudioLink(roomId: String, users: List<RoomMember.LinkUser>) {
        ZegoFacade.exeZegoOption {
            // A second start while already in a room only logs a warning, so the existing room and
            // tracker stay in place.
            if (isInRoom()) {
                XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
                return@exeZegoOption
            }
            XolLogPrinterManager.debug(
                TAG, "请求 1v1 语音连麦：roomId=$roomId" +
                        ", currentUid=${configProvider.userId}" +
                        ", users={${users.joinToString { "${it.userId}=${it.streamId}" }}}"
            )
            val room = AudioRoom(
                RoomData(
                    roomId,
                    users
                ), configProvider, zegoFacade
            )

            val currentTracker = ZegoMediaTracker(
                roomId,
                users,
                configProvider,
                MediaType.Audio,
                this,
                null
            )
            // The tracker is started and registered as an event and message observer before
            // super.startLink, so it is attached before the base link logic runs on this room.
            currentTracker.startLink()
            room.zegoFacade.addEventObserver(currentTracker, 200)
            room.messenger.addMessageObserver(currentTracker)

            super.startLink(room)

            room.zegoFacade.enableCamera(false)
            // The tracker is published last, after the room is linked and the camera is turned
            // off.
            tracker.set(currentTracker)
        }
    }

    @Synchronized
    override fun stop1v1AudioLink(roomId: String?, roomToken: String?) {
        ZegoFacade.exeZegoOption {
            // The device config is reset before the room check, so the reset happens even when no
            // room is active.
            zegoFacade.resetDeviceConfig()

            if (!isInRoom()) {
                XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止语音连麦")
                return@exeZegoOption
            }
            XolLogPrinterManager.debug(TAG, "停止 1v1 语音连麦: $roomId")
            val room = this.room.get() as? AudioRoom
            val currentTracker = tracker.get()
            // The tracker is stopped before the base link is torn down. Observers are removed only
            // when the current room is an AudioRoom and a tracker exists, but the tracker
            // reference is cleared in every case that gets past the room check.
            currentTracker?.stopLink(roomToken)
            super.stopLink(roomToken)
            if (room != null && currentTracker != null) {
                room.messenger.removeMessageObserver(currentTracker)
                room.zegoFacade.removeEventObserver(currentTracker)
            }
            tracker.set(null)
        }
    }

}
