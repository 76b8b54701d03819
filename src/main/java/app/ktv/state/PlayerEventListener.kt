/*
 * Callbacks a KTV player sends out: full and simplified state changes, loading state, and playback
 * progress in position and total duration.
 */
package app.ktv.state

import com.galleza.common.xolmedia.media.MediaPlayerLoadingState
import com.galleza.common.xolmedia.media.SimplifiedPlayState

/**
 * 播放器事件回调
 */
interface PlayerEventListener {
    fun onKtvPlayerState(newState: KtvPlayState)
    /**
     * 简化版播放器状态
     */
    fun onSimpleStateChanged(resourceId: String, newState: SimplifiedPlayState)

    /**
     * 播放器加载状态
     */
    fun onLoadingStateChanged(state: MediaPlayerLoadingState)

    /**
     * 播放器播放进度
     * @see onLoadingStateChanged
     * @see onSimpleStateChanged
     */
    fun onProgress(currPosition: Long, totalDuration: Long)
}
