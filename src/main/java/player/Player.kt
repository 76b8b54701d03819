package player

import app.ktv.state.KtvPlayState
import app.ktv.state.KtvPlayerStateOwner
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType

/**
 * A media player driven through the KTV play-state machine.
 */
interface Player : KtvPlayerStateOwner {
    fun destroyEngine()
    fun initState()
    fun resPreparedState(resId: String): KtvPlayState
    fun setPlayTypeState(type: KtvPlayType): KtvPlayState
    fun playStartState(type: KtvPlayType): KtvPlayState
    fun playState(type: KtvPlayType): KtvPlayState
    fun pauseState(): KtvPlayState
    fun stopState(resId: Int): KtvPlayState
    fun playEndState(resId: Int): KtvPlayState
    fun errorState(resId: String, errCode: Int, errMsg: String)
    fun notInitState()
    fun stop()
}
