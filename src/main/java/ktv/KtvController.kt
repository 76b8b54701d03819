/*
 * Declares the KTV operations an implementation has to provide. Start, play, pause and stop each
 * come as a pair: a no-argument form and one taking isPublish. Every setter for listeners,
 * renderers and the event callback takes a nullable value, and the lyrics and pitch renderers can
 * be read back.
 */
package ktv

import app.ktv.state.KtvPlayState
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType

/**
 * KTV singing in a link: the song, playback control, volumes, lyrics/pitch renderers, scores,
 * and the hooks a link proxy calls around its start and stop. The isPublish forms also tell the
 * other members of the room.
 */
interface KtvController {
    fun isKtvPlaying(): Boolean
    fun isKtvPaused(): Boolean
    fun isKtvStopped(): Boolean
    fun getKtvPlayerState(): KtvPlayState
    fun getKtvSongId(): String
    fun getKtvPosition(): Long
    fun setKtvPlayVolume(playerVolume: Int)
    fun getKtvPlayVolume(): Int
    fun setKtvPublishVolume(publishVolume: Int)
    fun getKtvPublishVolume(): Int
    fun setKtvDownloadSongListener(listener: KtvDownloadSongListener?)
    fun setKtvEventListener(onKtvEventListener: ((Any) -> Unit)?)
    /**
     * There are two ways to begin: startKtvRemote takes a share token, startKtvLocal takes a song
     * id, and both also take the play type.
     */
    fun startKtvRemote(shareToken: String, ktvPlayType: KtvPlayType)
    fun startKtvLocal(songId: String, ktvPlayType: KtvPlayType)
    fun ktvPlayStart()
    fun ktvPlayStart(isPublish: Boolean)
    fun ktvPlay()
    fun ktvPlay(isPublish: Boolean)
    fun ktvPause()
    fun ktvPause(isPublish: Boolean)
    fun ktvStop()
    fun ktvStop(isPublish: Boolean)
    fun ktvSeek(position: Long)
    fun setKtvSongPlayListener(listener: KtvSongPlayListener?)
    /**
     * Unlike the paired actions, the play type is set only with an explicit isPublish flag.
     */
    fun setKtvPlayType(playType: KtvPlayType, isPublish: Boolean)
    fun getKtvPlayType(): KtvPlayType
    fun setKtvLyricsRender(lyricsRender: KtvLyricsRender?)
    fun getKtvLyricsRender(): KtvLyricsRender?
    fun getKtvHighlightSegment(): KtvHighlightSegment?
    fun setKtvPitchRender(pitchRender: KtvPitchRender?)
    fun getKtvPitchRender(): KtvPitchRender?
    fun getKtvAverageScore(): Int
    fun getKtvScore(): Int
    fun getKtvDuration(): Long
    /**
     * The sing offset, like calculateKtvStartSingOffset, is a nullable Long, so callers must
     * handle a missing value.
     */
    fun getKtvSingOffset(): Long?
    fun beforeKtvStartLink()
    fun afterKtvStartLink()
    fun beforeKtvStopLink()
    fun afterKtvStopLink()
    /**
     * This general volume stands beside the separate play and publish volume pairs above.
     */
    fun setKtvVolume(volume: Int)
    fun getKtvVolume(): Int
    fun calculateKtvStartSingOffset(): Long?
}
