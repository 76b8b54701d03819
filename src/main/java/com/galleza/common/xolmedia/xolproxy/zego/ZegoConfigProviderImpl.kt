/*
 * Creates the Zego-backed media components (live anchor proxy, audio link, player, recorder, video
 * link, chatroom and local room recorder) from one shared set of settings. Each of the seven gen*
 * factories first calls checkCloudConfig. That call hands the Zego and XolLogWriter log file paths
 * to XolLogPrinterManager, flushes it and starts an asynchronous cloud config refresh. The factory
 * then builds the component, passing this provider as its configuration. The secondary constructor
 * lets callers pass a raw appSign string, which it wraps in ZegoAuth.AppSign before delegating.
 */
package com.galleza.common.xolmedia.xolproxy.zego

import android.app.Application
import app.beauty.BeautyEngineFactory
import app.audio.AudioLinkListener
import app.audio.VideoLinkController
import app.result.LifecycleHooks
import app.result.Recorder2
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.log.XolLogWriter
import com.galleza.common.xolmedia.xolproxy.live.IXoLLiveProxy
import com.galleza.common.xolmedia.xolproxy.zego.chatroom.ZegoChatroomProxyImpl
import com.galleza.common.xolmedia.xolproxy.zego.live.ZegoLiveProxyImpl
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoAudioProxyImpl
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoVideoProxyImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoAuth
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor.CloudControlInterceptor
import com.galleza.common.xolmedia.xolproxy.zego.zegoplayer.ZegoPlayer
import com.galleza.common.xolmedia.xolproxy.zego.zegorecoder.ZegoLocalRoomRecorder
import com.galleza.common.xolmedia.xolproxy.zego.zegorecoder.ZegoRecorder
import player.Player
import core.AppConfig
import mediacontrol.ZegoVideoMediaControl as ChatroomBgmController
import okhttp3.OkHttpClient

/**
 * The primary constructor takes an already-built ZegoAuth. The properties are read by every
 * component it creates, because each one receives this instance.
 */
class ZegoConfigProviderImpl(
    override val application: Application,
    override val appName: String,
    override val userId: String,
    override val xolMediaHost: String,
    override val okHttpClient: OkHttpClient,
    val appId: Long,
    val zegoAuth: ZegoAuth,
    val zegoLogPath: String? = null,
    val zegoDomainHost: String? = null,
    val mediaConfig: ZegoConfig = ZegoConfig(),
) : AppConfig {

    /**
     *  -appId 申请的zego appId
     *  -appSign 申请的zego appSign(不提供Token)
     */
    constructor(
        application: Application,
        appName: String,
        userId: String,
        xolMediaHost: String,
        okHttpClient: OkHttpClient,
        appId: Long,
        appSign: String,
        zegoLogPath: String? = null,
        zegoDomainHost: String? = null,
        mediaConfig: ZegoConfig = ZegoConfig(),
    ) : this(
        application,
        appName,
        userId,
        xolMediaHost,
        okHttpClient,
        appId,
        ZegoAuth.AppSign(appSign),
        zegoLogPath,
        zegoDomainHost,
        mediaConfig
    )

    /**
     * Runs on every factory call, so creating several components repeats the writes, the flush and
     * the refresh. The log directory is zegoLogPath when it is non-null; otherwise it is the app's
     * external files directory, which Android returns as null when shared storage is unavailable.
     */
    private fun checkCloudConfig() {
        val dir = zegoLogPath ?: application.getExternalFilesDir(null)
            ?.absolutePath
        // When neither directory is available, the three Zego log files are skipped, but the
        // XolLogWriter file is still passed on if it exists.
        if (dir != null) {
            val log1 = "$dir/zegoavlog1.txt"
            val log2 = "$dir/zegoavlog2.txt"
            val log3 = "$dir/zegoavlog3.txt"
            XolLogPrinterManager.write(log1)
            XolLogPrinterManager.write(log2)
            XolLogPrinterManager.write(log3)
        }
        val xolLogFilePath = XolLogWriter.getLogFile()?.canonicalPath
        if (xolLogFilePath != null) {
            XolLogPrinterManager.write(xolLogFilePath)
        }
        // Flush runs after all paths are queued, and it runs even when no path was written.
        XolLogPrinterManager.flush()
        // The refresh is asynchronous, so the factory returns its component without waiting for
        // new cloud settings.
        CloudControlInterceptor.updateCouldConfigCacheAsync()
    }

    /**
     * A null beautyConfigProvider gives the proxy a null engine. Otherwise a new engine is created
     * per call, bound to this config.
     */
    override fun genAnchorProxy(beautyConfigProvider: BeautyEngineFactory?): IXoLLiveProxy {
        checkCloudConfig()
        return ZegoLiveProxyImpl(
            this,
            beautyConfigProvider?.createEngine(this)
        )
    }

    override fun genAudioProxy(): AudioLinkListener {
        checkCloudConfig()
        return ZegoAudioProxyImpl(this)
    }

    override fun genPlayer(): Player {
        checkCloudConfig()
        return ZegoPlayer(this)
    }

    /**
     * Unlike the anchor, video and chatroom factories, this one passes the beauty factory itself
     * rather than a created engine.
     */
    override fun genRecorder(beautyConfigProvider: BeautyEngineFactory?): Recorder2 {
        checkCloudConfig()
        return ZegoRecorder(
            this,
            beautyConfigProvider
        )
    }

    override fun genVideoProxy(beautyConfigProvider: BeautyEngineFactory?): VideoLinkController {
        checkCloudConfig()
        return ZegoVideoProxyImpl(
            this,
            beautyConfigProvider?.createEngine(this)
        )
    }

    /**
     * Not part of AppConfig, so callers need this concrete type to reach it.
     */
    fun genChatroomProxy(beautyConfigProvider: BeautyEngineFactory?): ChatroomBgmController {
        checkCloudConfig()
        return ZegoChatroomProxyImpl(
            this,
            beautyConfigProvider?.createEngine(this)
        )
    }

    /**
     * Like genRecorder, this passes the beauty factory itself rather than an engine.
     */
    fun genLocalRecorder(beautyConfigProvider: BeautyEngineFactory?): LifecycleHooks {
        checkCloudConfig()
        return ZegoLocalRoomRecorder(this, beautyConfigProvider)
    }

}
