/*
 * Defines the closed set of event values that the facade can pass to its listeners. Each subtype
 * carries either the parameters of a Zego Express SDK callback, such as room, stream, player,
 * publisher, sound-level or device reports, or the new value of a local setting. Because the class
 * is sealed, a `when` over an event can cover every case without an else branch. Singleton objects
 * mark events with no payload, and the data classes give value equality, `copy` and destructuring.
 * Most fields are nullable, so null values are carried through as they are.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade

import im.zego.zegoexpress.constants.ZegoDeviceExceptionType
import im.zego.zegoexpress.constants.ZegoDeviceType
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoStreamEvent
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

import org.json.JSONObject

sealed class ZegoFacadeEvent {

    /**
     * A singleton with no payload, so every emission is the same instance and matching is by
     * identity.
     */
    object StartLink : ZegoFacadeEvent()

    data class StartFail(val message: String) : ZegoFacadeEvent()

    data class RefreshTokenSuccess(val token: String) : ZegoFacadeEvent()

    data class RefreshTokenFail(val msg: String) : ZegoFacadeEvent()

    data class EnableCamera(val enableCamera: Boolean) : ZegoFacadeEvent()

    data class EnableHeadphoneMonitor(val enableHeadPhoneMonitor: Boolean) : ZegoFacadeEvent()

    data class MuteMicrophone(val mute: Boolean) : ZegoFacadeEvent()

    data class MuteSpeaker(val mute: Boolean) : ZegoFacadeEvent()

    data class UserFrontCamera(val userFront: Boolean) : ZegoFacadeEvent()

    /**
     * The type is fully qualified because inside this sealed class the bare name would resolve to
     * this nested event class itself.
     */
    data class CameraMirrorMode(val mode: com.galleza.common.xolmedia.xolproxy.CameraMirrorMode) : ZegoFacadeEvent()

    data class UseEarpiece(val userEarpiece: Boolean) : ZegoFacadeEvent()

    /**
     * `errorCode` is a non-null Int, so it is always present, while the other fields may be null.
     */
    data class RoomStateUpdate(
        val roomId: String?,
        val state: ZegoRoomState?,
        val errorCode: Int,
        val extendedData: JSONObject?
    ) : ZegoFacadeEvent()

    /**
     * Equality of two updates compares `streamList` element by element through `ArrayList.equals`,
     * and two null lists count as equal.
     */
    data class RoomStreamUpdate(
        val roomId: String?,
        val updateType: ZegoUpdateType?,
        val streamList: ArrayList<ZegoStream>?,
        val extendedData: JSONObject?
    ) : ZegoFacadeEvent()

    data class PublisherStateUpdate(
        val streamId: String?,
        val state: ZegoPublisherState?,
        val errorCode: Int,
        val extendedData: JSONObject?
    ) : ZegoFacadeEvent()

    data class PublisherQualityUpdate(
        val streamId: String?,
        val quality: ZegoPublishStreamQuality?
    ) : ZegoFacadeEvent()

    data class PlayerStateUpdate(
        val streamId: String?,
        val state: ZegoPlayerState?,
        val errorCode: Int,
        val extendedData: JSONObject?
    ) : ZegoFacadeEvent()

    data class PlayerQualityUpdate(
        val streamId: String?,
        val quality: ZegoPlayStreamQuality?
    ) : ZegoFacadeEvent()

    data class BroadcastMessage(
        val roomId: String?,
        val messageList: ArrayList<ZegoBroadcastMessageInfo>?
    ) : ZegoFacadeEvent()

    data class RoomUserUpdate(
        val roomId: String?,
        val updateType: ZegoUpdateType?,
        val userList: ArrayList<ZegoUser>?
    ) : ZegoFacadeEvent()

    data class StreamExtraData(
        val roomId: String?,
        val streamList: ArrayList<ZegoStream>?
    ) : ZegoFacadeEvent()

    data class RoomExtraData(
        val roomId: String?,
        val roomExtraInfoList: ArrayList<ZegoRoomExtraInfo>?
    ) : ZegoFacadeEvent()

    /**
     * A plain class that supplies by hand the members a data class would generate, so it still
     * destructures as `(streamID, data)` and supports `copy`.
     */
    class SEIMessage(
        val streamID: String?,
        val data: ByteArray?
    ) : ZegoFacadeEvent() {

        operator fun component1(): String? = streamID

        operator fun component2(): ByteArray? = data

        // The default keeps `this.data`, so the copy shares the same array instance rather than a
        // cloned one.
        fun copy(streamID: String? = this.streamID, data: ByteArray? = this.data): SEIMessage = SEIMessage(streamID, data)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SEIMessage) return false

            if (streamID != other.streamID) return false
            // The payload arrays are compared by reference.
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // A null `streamID` and a null `data` each contribute 0. For example, with both null
            // the result is 31 * 0 + 0 = 0.
            var result = streamID?.hashCode() ?: 0
            result = 31 * result + (data?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // `contentToString` prints the bytes themselves. For example, the bytes 1 and 2 print
            // as `data=[1, 2]`, and a null array prints as `data=null`.
            return "SEIMessage(streamID=$streamID, data=${data.contentToString()})"
        }
    }

    data class CustomMessage(
        val roomId: String?,
        val fromUser: ZegoUser?,
        val message: String?
    ) : ZegoFacadeEvent()

    data class MySoundLevelInfo(val mySoundLevelInfo: ZegoSoundLevelInfo?) : ZegoFacadeEvent()

    data class RemoteSoundLevelInfo(
        val remoteSoundLevelInfo: Map<String, ZegoSoundLevelInfo>?
    ) : ZegoFacadeEvent()

    data class RemoteMicState(val streamId: String?, val state: ZegoRemoteDeviceState?) : ZegoFacadeEvent()

    data class RemoteCameraState(val streamId: String?, val state: ZegoRemoteDeviceState?) : ZegoFacadeEvent()

    data class RemoteSpeakerState(val streamId: String?, val state: ZegoRemoteDeviceState?) : ZegoFacadeEvent()

    data class PlayerStreamEvent(
        val eventId: ZegoStreamEvent?,
        val streamId: String?,
        val extraInfo: String?
    ) : ZegoFacadeEvent()

    data class PublisherStreamEvent(
        val eventId: ZegoStreamEvent?,
        val streamId: String?,
        val extraInfo: String?
    ) : ZegoFacadeEvent()

    /**
     * Unlike most events, all three fields are non-null, so whoever builds this event must supply
     * a stream id, a URL and a code.
     */
    data class PushCdnResult(
        val streamId: String,
        val cdnUrl: String,
        val code: Int
    ) : ZegoFacadeEvent()

    data class PlayerRecvAudioFirstFrame(val streamId: String?) : ZegoFacadeEvent()

    data class PlayerRecvVideoFirstFrame(val streamId: String?) : ZegoFacadeEvent()

    /**
     * Unlike the player first-frame events, the publisher ones carry no stream id, so they cannot
     * be told apart by stream.
     */
    object PublisherSendAudioFirstFrame : ZegoFacadeEvent()

    object PublisherSendVideoFirstFrame : ZegoFacadeEvent()

    data class LocalDeviceExceptionOccurred(
        val exceptionType: ZegoDeviceExceptionType?,
        val deviceType: ZegoDeviceType?,
        val deviceID: String?
    ) : ZegoFacadeEvent()

    /**
     * `cause` defaults to null, so `Stop()` can be built without a reason, and two such instances
     * are equal.
     */
    data class Stop(val cause: String? = null) : ZegoFacadeEvent()
}
