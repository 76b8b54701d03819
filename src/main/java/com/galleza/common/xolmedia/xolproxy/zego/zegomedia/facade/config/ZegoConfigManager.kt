/*
 * Builds a ZegoModifiedConfig from a facade's media settings, runs it through a chain of
 * interceptors, and pushes the result to the ZegoExpressEngine singleton. updateZegoConfig stores
 * the raw input and a weak reference to the facade, so requestRefreshConfig can run the same input
 * through the chain again later. The last input and the last applied output are held in
 * AtomicReferences, and an output is applied only when it differs from the previous one. linkStart
 * and linkEnd are forwarded to every interceptor, and linkEnd also clears the stored input, output
 * and facade.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor.CloudControlInterceptor
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor.Interceptor
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoVideoCodecID
import im.zego.zegoexpress.entity.ZegoAudioConfig
import im.zego.zegoexpress.entity.ZegoVideoConfig
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

internal object ZegoConfigManager {
    private const val TAG = "ZegoConfigManager"
    /**
     * Interceptors run in list order, each receiving the previous one's output; the list holds
     * only CloudControlInterceptor.
     */
    private val interceptors: List<Interceptor> by lazy {
        listOf(
            CloudControlInterceptor
        )
    }
    val lastInputConfig: ZegoModifiedConfig?
        get() = lastInputConfigRef.get()
    private val lastInputConfigRef: AtomicReference<ZegoModifiedConfig?> by lazy {
        AtomicReference<ZegoModifiedConfig?>(null)
    }
    val lastOutputConfig: ZegoModifiedConfig?
        get() = lastOutputConfigRef.get()
    private val lastOutputConfigRef: AtomicReference<ZegoModifiedConfig?> by lazy {
        AtomicReference<ZegoModifiedConfig?>(null)
    }

    /**
     * Held weakly so this process-wide object does not keep a facade alive; get() returns null
     * once the facade has been collected.
     */
    private var lastUpdateZegoFacade: WeakReference<ZegoFacade>? = null

    /**
     * 应用多媒体配置
     */
    fun applyConfig(config: ZegoModifiedConfig, facade: ZegoFacade?) {
        // When getEngine returns null, nothing is applied and only a warning is logged.
        val engine = ZegoExpressEngine.getEngine()
        if (engine != null) {
            XolLogPrinterManager.instance.debug(TAG, "设置多媒体配置: $config")
            engine.setVideoConfig(
                ZegoVideoConfig().also {
                    it.setVideoBitrate(config.videoBitrate)
                    it.setVideoFPS(config.videoFps)
                    it.setEncodeResolution(config.videoWidth, config.videoHeight)
                    it.setCaptureResolution(config.captureVideoWidth, config.captureVideoHeight)
                    // H.265 is requested only when videoEncodeH265 is true; otherwise the engine's
                    // default codec is used.
                    it.codecID =
                        if (config.videoEncodeH265) ZegoVideoCodecID.H265 else ZegoVideoCodecID.DEFAULT
                }
            )
            engine.enableH265EncodeFallback(true) // 降级到h264
            engine.setAudioConfig(
                ZegoAudioConfig().also {
                    it.bitrate = config.audioBitrate
                    it.codecID = config.audioCodecID
                }
            )
            engine.enableHardwareDecoder(config.hardwareDecode)
            engine.enableHardwareEncoder(config.hardwareEncode)
            // Skipped when facade is null, for example on a refresh whose facade has been
            // collected, so the beauty state stays as it was.
            facade?.beautyProxy?.setEnabled(config.enableBeauty)
            // Echo cancellation and noise suppression are switched on with every apply, whatever
            // the config says.
            engine.enableAEC(true)
            engine.enableANS(true)
        } else {
            XolLogPrinterManager.instance.warn(TAG, "设置多媒体配置失败，ZegoEngine 为空.")
        }
    }

    /**
     * 链接结束
     */
    fun linkEnd() {
        interceptors.forEach { it.linkEnd() }
        // Clearing the last output means the first update after the next link can never match it,
        // so that update is always applied.
        lastInputConfigRef.set(null)
        lastOutputConfigRef.set(null)
        lastUpdateZegoFacade = null
    }

    /**
     * 链接开始
     */
    fun linkStart() {
        interceptors.forEach { it.linkStart() }
    }

    /**
     * 请求刷新配置
     */
    fun requestRefreshConfig() {
        // Replays the last raw input through the interceptors, so a changed interceptor result can
        // reach the engine without the caller rebuilding the config.
        lastInputConfig?.let {
            XolLogPrinterManager.instance.debug(TAG, "请求多媒体配置刷新.")
            updateZegoConfig(lastUpdateZegoFacade?.get(), it)
        } ?: XolLogPrinterManager.instance.debug(TAG, "请求刷新多媒体配置失败，上次的 config 为空.")
    }

    /**
     * 更新多媒体配置
     */
    fun updateZegoConfig(zegoFacade: ZegoFacade) {
        // pushToCdn and pullFromCdn both follow cdnConfig being present; enableBeauty follows
        // beautyProxy being present.
        updateZegoConfig(
            zegoFacade,
            ZegoModifiedConfig(
                audioBitrate = zegoFacade.mediaConfig.audioBitrate,
                audioCodecID = zegoFacade.mediaConfig.audioCodecID,
                videoBitrate = zegoFacade.mediaConfig.videoBitrate,
                videoWidth = zegoFacade.mediaConfig.videoWidth,
                videoHeight = zegoFacade.mediaConfig.videoHeight,
                videoFps = zegoFacade.mediaConfig.videoFps,
                videoEncodeH265 = zegoFacade.mediaConfig.videoEncodeH265,
                hardwareDecode = zegoFacade.mediaConfig.hardwareDecode,
                hardwareEncode = zegoFacade.mediaConfig.hardwareEncode,
                pushToCdn = zegoFacade.mediaConfig.cdnConfig != null,
                pullFromCdn = zegoFacade.mediaConfig.cdnConfig != null,
                enableBeauty = zegoFacade.beautyProxy != null,
                captureVideoWidth = zegoFacade.mediaConfig.captureVideoWidth,
                captureVideoHeight = zegoFacade.mediaConfig.captureVideoHeight,
            )
        )
    }

    /**
     * 更新多媒体配置
     */
    fun updateZegoConfig(zegoFacade: ZegoFacade?, inputConfig: ZegoModifiedConfig,) {
        // A null facade leaves the stored reference unchanged, so later refreshes still target the
        // earlier facade.
        if (zegoFacade != null) {
            lastUpdateZegoFacade = WeakReference(zegoFacade)
        }
        // The input is stored before interception, so a refresh starts from the raw values and not
        // from an already intercepted result.
        lastInputConfigRef.set(inputConfig) // 输入的 config
        var currConfig = inputConfig
        interceptors.forEach {
            currConfig = it.intercept(currConfig)
        }
        // Compared with equals against the last applied output; when they match, the engine is not
        // touched.
        if (lastOutputConfig != currConfig) {
            // Output is recorded only when an engine exists, so a call made before the engine is
            // created does not block a later identical config from being applied.
            if (ZegoExpressEngine.getEngine() != null) {
                lastOutputConfigRef.set(currConfig) // 输出的 config
            }
            // This call still runs without an engine, and in that case applyConfig only logs a
            // warning.
            applyConfig(currConfig, zegoFacade)
        }
    }
}
