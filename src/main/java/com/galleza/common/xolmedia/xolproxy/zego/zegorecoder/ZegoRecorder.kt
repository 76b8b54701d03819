/*
 * Adapts a Zego Express engine to the Recorder2 interface. A lazily built ZegoFacade does the
 * device, preview and recording work, while this class checks an engine-created flag before each
 * control call and turns Zego data-record callbacks into LoadResult events and duration updates.
 * createEngine must run first: before it, and after destroyEngine, the control methods only log a
 * warning. Progress callbacks store the latest duration, and a later SUCCESS state reports it in
 * LoadResult.Finished. Observers sit in atomic references so they can be replaced or cleared apart
 * from the callbacks that read them.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegorecoder

import android.view.TextureView
import app.beauty.BeautyEngine
import app.beauty.BeautyEngineFactory
import app.result.LoadResult
import app.result.Recorder2
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoMediaDevicesConfig
import com.galleza.common.xolmedia.xolrecorder.RecordType
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler
import im.zego.zegoexpress.constants.ZegoDataRecordState
import im.zego.zegoexpress.constants.ZegoDataRecordType
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoDataRecordConfig
import im.zego.zegoexpress.entity.ZegoDataRecordProgress
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * **描述:** Zego SDK Recorder 实现。
 *
 * @see Recorder2
 */
@Suppress("SpellCheckingInspection")
class ZegoRecorder(val configProvider: ZegoConfigProviderImpl, val beautyProxyProvider: BeautyEngineFactory?) : Recorder2 {

    /**
     * Built on first access, which may be a getter call before createEngine; the beauty engine is
     * created from the factory only when one was supplied, otherwise null is passed.
     */
    private val zegoFacade: ZegoFacade by lazy {
        ZegoFacade(
            configProvider.mediaConfig,
            configProvider.appId,
            configProvider.zegoAuth,
            configProvider.application,
            configProvider.zegoLogPath,
            configProvider.zegoDomainHost,
            beautyProxy = this.beautyProxyProvider?.createEngine(configProvider),
            mediaDevicesConfig = ZegoMediaDevicesConfig.defaultAudioMediaDevicesConfig,
            owner = this,
            zegoScenario = ZegoScenario.DEFAULT,
        )
    }

    private val eventObserver: AtomicReference<((LoadResult) -> Unit)?> by lazy {
        AtomicReference(null)
    }

    /**
     * Registered with the engine in createEngine and detached in destroyEngine, so events reach
     * the observers only while the engine is marked as created.
     */
    private val internalEventHandler: IZegoDataRecordEventHandler by lazy {
        object : IZegoDataRecordEventHandler() {

            /**
             * A null progress or null duration is skipped; otherwise the duration is stored before
             * the observer is told, so a following SUCCESS event can report it.
             */
            override fun onCapturedDataRecordProgressUpdate(
                progress: ZegoDataRecordProgress?,
                config: ZegoDataRecordConfig?,
                channel: ZegoPublishChannel?,
            ) {
                super.onCapturedDataRecordProgressUpdate(progress, config, channel)
                progress?.duration?.let {
                    lastRecordDuration.set(it)
                    progressObserver.get()?.invoke(it)
                }
            }

            override fun onCapturedDataRecordStateUpdate(
                state: ZegoDataRecordState?,
                errorCode: Int,
                config: ZegoDataRecordConfig?,
                channel: ZegoPublishChannel?,
            ) {
                super.onCapturedDataRecordStateUpdate(state, errorCode, config, channel)

                XolLogPrinterManager.debug(TAG, "录制回调: state -> $state, errorCode -> $errorCode")
                // Only a zero error code with a non-null state counts as a normal update; a
                // non-zero code, or a null state even with code 0, becomes LoadResult.Error
                // carrying that code.
                if (errorCode == 0 && state != null) {
                    when (state) {
                        ZegoDataRecordState.RECORDING -> eventObserver.get()?.invoke(LoadResult.Idle)
                        ZegoDataRecordState.SUCCESS   -> {
                            // Reports the duration from the most recent progress update, for
                            // example Finished(5000) if the last tick carried 5000, or Finished(0)
                            // if no tick arrived since startRecorde reset it.
                            eventObserver.get()?.invoke(LoadResult.Finished(lastRecordDuration.get()))
                        }
                        else                          -> {
                            // NONE
                        }
                    }
                } else {
                    eventObserver.get()?.invoke(LoadResult.Error(errorCode, "录制出错."))
                }
            }

        }
    }

    /**
     * Holds the duration of the current recording; written by progress callbacks and reset to zero
     * by startRecorde.
     */
    private val lastRecordDuration: AtomicLong by lazy {
        AtomicLong(0)
    }

    private val progressObserver: AtomicReference<((Long) -> Unit)?> by lazy {
        AtomicReference(null)
    }
    /**
     * True between a successful createEngine and the matching destroyEngine; compareAndSet on it
     * makes repeated create or destroy calls do nothing beyond a warning.
     */
    private val isCreatedEngine: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    /**
     * Runs the action only while the engine is marked as created and returns that flag, so every
     * control method below becomes a logged no-op outside that window.
     */
    private fun assertEngineState(action: (() -> Unit)?): Boolean {
        return if (isCreatedEngine.get()) {
            action?.invoke()
            true
        } else {
            XolLogPrinterManager.warn(TAG, "引擎已经销毁")
            false
        }
    }

    /**
     * Only the call that flips the flag from false to true builds the engine, starts a preview on
     * an empty canvas and attaches the record handler, in that order; getEngine() is null-checked,
     * so those steps are skipped if no engine exists.
     */
    override fun createEngine() {
        ZegoFacade.exeZegoOption {
            if (isCreatedEngine.compareAndSet(false, true)) {
                // 配置Zego引擎
                zegoFacade.getOrCreateZegoEngine()
                // 开启预览
                ZegoExpressEngine.getEngine()?.startPreview(ZegoCanvas(null))
                // 设置录制事件监听
                ZegoExpressEngine.getEngine()?.setDataRecordEventHandler(internalEventHandler)
                XolLogPrinterManager.debug(TAG, "创建 Zego 引擎")
            } else {
                XolLogPrinterManager.warn(TAG, "Zego 引擎已经创建，请勿重复创建.")
            }
        }
    }

    /**
     * resetDeviceConfig runs on every call, even when the engine is already destroyed; observers
     * are cleared here, so callers must set them again after creating the engine anew.
     */
    override fun destroyEngine() {
        ZegoFacade.exeZegoOption {
            // 重置参数
            zegoFacade.resetDeviceConfig()

            if (isCreatedEngine.compareAndSet(true, false)) {
                ZegoExpressEngine.getEngine()?.setDataRecordEventHandler(null)
                eventObserver.set(null)
                progressObserver.set(null)

                zegoFacade.stop()
                XolLogPrinterManager.debug(TAG, "销毁引擎.")
            } else {
                XolLogPrinterManager.warn(TAG, "引擎已经销毁，请勿重复销毁")
            }
        }
    }

    /**
     * Like the other control methods, this goes through exeZegoOption and then the created-flag
     * check before reaching the facade.
     */
    override fun enableCamera(enable: Boolean) {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "开启摄像头: $enable")
                zegoFacade.enableCamera(enable)
            }
        }
    }

    override fun enableHeadphoneMonitor(enable: Boolean) {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "开启耳反: $enable")
                zegoFacade.enableHeadphoneMonitor(enable)
            }
        }
    }

    /**
     * The getters read facade state directly without the created-flag check, and the first of them
     * to run builds the facade.
     */
    override fun getBeautyProxy(): BeautyEngine? {
        return zegoFacade.beautyProxy
    }

    override fun getCameraMirrorModel(): CameraMirrorMode {
        return zegoFacade.cameraMirrorMode
    }

    override fun isEnableCamera(): Boolean {
        return zegoFacade.isEnableCamera
    }

    override fun isEnableHeadphoneMonitor(enable: Boolean): Boolean {
        return zegoFacade.isEnableHeadphoneMonitor
    }

    override fun isMuteMicrophone(): Boolean {
        return zegoFacade.isMuteMicrophone
    }

    override fun isRecording(): Boolean {
        return zegoFacade.isRecording
    }

    override fun isUseFontCamera(): Boolean {
        return zegoFacade.isUseFrontCamera
    }

    override fun muteMicrophone(mute: Boolean) {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "关闭麦克风: $mute")
                zegoFacade.muteMicrophone(mute)
            }
        }
    }

    override fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "设置相机镜像模式: $cameraMirrorMode")
                zegoFacade.setCameraMirrorMode(cameraMirrorMode)
            }
        }
    }

    override fun setCaptureVolume(volume: Int) {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "设置捕获音量: $volume")
                zegoFacade.setCaptureVolume(volume)
            }

        }
    }

    /**
     * Works whether or not the engine exists, but destroyEngine clears the observer, so one set
     * before a destroy is lost.
     */
    override fun setRecordProgressObserver(observer: ((Long) -> Unit)?) {
        progressObserver.set(observer)
    }

    /**
     * Same lifetime as the progress observer: kept across createEngine, cleared by destroyEngine.
     */
    override fun setRecorderEventObserver(observer: ((LoadResult) -> Unit)?) {
        eventObserver.set(observer)
    }

    override fun startPreview(textureView: TextureView?) {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "开始预览: textureViewHashcode=${textureView?.hashCode() ?: 0}, isAvailable=${textureView?.isAvailable}")
                zegoFacade.startPreview(textureView)
            }
        }
    }

    /**
     * Resetting the duration before starting keeps Finished from reporting the length of a
     * previous recording if no progress arrives for this one.
     */
    override fun startRecorde(saveFile: String, recordType: RecordType) {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "开始录制: saveFile=$saveFile, recordType=$recordType")

                // 重置时间
                lastRecordDuration.set(0)
                // 开始录制
                val dataRecordType: ZegoDataRecordType = when (recordType) {
                    // The mapping covers each RecordType case, e.g. RecordType.Audio records
                    // ZegoDataRecordType.ONLY_AUDIO.
                    RecordType.Audio         -> ZegoDataRecordType.ONLY_AUDIO
                    RecordType.Video         -> ZegoDataRecordType.ONLY_VIDEO
                    RecordType.AudioAndVideo -> ZegoDataRecordType.AUDIO_AND_VIDEO
                }

                zegoFacade.startRecord(saveFile, dataRecordType)
            }
        }
    }

    override fun stopPreview() {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "停止预览")
                zegoFacade.stopPreview(false)
            }
        }
    }

    /**
     * Completion is not reported here; it arrives later as a SUCCESS state in the record handler,
     * which sends LoadResult.Finished.
     */
    override fun stopRecorde() {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "停止录制.")
                zegoFacade.stopRecord()
            }
        }
    }

    override fun useFontCamera(useFrontCamera: Boolean) {
        ZegoFacade.exeZegoOption {
            assertEngineState {
                XolLogPrinterManager.debug(TAG, "使用前置镜头: $useFrontCamera")
                zegoFacade.useFrontCamera(useFrontCamera)
            }
        }
    }

    companion object {

        /**
         * Tag shared by every log line written by this class.
         */
        private const val TAG = "ZegoRecorder"
    }
}
