/*
 * Records from a local single-user Zego room. The facade is built lazily from the config provider,
 * with an optional beauty engine, default audio devices and this object as lifecycle hooks. Engine
 * creation and teardown from IZegoSingleUserRoom are wrapped in the decorator's before and after
 * recorder-link steps. Recording calls and observers are forwarded to that decorator.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegorecoder

import app.beauty.BeautyEngineFactory
import app.result.LifecycleHooks
import app.result.LoadResult
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.utils.ZegoFillCanvas
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoMediaDevicesConfig
import com.galleza.common.xolmedia.xolrecorder.RecordType
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoScenario
import java.util.concurrent.atomic.AtomicBoolean

/**
 * zego local room engine recorder.
 */
class ZegoLocalRoomRecorder constructor(
    override val configProvider: ZegoConfigProviderImpl,
    private val beautyConfig: BeautyEngineFactory? = null
) : IZegoSingleUserRoom, LifecycleHooks {
    override val zegoFacade: ZegoFacade by lazy {
        ZegoFacade(
            configProvider.mediaConfig,
            configProvider.appId,
            configProvider.zegoAuth,
            configProvider.application,
            configProvider.zegoLogPath,
            configProvider.zegoDomainHost,
            beautyConfig?.createEngine(configProvider),
            ZegoMediaDevicesConfig.defaultAudioMediaDevicesConfig,
            // recorder link lifecycle callbacks
            this,
            ZegoScenario.DEFAULT
        )

    }

    /**
     * Reading zegoFacade here forces the lazy facade to be built during construction, so the
     * decorator and this room share one facade.
     */
    private val zegoRecorderDecorator = ZegoRecorderDecorator(zegoFacade)
    override fun createEngine() {
        zegoRecorderDecorator.beforeStartRecorderLink()
        super.createEngine()
        // This runs after super.createEngine has had the chance to create the engine. If getEngine
        // still returns null, the preview is skipped.
        ZegoExpressEngine.getEngine()?.startPreview(ZegoFillCanvas(null))
        zegoRecorderDecorator.afterStartRecorderLink()
    }

    override fun destroyEngine(reason: String?) {
        zegoRecorderDecorator.beforeStopRecorderLink()
        super.destroyEngine(reason)
        zegoRecorderDecorator.afterStopRecorderLink()
    }

    /**
     * Starts false so that the first createEngine passes the compareAndSet in the interface.
     */
    override val zegoEngineState: AtomicBoolean = AtomicBoolean(false)


    /**
     * This and the following overrides come from LifecycleHooks and all delegate to the decorator
     * unchanged.
     */
    override fun isRecording(): Boolean {
        return zegoRecorderDecorator.isRecording()
    }

    override fun startRecorde(saveFile: String, recordType: RecordType) {
        zegoRecorderDecorator.startRecorde(saveFile, recordType)
    }

    override fun stopRecorde() {
        zegoRecorderDecorator.stopRecorde()
    }

    override fun setRecordProgressObserver(observer: ((Long) -> Unit)?) {
        zegoRecorderDecorator.setRecordProgressObserver(observer)
    }

    override fun setRecorderEventObserver(observer: ((LoadResult) -> Unit)?) {
        zegoRecorderDecorator.setRecorderEventObserver(observer)
    }
}
