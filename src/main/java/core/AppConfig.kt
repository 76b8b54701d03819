/*
 * Supplies the media layer with the host app's Application, name, user id, media host and
 * OkHttpClient, and builds its anchor, audio, player, recorder and video objects through the gen
 * factories; the anchor, recorder and video factories take a BeautyEngineFactory that may be null.
 */
package core

import android.app.Application
import app.audio.AudioLinkListener
import app.audio.VideoLinkController
import app.beauty.BeautyEngineFactory
import app.result.Recorder2
import com.galleza.common.xolmedia.xolproxy.live.IXoLLiveProxy
import okhttp3.OkHttpClient
import player.Player

/**
 * The app's settings for the media layer and the factory of its proxies.
 */
interface AppConfig {
    val application: Application
    val appName: String
    val userId: String
    val xolMediaHost: String
    val okHttpClient: OkHttpClient

    fun genAnchorProxy(beautyConfigProvider: BeautyEngineFactory?): IXoLLiveProxy
    fun genAudioProxy(): AudioLinkListener
    fun genPlayer(): Player
    fun genRecorder(beautyConfigProvider: BeautyEngineFactory?): Recorder2
    fun genVideoProxy(beautyConfigProvider: BeautyEngineFactory?): VideoLinkController
}
