package bgm

import app.ktv.state.PlayerEventListener

/**
 * Background music played into a link: source, playback control, volume, and the hooks a link
 * proxy calls around its start and stop.
 */
interface BgmDecorator {
    fun setupBgmSource(source: String)
    fun bgmPlayStart()
    fun bgmPlay()
    fun bgmPause()
    fun bgmStop()
    fun isBgmPlaying(): Boolean
    fun isBgmStopped(): Boolean
    fun isBgmPaused(): Boolean
    fun getBgmProgress(): Long
    fun getBgmDuration(): Long
    fun setBgmLoopPlay(active: Boolean)
    fun setBgmVolume(volume: Int)
    fun getBgmVolume(): Int
    fun setBgmListener(listener: PlayerEventListener?)
    fun bgmSeekTo(time: Long)
    fun enableBgmAux(enable: Boolean)
    fun beforeBgmStartLink()
    fun afterBgmStartLink()
    fun beforeBgmStopLink()
    fun afterBgmStopLink()
}
