/*
 * Connects Zego Express data recording to the app's LifecycleHooks recorder contract. After the
 * recorder link starts, an engine data-record handler is registered; it caches each progress
 * duration, passes it to the progress observer, and turns state updates into LoadResult events for
 * the event observer. startRecorde resets the cached duration, maps RecordType to a Zego record
 * type and a camera setting, and passes both to zegoFacade. Before the link stops, the observers
 * and the engine handler are cleared, and every engine call runs inside ZegoFacade.exeZegoOption.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegorecoder

import app.result.LifecycleHooks
import app.result.LoadResult
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolrecorder.RecordType
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler
import im.zego.zegoexpress.constants.ZegoDataRecordState
import im.zego.zegoexpress.constants.ZegoDataRecordType
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.entity.ZegoDataRecordConfig
import im.zego.zegoexpress.entity.ZegoDataRecordProgress
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ZegoRecorderDecorator(val zegoFacade: ZegoFacade) : LifecycleHooks {

    companion object {
        const val TAG = "XoL_ZegoRecorderDecorator"
    }

    /**
     * The handler reads the current observer on each callback, so setting it to null stops
     * delivery without registering the handler again.
     */
    private val eventObserver: AtomicReference<((LoadResult) -> Unit)?> by lazy { AtomicReference<((LoadResult) -> Unit)?>(null) }

    private val progressObserver: AtomicReference<((Long) -> Unit)?> by lazy { AtomicReference<((Long) -> Unit)?>(null) }

    /**
     * Holds the latest progress duration so that the SUCCESS state can report it in
     * LoadResult.Finished.
     */
    private val lastRecordDuration: AtomicLong by lazy { AtomicLong(0L) }

    private val internalEventHandler: IZegoDataRecordEventHandler by lazy {
        object : IZegoDataRecordEventHandler() {
            override fun onCapturedDataRecordProgressUpdate(progress: ZegoDataRecordProgress?, config: ZegoDataRecordConfig?, channel: ZegoPublishChannel?) {
                super.onCapturedDataRecordProgressUpdate(progress, config, channel)
                progress?.duration?.let {
                    lastRecordDuration.set(it)
                    progressObserver.get()?.invoke(it)
                }
            }

            override fun onCapturedDataRecordStateUpdate(state: ZegoDataRecordState?, errorCode: Int, config: ZegoDataRecordConfig?, channel: ZegoPublishChannel?) {
                super.onCapturedDataRecordStateUpdate(state, errorCode, config, channel)
                XolLogPrinterManager.debug(TAG, "录制回调: state -> $state, errorCode -> $errorCode")
                // A null state also counts as an error, even when errorCode is 0. Any nonzero code
                // sends Error whatever the state.
                if (errorCode == 0 && state != null) {
                    when (state) {
                        ZegoDataRecordState.RECORDING -> {
                            // A RECORDING state is reported as Idle. States other than RECORDING
                            // and SUCCESS send nothing.
                            eventObserver.get()?.invoke(LoadResult.Idle)
                        }
                        ZegoDataRecordState.SUCCESS -> {
                            eventObserver.get()?.invoke(LoadResult.Finished(lastRecordDuration.get()))
                        }
                        else -> {
                        }
                    }
                } else {
                    eventObserver.get()?.invoke(LoadResult.Error(errorCode, "录制出错."))
                }
            }
        }
    }

    override fun isRecording(): Boolean {
        return zegoFacade.isRecording
    }

    override fun afterStartRecorderLink() {
        // The handler is set after the super hook and only if getEngine returns an engine. With no
        // engine, no callbacks arrive.
        super.afterStartRecorderLink()
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "创建引擎.")
            ZegoExpressEngine.getEngine()?.setDataRecordEventHandler(internalEventHandler)
        }
    }

    override fun setRecordProgressObserver(observer: ((Long) -> Unit)?) {
        progressObserver.set(observer)
    }

    override fun setRecorderEventObserver(observer: ((LoadResult) -> Unit)?) {
        eventObserver.set(observer)
    }

    override fun beforeStopRecorderLink() {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "销毁引擎")

            setRecorderEventObserver(null)
            setRecordProgressObserver(null)

            ZegoExpressEngine.getEngine()?.setDataRecordEventHandler(null)
            eventObserver.set(null)
            progressObserver.set(null)
        }

        // Cleanup runs before the super hook, the reverse of the order used when the link starts.
        super.beforeStopRecorderLink()
    }

    override fun startRecorde(saveFile: String, recordType: RecordType) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "开始录制: savaFile -> $saveFile, recordType -> $recordType")
            // Reset so that a Finished event reports 0 instead of the previous recording's
            // duration when no progress update arrives.
            lastRecordDuration.set(0)
            zegoFacade.startRecord(saveFile, when (recordType) {
                RecordType.Audio -> ZegoDataRecordType.ONLY_AUDIO
                RecordType.Video -> ZegoDataRecordType.ONLY_VIDEO
                RecordType.AudioAndVideo -> ZegoDataRecordType.AUDIO_AND_VIDEO
            })
            // Audio turns the camera off. Video and AudioAndVideo turn it on, for example Video →
            // ONLY_VIDEO with the camera enabled.
            zegoFacade.enableCamera(
                    when (recordType) {
                        RecordType.Audio -> false
                        RecordType.Video, RecordType.AudioAndVideo -> true
                    })
        }
    }

    override fun stopRecorde() {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "停止录制")
            zegoFacade.stopRecord()
        }
    }

}
