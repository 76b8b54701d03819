/*
 * Gathers every event the media engine reports into one sealed hierarchy, so a `when` over
 * XoLEvent covers all cases without an else branch. Events without data are singleton objects,
 * matched by identity. Events that carry data are data classes, compared by field values. The
 * enums these events refer to are nested in the companion object.
 */
package com.galleza.common.xolmedia.xolproxy

sealed class XoLEvent {
    object EngineStartedEvent :
        XoLEvent()

    object EngineStoppedEvent : XoLEvent()

    /**
     * This and the next event have identical fields; only the class type tells initialization
     * success from failure.
     */
    data class BeautyInitSuccessInitEvent(
        val status: Int,
        val msg: String,
        val libName: String,
    ) : XoLEvent()

    data class BeautyInitSuccessFailEvent(
        val status: Int,
        val msg: String,
        val libName: String,
    ) : XoLEvent()

    data class RemoteUserIllegalEvent(
        val userId: String,
        val illegalState: IllegalState,
    ) : XoLEvent()

    /**
     * The stream id is nullable here and in the push event, unlike the non-null stream id in the
     * stream update event.
     */
    data class StreamPullNetworkQualityEvent(
        val streamId: String?,
        val streamQuality: NetworkQuality,
    ) : XoLEvent()

    data class StreamPushNetworkQualityEvent(
        val streamId: String?,
        val streamQuality: NetworkQuality,
    ) : XoLEvent()

    data class RoomUserUpdateEvent(
        val userId: String,
        val state: RoomUserState,
    ) : XoLEvent()

    data class RoomUserStreamUpdateEvent(
        val userId: String,
        val streamId: String,
        val state: RoomStreamState,
    ) : XoLEvent()

    /**
     * The sound level is passed through as given; no range is checked.
     */
    data class MySoundLevelUpdateEvent(
        val soundLevel: Float,
    ) : XoLEvent()

    data class RemoteSoundLevelUpdateEvent(
        val userId: String,
        val soundLevel: Float,
    ) : XoLEvent()

    data class RemoteCameraUpdateEvent(
        val userId: String,
        val enable: Boolean,
    ) : XoLEvent()

    data class RemoteMicUpdateEvent(
        val userId: String,
        val enable: Boolean,
    ) : XoLEvent()

    data class RemoteSpeakerUpdateEvent(
        val userId: String,
        val enable: Boolean,
    ) : XoLEvent()

    object RoomLeftEvent : XoLEvent()

    data class ReceiveFirstVideoFrameEvent(
        val userId: String,
        val streamId: String,
    ) : XoLEvent()

    object RoomJoinedEvent : XoLEvent()

    data class ReceiveFirstAudioFrameEvent(
        val userId: String,
        val streamId: String,
    ) : XoLEvent()

    companion object {
        enum class NetworkQuality {
            EXCELLENT,
            GOOD,
            MEDIUM,
            BAD,
            DIE,
            UNKNOWN
        }

        enum class RoomUserState {
            ADD,
            DELETE
        }

        // Has the same constants as RoomUserState but is a distinct type, so the two are not
        // interchangeable.
        enum class RoomStreamState {
            ADD,
            DELETE
        }

        enum class IllegalState {
            RemoveBan,
            Ban
        }
    }
}
