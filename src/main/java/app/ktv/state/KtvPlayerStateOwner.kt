/*
 * Keeps the current KTV player state and moves it only through the transition methods that
 * KtvPlayState defines. Each public extension reads the current state, chooses the target with a
 * when over its type, and passes it to transitionTo. transitionTo stores the state, then fires
 * onNewMediaPlayerState when the full state changed and onNewSimpleMediaPlayerState when its
 * simplified kind changed. A move the current state does not support calls wrongStateLog and
 * returns null, leaving the stored state untouched. Implementers supply both atomic references,
 * and all three callbacks default to no-ops.
 */
package app.ktv.state

import com.galleza.common.xolmedia.media.SimplifiedPlayState
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType
import java.util.concurrent.atomic.AtomicReference

/**
 * 持有播放器状态，并负责状态之间的切换
 */
interface KtvPlayerStateOwner {
    fun onNewMediaPlayerState(newState: KtvPlayState) {}
    fun onNewSimpleMediaPlayerState(resourceId: String, newState: SimplifiedPlayState) {}
    fun wrongStateLog(oldState: KtvPlayState?) {}
    /**
     * Its initial value comes from the implementer; prepareResource treats null the same as
     * NotInitState.
     */
    val ktvPlayerState: AtomicReference<KtvPlayState>
    /**
     * Remembers the last simplified state reported, so a change between two states of the same
     * kind reports only the full state.
     */
    val lastSimplifiedState: AtomicReference<SimplifiedPlayState>

    object StateTransitions {
        // 切换到新状态，状态有变化时通知回调
        private fun transitionTo(owner: KtvPlayerStateOwner, newState: KtvPlayState): KtvPlayState {
            // Data-class equality decides this: setting Playing("a", X) while it is already stored
            // fires nothing, while Playing("a", Y) fires.
            if (owner.ktvPlayerState.get() != newState) {
                owner.ktvPlayerState.set(newState)
                owner.onNewMediaPlayerState(newState)
            }
            // Example: Playing("a") to Playing("b") fires only the full-state callback, since both
            // map to SimplifiedPlayState.Playing; Playing to Paused fires both.
            if (owner.lastSimplifiedState.get() != newState.simplifiedState) {
                owner.lastSimplifiedState.set(newState.simplifiedState)
                owner.onNewSimpleMediaPlayerState(when (newState) {
                    is KtvPlayState.Error -> newState.resourceId
                    // These two objects carry no resourceId, so the callback receives an empty
                    // string in its place.
                    KtvPlayState.InitState, KtvPlayState.NotInitState -> ""
                    is KtvPlayState.Paused -> newState.resourceId
                    is KtvPlayState.PlayEnd -> newState.resourceId
                    is KtvPlayState.PlayStart -> newState.resourceId
                    is KtvPlayState.Playing -> newState.resourceId
                    is KtvPlayState.ResourcePrepared -> newState.resourceId
                    is KtvPlayState.Stopped -> newState.resourceId
                }, newState.simplifiedState)
            }
            // Returns the argument even when nothing changed, so callers can pass the result on
            // directly.
            return newState
        }

        // Only Playing, Paused, Stopped and PlayEnd accept a new play type; any other state logs
        // and yields null.
        fun KtvPlayerStateOwner.changePlayType(playType: KtvPlayType): KtvPlayState? {
            val oldState = ktvPlayerState.get()
            val newState = when (oldState) {
                is KtvPlayState.Playing -> oldState.withPlayType(playType)
                is KtvPlayState.Paused -> oldState.withPlayType(playType)
                is KtvPlayState.Stopped -> oldState.withPlayType(playType)
                is KtvPlayState.PlayEnd -> oldState.withPlayType(playType)
                else -> {
                    wrongStateLog(oldState)
                    null
                }
            }?.let { transitionTo(this, it) }
            return newState
        }

        fun KtvPlayerStateOwner.postInit() {
            // postInit, postNotInit and postError check nothing and replace whatever state is
            // current.
            transitionTo(this, KtvPlayState.InitState)
        }

        fun KtvPlayerStateOwner.postNotInit() {
            transitionTo(this, KtvPlayState.NotInitState)
        }

        fun KtvPlayerStateOwner.postError(resourceId: String, errorCode: Int, errorMsg: String) {
            transitionTo(this, KtvPlayState.Error(resourceId, errorCode, errorMsg))
        }

        fun KtvPlayerStateOwner.prepareResource(resourceId: String): KtvPlayState? {
            val oldState = ktvPlayerState.get()
            // Any other state, including Error or Playing, is replaced by a fresh ResourcePrepared
            // for the given id.
            if (oldState == null || oldState == KtvPlayState.NotInitState) {
                // not init ignore
                wrongStateLog(oldState)
                return null
            }
            return transitionTo(this, KtvPlayState.ResourcePrepared(resourceId))
        }

        // Only ResourcePrepared uses the playType argument; Stopped and PlayEnd keep the play type
        // they already store.
        fun KtvPlayerStateOwner.startPlayback(playType: KtvPlayType): KtvPlayState? {
            val oldState = ktvPlayerState.get()
            val newState = when (oldState) {
                is KtvPlayState.ResourcePrepared -> oldState.toPlayStart(playType)
                is KtvPlayState.Stopped -> oldState.toPlayStart()
                is KtvPlayState.PlayEnd -> oldState.toPlayStart()
                // 暂不支持的状态
                else -> {
                    wrongStateLog(oldState)
                    null
                }
            }
            if (newState != null) {
                transitionTo(this, newState)
                return newState
            }
            return null
        }

        // Only Playing can end; the score is stored in the resulting PlayEnd.
        fun KtvPlayerStateOwner.playEnd(score: Int): KtvPlayState? {
            val oldState = ktvPlayerState.get()
            val newState = when (oldState) {
                is KtvPlayState.Playing -> oldState.toPlayEnd(score)
                // 暂不支持的状态
                else -> {
                    wrongStateLog(oldState)
                    null
                }
            }
            if (newState != null) {
                transitionTo(this, newState)
                return newState
            }
            return null
        }

        // Only Playing can be paused; the play type and resourceId carry over.
        fun KtvPlayerStateOwner.pause(): KtvPlayState? {
            val oldState = ktvPlayerState.get()
            val newState = when (oldState) {
                is KtvPlayState.Playing -> oldState.toPaused()
                // 暂不支持的状态
                else -> {
                    wrongStateLog(oldState)
                    null
                }
            }
            if (newState != null) {
                transitionTo(this, newState)
                return newState
            }
            return null
        }

        // playType is used only when leaving ResourcePrepared; PlayStart, Paused, Stopped and
        // PlayEnd resume with their stored type.
        fun KtvPlayerStateOwner.resume(playType: KtvPlayType): KtvPlayState? {
            val oldState = ktvPlayerState.get()
            val newState: KtvPlayState? = when (oldState) {
                is KtvPlayState.PlayStart -> oldState.toPlaying()
                is KtvPlayState.ResourcePrepared -> oldState.toPlaying(playType)
                is KtvPlayState.Paused -> oldState.toPlaying()
                is KtvPlayState.Stopped -> oldState.toPlaying()
                is KtvPlayState.PlayEnd -> oldState.toPlaying()
                // 暂不支持的状态
                else -> {
                    wrongStateLog(oldState)
                    null
                }
            }
            if (newState != null) {
                transitionTo(this, newState)
                return newState
            }
            return null
        }

        // Playing or Paused can stop, recording the score; every other state logs and returns
        // null.
        fun KtvPlayerStateOwner.stop(score: Int): KtvPlayState? {
            val oldState = ktvPlayerState.get()
            val newState = when (oldState) {
                is KtvPlayState.Playing -> oldState.toStopped(score)
                is KtvPlayState.Paused -> oldState.toStopped(score)
                // 暂不支持的状态
                else -> {
                    wrongStateLog(oldState)
                    null
                }
            }
            if (newState != null) {
                transitionTo(this, newState)
                return newState
            }
            return null
        }
    }
}
