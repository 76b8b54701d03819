package com.teltario.fjsh.base

import android.app.Application
import app.audio.VideoLinkController
import appcontext.AppContextHolder
import com.galleza.common.dynamicdomain.DynamicDomain
import com.galleza.common.xolmedia.xolbeauty.fu.FUBeautyEngineFactory
import com.galleza.common.xolmedia.xolproxy.live.IXoLLiveProxy
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegorecoder.ZegoRecorder
import com.quavatro.ingkee.mechanism.user.LoginManager
import component.AppComponent
import okhttp3.OkHttpClient

/**
 * The XoL media component: hands the media host and the Zego app id/sign to ZegoConfigProviderImpl,
 * which builds the 1v1 room (with the FaceUnity beauty engine), live proxy and recorder. The config
 * is made on first use, for the user signed in then, since the media host comes from the domain map.
 */
object XolMediaComponent : AppComponent() {

    private const val APP_NAME = "fjsh"

    // Zego app id and sign: placeholders, the Zego SDK here is a stand-in.
    private const val ZEGO_APP_ID = 0L
    private const val ZEGO_APP_SIGN = ""

    // The XoL media host (token, cloud config, heartbeat, audit, log task, sdk resource).
    private const val XOL_MEDIA_HOST_KEY = "kaiming_apm"

    private var application: Application? = null
    private val okHttpClient by lazy { OkHttpClient() }

    private var config: ZegoConfigProviderImpl? = null
    private var rtcRoom: VideoLinkController? = null
    private var recorder: ZegoRecorder? = null

    override fun onCreate(application: Application) {
        this.application = application
    }

    @Synchronized
    private fun config(): ZegoConfigProviderImpl? {
        val app = application ?: return null
        val userId = LoginManager.getUid().toString()
        val current = config
        if (current != null && current.userId == userId) return current
        val host = DynamicDomain.getDomain(XOL_MEDIA_HOST_KEY) ?: return null
        return ZegoConfigProviderImpl(
            app,
            APP_NAME,
            userId,
            host,
            okHttpClient,
            ZEGO_APP_ID,
            ZEGO_APP_SIGN,
            app.filesDir.absolutePath + "/zego",
        ).also {
            config = it
            rtcRoom = null
            recorder = null
            AppContextHolder.appConfig = it
        }
    }

    @Synchronized
    fun getRtcRoom(): VideoLinkController? {
        val config = config() ?: return null
        return rtcRoom ?: config.genVideoProxy(FUBeautyEngineFactory()).also { rtcRoom = it }
    }

    @Synchronized
    fun getRecorder(): ZegoRecorder? {
        val config = config() ?: return null
        return recorder ?: (config.genRecorder(null) as ZegoRecorder).also { recorder = it }
    }

    fun createLiveProxy(): IXoLLiveProxy? = config()?.genAnchorProxy(null)

    fun isInLinkRoom(): Boolean = rtcRoom?.isInRoom() == true
}
