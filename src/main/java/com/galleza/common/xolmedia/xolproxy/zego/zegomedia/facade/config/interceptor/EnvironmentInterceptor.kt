/*
 * Adapts the outgoing Zego publish config to the device and to live publish quality. intercept
 * first sets H.265 and hardware encoding from what the engine reports it supports. It then
 * overlays the degraded output-size/bitrate tier and capture-size tier currently stored, if any.
 * publisherQualityUpdate counts consecutive poor network or poor encode-rate reports in shared
 * atomic counters; after a long enough streak it moves the matching tier one step down and asks
 * ZegoConfigManager for a config refresh. linkStart and linkEnd clear both counters and tiers, so
 * each link begins without degradation.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoConfigManager
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoModifiedConfig
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.constants.ZegoVideoCodecBackend
import im.zego.zegoexpress.constants.ZegoVideoCodecID
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * @Description: Zego外部环境变更Interceptor
 */
object EnvironmentInterceptor : Interceptor {
    private const val TAG = "EnvironmentInterceptor"
    /**
     * Streak length for escalation; the network path fires at 6 consecutive reports, the encode
     * path only when the count exceeds 6, i.e. on the seventh.
     */
    private const val MAX_LOW_QUALITY_TIMES = 6 // 判定为低质量连续次数

    /**
     * Consecutive poor network/bitrate reports; any good report or a missing lastOutputConfig
     * zeroes it.
     */
    private val publisherLowNetQualityTimes by lazy { // 推流网络质量差次数计数
        AtomicInteger(0)
    }

    /**
     * Consecutive reports whose encode FPS fell too far below the target FPS; zeroed by any report
     * that is not low.
     */
    private val publisherLowEncodeQualityTimes by lazy { // 编码质量差次数计数
        AtomicInteger(0)
    }

    /**
     * Output tiers ordered from mildest (Low1) to harshest (Low4); publisherQualityUpdate steps
     * through them one at a time.
     */
    @Suppress("unused")
    sealed class LowNetQualityConfig(
        val videoWidth: Int,
        val videoHeight: Int,
        val videoBitrate: Int
    ) {
        // 400x800 @ 540
        object Low1 : LowNetQualityConfig(
            videoWidth = 400,
            videoHeight = 800,
            videoBitrate = 540
        )

        // 350x700, @ 420
        object Low2 : LowNetQualityConfig(
            videoWidth = 350,
            videoHeight = 700,
            videoBitrate = 420
        )

        // 250x500, @ 300
        object Low3 : LowNetQualityConfig(
            videoWidth = 250,
            videoHeight = 500,
            videoBitrate = 300
        )

        // 200x400, @ 180
        object Low4 : LowNetQualityConfig(
            videoWidth = 200,
            videoHeight = 400,
            videoBitrate = 180
        )

    }

    /**
     * Current network tier, or null when undegraded; written by publisherQualityUpdate and read by
     * intercept.
     */
    private val lowNetQualityConfig by lazy { // 满足条件的低网络质量配置
        AtomicReference<LowNetQualityConfig?>(null)
    }

    /**
     * Capture-size tiers, Low1 mildest to Low3 harshest, used when encoding cannot keep up.
     */
    @Suppress("unused")
    sealed class LowEncodeQualityConfig(
        val captureVideoWidth: Int,
        val captureVideoHeight: Int
    ) {
        // 540x960 采集
        object Low1 : LowEncodeQualityConfig(
            captureVideoWidth = 540,
            captureVideoHeight = 960
        )

        // 360x640 采集
        object Low2 : LowEncodeQualityConfig(
            captureVideoWidth = 360,
            captureVideoHeight = 640
        )

        // 270x480 采集
        object Low3 : LowEncodeQualityConfig(
            captureVideoWidth = 270,
            captureVideoHeight = 480
        )
    }

    /**
     * Current capture tier, or null when undegraded.
     */
    private val lowEncodeQualityConfig by lazy { // 满足条件的低编码质量配置
        AtomicReference<LowEncodeQualityConfig?>(null)
    }

    /**
     * Low when encode FPS is under 40% of the last requested FPS, e.g. target 15 gives threshold
     * 6, so 5 FPS is low and 6 is not; false if either side is null.
     */
    private fun isLowEncodeQuality(quality: ZegoPublishStreamQuality?): Boolean {
        val lastOutputConfig = ZegoConfigManager.lastOutputConfig
        return if (lastOutputConfig != null && quality != null) {
            lastOutputConfig.videoFps / 2.5f > quality.videoEncodeFPS
        } else {
            false
        }
    }

    /**
     * UNKNOWN is treated as poor along with BAD and DIE, while a null level counts as fine.
     */
    private fun isLowQuality(level: ZegoStreamQualityLevel?): Boolean {
        return when (level) {
            null, ZegoStreamQualityLevel.EXCELLENT -> false
            ZegoStreamQualityLevel.GOOD -> false
            ZegoStreamQualityLevel.MEDIUM -> false
            ZegoStreamQualityLevel.BAD -> true
            ZegoStreamQualityLevel.DIE -> true
            ZegoStreamQualityLevel.UNKNOWN -> true
        }
    }

    /**
     * Example: last requested bitrate 1200 gives threshold 400, so a measured 350 kbps counts as
     * low; null kbps or no output config yet means not low.
     */
    private fun isLowQualityVideoKbps(kbps: Double?): Boolean {
        val lastOutputConfig = ZegoConfigManager.lastOutputConfig
        return if (lastOutputConfig != null && kbps != null) {
            lastOutputConfig.videoBitrate / 3.0 > kbps // 实际码率小于期望码率的三分之一视为质量差
        } else {
            false
        }
    }

    /**
     * Clears both streak counters and both tiers, restoring the undegraded config on the next
     * intercept.
     */
    private fun reset() {
        publisherLowNetQualityTimes.set(0)
        lowNetQualityConfig.set(null)
        publisherLowEncodeQualityTimes.set(0)
        lowEncodeQualityConfig.set(null)
    }

    override fun linkStart() {
        reset()
    }

    override fun linkEnd() {
        reset()
    }

    /**
     * Applies device codec capabilities first, then the stored tiers, each as a copy layered on
     * the previous output; with no engine only the tier overlays apply.
     */
    override fun intercept(input: ZegoModifiedConfig): ZegoModifiedConfig {
        var output = input
        val engine = ZegoExpressEngine.getEngine()
        if (engine != null) {
            val supportH265Encode = engine.isVideoEncoderSupported(ZegoVideoCodecID.H265)
            val supportH265Decode = engine.isVideoDecoderSupported(ZegoVideoCodecID.H265)
            val supportH265HwEncode =
                engine.isVideoEncoderSupported(ZegoVideoCodecID.H265, ZegoVideoCodecBackend.HARDWARE) != 0
            val supportH265HwDecode =
                engine.isVideoDecoderSupported(ZegoVideoCodecID.H265, ZegoVideoCodecBackend.HARDWARE) != 0
            XolLogPrinterManager.instance.debug(
                TAG,
                "H265 编解码支持情况: supportH265Encode=$supportH265Encode, supportH265Decode=$supportH265Decode, " +
                        "supportH265HwEncode=$supportH265HwEncode, supportH265HwDecode=$supportH265HwDecode"
            )
            // H.265 stays off whenever the input did not ask for it, regardless of device support.
            if (!input.videoEncodeH265) {
                output = input.copy(
                    videoEncodeH265 = false
                )
            } else {
                // H.265 is kept only if the encoder supports it; hardware encoding then follows
                // H.265 hardware support, otherwise the input's hardwareEncode is kept.
                output = output.copy(
                    videoEncodeH265 = supportH265Encode,
                    hardwareEncode = if (supportH265Encode) {
                        supportH265HwEncode
                    } else {
                        input.hardwareEncode
                    }
                )
            }
        }

        // Network tier overrides output width, height and bitrate from the input.
        lowNetQualityConfig.get()?.let {
            XolLogPrinterManager.instance.warn(
                TAG,
                "加载弱网配置: $it"
            )
            output = output.copy(
                videoWidth = it.videoWidth,
                videoHeight = it.videoHeight,
                videoBitrate = it.videoBitrate
            )
        }

        // Capture tier overrides only capture size, so it stacks independently with the network
        // tier.
        lowEncodeQualityConfig.get()?.let {
            output = output.copy(
                captureVideoWidth = it.captureVideoWidth,
                captureVideoHeight = it.captureVideoHeight
            )
        }

        return output
    }

    fun playerQualityUpdate(
        update: ZegoFacadeEvent.PlayerQualityUpdate,
        zegoFacade: ZegoFacade
    ) {
        // 观众端暂不处理
    }

    /**
     * Called per publisher quality report; runs the network and encode streak checks independently
     * and requests at most one refresh per call.
     */
    fun publisherQualityUpdate(
        update: ZegoFacadeEvent.PublisherQualityUpdate,
        zegoFacade: ZegoFacade
    ) {
        // With the camera off, no report changes counters or tiers.
        if (!zegoFacade.isEnableCamera) return
        val lastOutputConfig = ZegoConfigManager.lastOutputConfig
        var forceUpdate = false

        // Either a poor level or a bitrate below a third of the requested one counts toward the
        // network streak.
        if (isLowQuality(update.quality?.level) || isLowQualityVideoKbps(update.quality?.videoKBPS)) {
            if (lastOutputConfig != null) {
                XolLogPrinterManager.instance.warn(
                    TAG,
                    "检测到推流网络质量差: quality=${update.quality?.level}, requestVideoKbps: ${lastOutputConfig.videoBitrate}, realVideoKbps: ${update.quality?.videoKBPS}"
                )
                val times = publisherLowNetQualityTimes.addAndGet(1)
                XolLogPrinterManager.instance.warn(
                    TAG,
                    "推流网络质量差连续埋点次数: $times"
                )
                // After 6 consecutive poor reports the tier escalates and the counter restarts, so
                // each further step needs another 6.
                if (times >= MAX_LOW_QUALITY_TIMES) {
                    forceUpdate = true
                    // Escalation path: null → Low1 → Low2 → Low3 → Low4, and Low4 stays at Low4.
                    var config: LowNetQualityConfig = LowNetQualityConfig.Low1
                    lowNetQualityConfig.get().let {
                        if (it == LowNetQualityConfig.Low1) {
                            config = LowNetQualityConfig.Low2
                        } else if (it == LowNetQualityConfig.Low2) {
                            config = LowNetQualityConfig.Low3
                        } else if (it == LowNetQualityConfig.Low3) {
                            config = LowNetQualityConfig.Low4
                        } else if (it == LowNetQualityConfig.Low4) {
                            // 已达到最差网络配置
                            config = LowNetQualityConfig.Low4
                        }
                    }
                    XolLogPrinterManager.instance.warn(
                        TAG,
                        "达到连续网络质量差${MAX_LOW_QUALITY_TIMES}次，" +
                                "lowQualityConfig: width=${config.videoWidth}, " +
                                "height=${config.videoHeight}, " +
                                "videoBitrate=${config.videoBitrate}"
                    )
                    lowNetQualityConfig.set(config)
                    publisherLowNetQualityTimes.set(0)
                }
            } else {
                // 还未初始化完毕
                publisherLowNetQualityTimes.set(0)
            }
        } else {
            publisherLowNetQualityTimes.set(0)
        }

        // Evaluated regardless of the network result, so both tiers can step down in the same
        // report.
        if (isLowEncodeQuality(update.quality) &&
            lastOutputConfig != null
        ) {
            XolLogPrinterManager.instance.warn(
                TAG,
                "检测到编码质量差: " +
                        "Fps=${update.quality?.videoEncodeFPS}, " +
                        "targetFps=${lastOutputConfig.videoFps}"
            )
            val times = publisherLowEncodeQualityTimes.addAndGet(1)
            XolLogPrinterManager.instance.warn(
                TAG,
                "编码质量差次数: $times"
            )
            // Escalation path: null → Low1 → Low2 → Low3, and Low3 repeats; the counter restarts
            // after each step.
            if (times > MAX_LOW_QUALITY_TIMES) {
                forceUpdate = true
                val lastLowQuality = lowEncodeQualityConfig.get()
                val toLoadQuality = when (lastLowQuality) {
                    null -> LowEncodeQualityConfig.Low1
                    LowEncodeQualityConfig.Low1 -> LowEncodeQualityConfig.Low2
                    LowEncodeQualityConfig.Low2 -> LowEncodeQualityConfig.Low3
                    // 已达到最差质量配置
                    LowEncodeQualityConfig.Low3 -> LowEncodeQualityConfig.Low3
                }

                XolLogPrinterManager.instance.warn(
                    TAG,
                    "达到连续编码质量差${MAX_LOW_QUALITY_TIMES}次, " +
                            "加载配置: " +
                            "captureWidth=${toLoadQuality.captureVideoWidth}, " +
                            "captureHeight: ${toLoadQuality.captureVideoHeight}"
                )

                lowEncodeQualityConfig.set(toLoadQuality)
                publisherLowEncodeQualityTimes.set(0)
            }
        } else {
            publisherLowEncodeQualityTimes.set(0)
        }

        // Refresh is requested only when a tier was just set, even if it is unchanged at the
        // harshest level.
        if (forceUpdate) {
            ZegoConfigManager.requestRefreshConfig()
        }
    }
}
