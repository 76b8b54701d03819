/*
 * Models the KTV player as a sealed set of immutable states, each fixing a coarser
 * SimplifiedPlayState through the base constructor. Transitions are methods on a source state that
 * build the target state and carry its resourceId and play type forward, with Stopped and PlayEnd
 * also holding a score. KtvPlayerStateOwner reads the current state and calls the matching
 * transition method, so each state class exposes only the moves it supports.
 */
package app.ktv.state

import com.galleza.common.xolmedia.media.SimplifiedPlayState
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType

/**
 * Every subclass passes a constant here, so two states of the same kind share one simplifiedState;
 * the owner compares this value to decide whether the simplified callback fires.
 */
sealed class KtvPlayState(val simplifiedState: SimplifiedPlayState) {
    /**
     * 未初始化的状态
     */
    object NotInitState : KtvPlayState(SimplifiedPlayState.NotInit)

    /**
     * 初始化成功的状态
     */
    object InitState : KtvPlayState(SimplifiedPlayState.Init)

    /**
     * [resourceId]的资源准备完毕，随时可以启动
     */
    data class ResourcePrepared(val resourceId: String) : KtvPlayState(SimplifiedPlayState.ResourcePrepared) {
        /**
         * ResourcePrepared holds no play type yet, so the caller supplies it; both targets inherit
         * this resourceId.
         */
        fun toPlaying(playType: KtvPlayType) =
            Playing(resourceId, playType)

        fun toPlayStart(playType: KtvPlayType) =
            PlayStart(resourceId, playType)
    }

    /**
     * [resourceId]的资源播放中
     */
    data class Playing(val resourceId: String, val ktvPlayType: KtvPlayType) : KtvPlayState(SimplifiedPlayState.Playing) {
        /**
         * copy keeps resourceId and replaces only the type, e.g. Playing("a", X).withPlayType(Y)
         * equals Playing("a", Y).
         */
        fun withPlayType(playType: KtvPlayType): Playing =
            copy(ktvPlayType = playType)

        fun toPaused() =
            Paused(resourceId, ktvPlayType)

        /**
         * From Playing the score can end in either Stopped or PlayEnd; Paused offers only
         * toStopped.
         */
        fun toStopped(score: Int) =
            Stopped(resourceId, ktvPlayType, score)

        fun toPlayEnd(score: Int) =
            PlayEnd(resourceId, ktvPlayType, score)
    }

    /**
     * [resourceId]的资源暂停播放中
     */
    data class Paused(val resourceId: String, val ktvPlayType: KtvPlayType) : KtvPlayState(SimplifiedPlayState.Paused) {
        fun withPlayType(playType: KtvPlayType): Paused =
            copy(ktvPlayType = playType)

        fun toPlaying() =
            Playing(resourceId, ktvPlayType)

        fun toStopped(score: Int) =
            Stopped(resourceId, ktvPlayType, score)
    }

    /**
     * [resourceId]的资源停止后的状态，代表播放可以重新启动
     * [score]是得分
     */
    data class Stopped(val resourceId: String, val ktvPlayType: KtvPlayType, val score: Int) : KtvPlayState(SimplifiedPlayState.Stopped) {
        fun withPlayType(playType: KtvPlayType): Stopped =
            copy(ktvPlayType = playType)

        /**
         * The score is dropped here; the new Playing holds only resourceId and the stored play
         * type.
         */
        fun toPlaying() = Playing(resourceId, ktvPlayType)

        fun toPlayStart() = PlayStart(resourceId, ktvPlayType)
    }

    /**
     * [resourceId]的资源播放结束后的状态，代表播放可以重新启动
     * [score]是得分
     */
    data class PlayEnd(val resourceId: String, val ktvPlayType: KtvPlayType, val score: Int) : KtvPlayState(SimplifiedPlayState.PlayEnd) {
        fun withPlayType(playType: KtvPlayType): PlayEnd =
            copy(ktvPlayType = playType)

        fun toPlaying() = Playing(resourceId, ktvPlayType)

        fun toPlayStart() = PlayStart(resourceId, ktvPlayType)
    }

    /**
     * [resourceId]的资源准备播放，等待[Playing]
     */
    data class PlayStart(val resourceId: String, val playType: KtvPlayType) : KtvPlayState(SimplifiedPlayState.PlayStart) {
        /**
         * This class names its field playType rather than ktvPlayType; the value moves unchanged
         * into Playing.
         */
        fun toPlaying(): Playing = Playing(resourceId, playType)
    }

    /**
     * 错误状态
     */
    data class Error(val resourceId: String, val errorCode: Int, val errorMsg: String) : KtvPlayState(SimplifiedPlayState.Error)
}
