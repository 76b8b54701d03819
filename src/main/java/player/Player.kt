/*
 * Layers play-state helpers over KtvPlayerStateOwner; an implementation adds only destroyEngine
 * and stop. Each helper calls one state transition of the owner. The helpers that return a
 * KtvPlayState fall back to the owner's current ktvPlayerState when the transition yields null, so
 * callers always get a state back.
 */
package player

import app.ktv.state.KtvPlayState
import app.ktv.state.KtvPlayerStateOwner
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.changePlayType
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.pause
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.playEnd
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.postError
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.postInit
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.postNotInit
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.prepareResource
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.resume
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.startPlayback
import app.ktv.state.KtvPlayerStateOwner.StateTransitions.stop
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType

/**
 * A media player driven through the KTV play-state machine.
 */
interface Player : KtvPlayerStateOwner {
    fun destroyEngine()
    fun initState() = postInit()
    /**
     * For example, when prepareResource gives null, the caller receives the state the player
     * already had instead of null.
     */
    fun resPreparedState(resId: String): KtvPlayState = prepareResource(resId) ?: ktvPlayerState.get()
    fun setPlayTypeState(type: KtvPlayType): KtvPlayState = changePlayType(type) ?: ktvPlayerState.get()
    fun playStartState(type: KtvPlayType): KtvPlayState = startPlayback(type) ?: ktvPlayerState.get()
    fun playState(type: KtvPlayType): KtvPlayState = resume(type) ?: ktvPlayerState.get()
    fun pauseState(): KtvPlayState = pause() ?: ktvPlayerState.get()
    fun stopState(resId: Int): KtvPlayState = stop(resId) ?: ktvPlayerState.get()
    fun playEndState(resId: Int): KtvPlayState = playEnd(resId) ?: ktvPlayerState.get()
    /**
     * Unlike the helpers above, the error and not-init helpers return whatever the transition
     * gives, with no fallback.
     */
    fun errorState(resId: String, errCode: Int, errMsg: String) = postError(resId, errCode, errMsg)
    fun notInitState() = postNotInit()
    fun stop()
}
