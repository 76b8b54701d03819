/*
 * Wraps one process-wide real-time audio and video engine behind facade instances that log into
 * rooms, publish and play streams, and forward engine callbacks to observers in priority order.
 * The engine reference, its owner, the per-operation throttles and a single operation thread live
 * in the companion, so every facade drives the same engine, while each facade keeps its own device
 * settings in atomic fields. Settings changed while no engine exists are only stored.
 * getOrCreateZegoEngine pushes them all at once when it builds the engine, and stop resets them to
 * mediaDevicesConfig and tears the engine down. Creation and teardown share one lock, and token
 * login and renewal run on the operation thread.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade

import android.app.Application
import android.view.TextureView

import app.beauty.BeautyEngine

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.token.TokenCallback
import com.galleza.common.xolmedia.token.XoLToken
import com.galleza.common.xolmedia.utils.Throttle
import com.galleza.common.xolmedia.xolbeauty.CameraType
import com.galleza.common.xolmedia.xolbeauty.GlTextureType
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfig
import com.galleza.common.xolmedia.xolproxy.zego.utils.ZegoFillCanvas
import com.galleza.common.xolmedia.xolproxy.zego.utils.md5
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoConfigManager

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode
import im.zego.zegoexpress.constants.ZegoAudioRoute
import im.zego.zegoexpress.constants.ZegoDataRecordType
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType
import im.zego.zegoexpress.constants.ZegoDeviceType
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoStreamEvent
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoDataRecordConfig
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoLogConfig
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

import appcontext.AppContextHolder

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

/**
 * # 功能说明
 *
 * 顶层封装了对Zego的操作行为
 *
 * @param mediaConfig ZegoConfig 类型的全局配置
 * @param mediaDevicesConfig ZegoMediaDevicesConfig 类型的媒体设置，范围是在一次连麦中有效，连麦中可通过提供的API进行更改
 * @param owner Zego实例的使用者，引擎被其他使用者持有时会打印警告，需要先关闭原有的实例
 * */
class ZegoFacade(
    val mediaConfig: ZegoConfig,
    private val appId: Long,
    private val zegoAuth: ZegoAuth,
    private val application: Application,
    private val zegoLogFilePath: String?,
    private val zegoDomainHost: String?,
    val beautyProxy: BeautyEngine?,
    val mediaDevicesConfig: ZegoMediaDevicesConfig, val owner: Any,
    private val zegoScenario: ZegoScenario,
) {

    /**
     * Shared by every facade: the single engine, its owner, the throttles, the operation thread
     * and the global device helpers that act on whichever engine is currently stored.
     */
    companion object {
        private const val TAG = "ZegoFacade"
        /**
         * Each volume kept by a facade is doubled before it reaches the engine. A stored 50 is
         * sent as 100, and a stored 100 as 200.
         */
        private const val VOLUME_MULTI_TIMES = 2
        /**
         * Initial value of both volume counters. resetDeviceConfig in the facade's init overwrites
         * it with the values from mediaDevicesConfig.
         */
        private const val DEFAULT_VOLUME = 50

        init {
            // Loads the native engine library once, when the companion is first initialized. An
            // UnsatisfiedLinkError is caught and dropped, so class loading goes on without the
            // library.
            try {
                System.loadLibrary("ZegoExpressEngine")
            } catch (e: UnsatisfiedLinkError) {
                // No native library where the engine needs none (the JVM stand-in).
            }
        }

        //操作的互斥锁, 创建和销毁 engine 的时候加锁
        private val engineCreateDestroyLock = Any()

        //全局持有的Zego引擎，不论对象多少，这个引擎的存在只有一份
        //它可以在连麦开始时创建也可以在连麦结束时销毁
        private val zegoGlobal = AtomicReference<ZegoExpressEngine?>(null)

        //创建引擎的引用者，如果引用者不同则会打印警告，需要等待之前的引用者主动调用stop让出引擎的所有权
        private val zegoEngineOwnerGlobal = AtomicReference<Any?>(null)

        /**
         * Last audio route reported by the engine's route-change callback. stop sets it back to
         * SPEAKER.
         */
        private val audioRouteType by lazy {
            AtomicReference(ZegoAudioRoute.SPEAKER)
        }

        //开关相机的节流器
        private val openCameraChecker = Throttle()

        //耳反开关的节流器
        private val headphoneMonitorChecker = Throttle()

        //使用前置摄像头的节流器
        private val useFrontCameraChecker = Throttle()

        //使用耳机的节流器
        private val useEarpieceChecker = Throttle()

        //麦克风静音的节流器
        private val muteMicrophoneChecker = Throttle()

        //扬声器静音的节流器
        private val muteSpeakerChecker = Throttle()

        //相机镜像设置的节流器
        private val cameraMirrorChecker = Throttle()

        //开关相机的全局函数
        internal fun enableCameraGlobal(enable: Boolean): Boolean {
            // The global toggles share one pattern. The throttle is asked first, and if it refuses
            // or no engine is stored, nothing reaches the engine and false is returned, so the
            // calling facade dispatches no event. Only when both checks pass is the engine called
            // and true returned.
            var handled = false
            if (openCameraChecker.tryAcquire()) {
                XolLogPrinterManager.instance.debug(TAG, "开关相机：$enable")
                zegoGlobal.get()?.run {
                    enableCamera(enable)
                    handled = true
                }
            }
            return handled
        }

        //耳反开关的全局函数
        internal fun enableHeadphoneMonitorGlobal(enable: Boolean): Boolean {
            // Same pattern as the camera toggle, with its own throttle. A refusal here does not
            // affect the other toggles.
            var handled = false
            if (headphoneMonitorChecker.tryAcquire()) {
                XolLogPrinterManager.instance.debug(TAG, "耳反：$enable")
                zegoGlobal.get()?.run {
                    enableHeadphoneMonitor(enable)
                    handled = true
                }
            }
            return handled
        }


        // 处理所有操作 Zego 引擎的指令为串行操作
        private val zegoOptExecutor by lazy {
            // One worker thread named ZegoOptThread, created lazily on the first exeZegoOption.
            // Tasks run one at a time in the order they were submitted.
            Executors.newSingleThreadExecutor { r ->
                Thread(r, "ZegoOptThread")
            }
        }

        /**
         * Queues r on the operation thread and returns at once. The token callbacks use it so that
         * loginRoom and renewToken run one after another rather than on the callback's own thread.
         */
        fun exeZegoOption(r: Runnable) {
            zegoOptExecutor.execute(r)
        }

        //麦克风静音的全局函数
        internal fun muteMicrophoneGlobal(mute: Boolean): Boolean {
            // Reaches the engine only when the microphone throttle allows the call and an engine
            // exists. The boolean tells the facade whether to dispatch MuteMicrophone.
            var handled = false
            if (muteMicrophoneChecker.tryAcquire()) {
                XolLogPrinterManager.instance.debug(TAG, "静音麦克风：$mute")
                zegoGlobal.get()?.run {
                    muteMicrophone(mute)
                    handled = true
                }
            }
            return handled
        }

        //扬声器静音的全局函数
        internal fun muteSpeakerGlobal(mute: Boolean): Boolean {
            var handled = false
            if (muteSpeakerChecker.tryAcquire()) {
                XolLogPrinterManager.instance.debug(TAG, "静音扬声器: $mute")
                zegoGlobal.get()?.run {
                    muteSpeaker(mute)
                    handled = true
                }
            }
            return handled
        }

        //相机镜像设置的全局函数
        internal fun setCameraMirrorModeGlobal(mirrorMode: CameraMirrorMode): Boolean {
            // Converts the facade's mirror mode with getZegoMirrorMode before handing it to the
            // engine. The mirror throttle is separate from the camera throttle, even though
            // enableCamera triggers mirror changes.
            var handled = false
            if (cameraMirrorChecker.tryAcquire()) {
                XolLogPrinterManager.instance.debug(TAG, "相机镜像模式: $mirrorMode")
                zegoGlobal.get()?.run {
                    setVideoMirrorMode(getZegoMirrorMode(mirrorMode))
                    handled = true
                }
            }
            return handled
        }

        //使用前置摄像头的全局函数
        internal fun useFrontCameraGlobal(useFrontCamera: Boolean): Boolean {
            var handled = false
            if (useFrontCameraChecker.tryAcquire()) {
                XolLogPrinterManager.instance.debug(TAG, "使用前置摄像头: $useFrontCamera")
                zegoGlobal.get()?.run {
                    useFrontCamera(useFrontCamera)
                    handled = true
                }
            }
            return handled
        }

        //使用耳机的全局函数
        internal fun useEarpieceGlobal(useEarpiece: Boolean): Boolean {
            var handled = false
            if (useEarpieceChecker.tryAcquire()) {
                XolLogPrinterManager.instance.debug(TAG, "使用耳机：$useEarpiece")
                zegoGlobal.get()?.run {
                    // The route flag is inverted: useEarpiece true sends false to
                    // setAudioRouteToSpeaker, and false routes audio to the speaker.
                    setAudioRouteToSpeaker(!useEarpiece)
                    handled = true
                }
            }
            return handled
        }

        /**
         * Unlike the toggles, the volume helpers use no throttle and return nothing. The doubled
         * volume is applied only when an engine exists.
         */
        internal fun setCaptureVolumeGlobal(volume: Int) {
            zegoGlobal.get()?.run {
                XolLogPrinterManager.instance.debug(TAG, "设置捕获音量: $volume")
                setCaptureVolume(VOLUME_MULTI_TIMES * volume)
            }
        }

        internal fun setPullVolumeGlobal(volume: Int) {
            zegoGlobal.get()?.run {
                XolLogPrinterManager.instance.debug(TAG, "设置拉流音量: $volume")
                setAllPlayStreamVolume(VOLUME_MULTI_TIMES * volume)
            }
        }

        /**
         * One-to-one mapping from the facade's mirror modes to the engine's. The when covers all
         * four cases, so adding a mode forces a new branch here.
         */
        private fun getZegoMirrorMode(mirrorMode: CameraMirrorMode) = when (mirrorMode) {
            CameraMirrorMode.OnlyPreviewMirror -> ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR
            CameraMirrorMode.BothMirror -> ZegoVideoMirrorMode.BOTH_MIRROR
            CameraMirrorMode.NoMirror -> ZegoVideoMirrorMode.NO_MIRROR
            CameraMirrorMode.OnlyPublishMirror -> ZegoVideoMirrorMode.ONLY_PUBLISH_MIRROR
        }

        /**
         * Pull source choice read by toZegoPlayerConfig. CDN is honored only when further
         * configuration allows it, and DEFAULT leaves the choice to the engine.
         */
        enum class PullStreamType {
            RTC, CDN, DEFAULT
        }

        /**
         * RTCAndCDN adds a CDN publish target on top of the RTC stream in pushVideoStream. RTC
         * alone never adds one.
         */
        enum class PushStreamType {
            RTC, RTCAndCDN
        }

        /**
         * Observer entry for dispatchEvent, where lower priority numbers are notified first. The
         * default Int.MAX_VALUE places an observer among the last.
         */
        data class ObserverWithPriority(
            val priority: Int = Int.MAX_VALUE, val observer: ZegoFacadeEventObserver
        )

    }

    /**
     * Per-facade device settings. Each public setter writes here whether or not the engine
     * accepted the change, so the values persist until syncMediaDevicesConfigForce applies them or
     * resetDeviceConfig overwrites them.
     */
    private val isUseCamera = AtomicBoolean(true) //默认开启摄像头
    private val useFrontCameraFlag = AtomicBoolean(true) //默认使用前置摄像头
    private val muteMicrophoneFlag = AtomicBoolean(false) //默认不静音推流
    private val isUseHeadphoneMonitor = AtomicBoolean(false) //默认不开耳反
    /**
     * Volumes are kept undoubled, in the caller's own scale. Doubling happens only at the point of
     * the engine call.
     */
    private val captureVolumeCounter by lazy { AtomicInteger(DEFAULT_VOLUME) } //捕获音量
    private val pullVolumeCounter by lazy { AtomicInteger(DEFAULT_VOLUME) } //拉流音量
    private val muteSpeakerFlag = AtomicBoolean(false) //默认不静音拉流
    private val cameraMirrorRef = AtomicReference(CameraMirrorMode.BothMirror) //默认使用前后镜像
    private val useEarpieceFlag = AtomicBoolean(false) //默认不使用耳机
    /**
     * A concurrent deque, so observers can be added or removed from any thread while a dispatch is
     * iterating.
     */
    private val eventObservers = LinkedBlockingDeque<ObserverWithPriority>()
    /**
     * Pairs startRecord with stopRecord, so a second start is refused until a stop clears the
     * flag.
     */
    private val recordingFlag by lazy {
        AtomicBoolean(false)
    }

    /**
     * Sorts a fresh copy of the observers on every call, so an observer removed during dispatch
     * still gets the current event. sortedBy is stable, so equal priorities keep their
     * registration order: priorities 5, MAX, 1 are notified as 1, 5, MAX. Observers run on
     * whichever thread raised the event, either an engine callback thread or the caller's.
     */
    private fun dispatchEvent(event: ZegoFacadeEvent) {
        eventObservers.sortedBy { it.priority }.forEach {
            it.observer.onZegoEvent(event)
        }
    }

    /**
     * Registers with priority Int.MAX_VALUE, which puts this observer after any observer given an
     * explicit smaller priority.
     */
    fun addEventObserver(o: ZegoFacadeEventObserver) {
        addEventObserver(o, Int.MAX_VALUE)
    }

    /**
     * Removes only the first entry whose observer is this exact instance. An observer added twice
     * needs two calls, and an unknown observer is ignored.
     */
    fun removeEventObserver(o: ZegoFacadeEventObserver) {
        eventObservers.find { it.observer === o }?.let {
            eventObservers.remove(it)
        }
    }

    /**
     * Duplicates are not checked, so adding the same observer twice makes it receive each event
     * twice.
     */
    fun addEventObserver(o: ZegoFacadeEventObserver, priority: Int) {
        eventObservers.addLast(
            ObserverWithPriority(
                priority, o
            )
        )
    }


    /**
     * 通知Zego引擎，需要同步多媒体配置了
     * */
    private fun syncMediaDevicesConfigForce() {
        // Applies every stored setting directly to the engine, skipping the throttles and
        // dispatching no events. Nothing happens when no engine is stored, which is why
        // getOrCreateZegoEngine stores the engine before calling this.
        zegoGlobal.get()?.run {
            XolLogPrinterManager.instance.debug(
                TAG,
                "设置初始多媒体配置: enableCamera=${isUseCamera.get()}, " + "isUseEarpiece=${useEarpieceFlag.get()}, " + "useFrontCamera=${useFrontCameraFlag.get()}, " + "mirrorModel=${cameraMirrorRef.get()}, " + "isMuteMic=${muteMicrophoneFlag.get()}, " + "isMuteSpeaker=$muteSpeakerFlag, " + "headphoneMonitor=${isUseHeadphoneMonitor.get()}, " + "captureVolume=${captureVolumeCounter.get()}, " + "pullVolume=${pullVolumeCounter.get()}"
            )
            enableCamera(isUseCamera.get())
            useFrontCamera(useFrontCameraFlag.get())
            setVideoMirrorMode(getZegoMirrorMode(cameraMirrorRef.get()))
            muteMicrophone(muteMicrophoneFlag.get())
            muteSpeaker(muteSpeakerFlag.get())
            enableHeadphoneMonitor(isUseHeadphoneMonitor.get())
            setAudioRouteToSpeaker(!useEarpieceFlag.get())
            setCaptureVolume(VOLUME_MULTI_TIMES * captureVolumeCounter.get())
            setAllPlayStreamVolume(VOLUME_MULTI_TIMES * pullVolumeCounter.get())
        }
    }

    //设置引擎配置和日志配置，并重置多媒体设备配置
    init {
        // Engine and log configuration are static settings applied in init, before any
        // createEngine call. mediaConfig's advanced entries are copied in, and a non-empty
        // zegoDomainHost adds init_domain_name. Nothing is copied if advancedConfig is null.
        ZegoEngineConfig().apply {
            advancedConfig?.putAll(mediaConfig.advancedConfig)
            if (!zegoDomainHost.isNullOrEmpty()) {
                advancedConfig?.set("init_domain_name", zegoDomainHost)
            }
            ZegoExpressEngine.setEngineConfig(this)
        }

        // log
        ZegoLogConfig().apply {
            // A null zegoLogFilePath is passed through unchanged as the log path.
            logPath = zegoLogFilePath
            ZegoExpressEngine.setLogConfig(this)
        }
        // Loads the initial settings from mediaDevicesConfig into the atomic fields. The engine is
        // not touched here.
        resetDeviceConfig()
    }

    fun getOrCreateZegoEngine(): ZegoExpressEngine? {
        // Holds the same lock as stop, so one thread cannot create the engine while another is
        // destroying it.
        synchronized(engineCreateDestroyLock) {
            var engine = zegoGlobal.get()
            return if (engine == null) {
                // With token auth the app sign is left empty. The token is supplied later, on the
                // room config inside start.
                val appSign = when (zegoAuth) {
                    is ZegoAuth.AppSign -> zegoAuth.appSign
                    ZegoAuth.Token -> ""
                }
                engine = ZegoExpressEngine.createEngine(
                    appId, appSign, mediaConfig.enableDebug, zegoScenario, application, null
                )
                XolLogPrinterManager.instance.debug(TAG, "创建新的 Zego 引擎: $engine")
                // The engine and owner are stored before the configuration steps below, because
                // syncMediaDevicesConfigForce reads zegoGlobal and would do nothing otherwise.
                zegoGlobal.set(engine)
                zegoEngineOwnerGlobal.set(owner)
                engine.enableAGC(mediaConfig.enableAgc)
                //更新 Zego 配置
                ZegoConfigManager.updateZegoConfig(this)
                //设置耳返音量
                engine.setHeadphoneMonitorVolume(200)
                //启用流控
                engine.enableTrafficControl(
                    true, ZegoTrafficControlProperty.ADAPTIVE_FPS.value() or ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value()
                )
                val publishChannel = ZegoPublishChannel.MAIN
                // Sets the floor of 8 frames per second that traffic control may lower the main
                // channel's frame rate to.
                engine.setMinVideoFpsForTrafficControl(8, publishChannel)
                //同步多媒体配置
                syncMediaDevicesConfigForce()
                //启动美颜引擎
                beautyProxy?.run {
                    // Initializes the beauty engine and routes main-channel captured frames
                    // through it as 2D GL textures. This happens only when beautyProxy is not
                    // null.
                    init(application)
                    val temp = this
                    //设置自定义视频处理
                    val config = ZegoCustomVideoProcessConfig()
                    config.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
                    engine.enableCustomVideoProcessing(true, config, publishChannel)
                    engine.setCustomVideoProcessHandler(object : IZegoCustomVideoProcessHandler() {
                        override fun onCapturedUnprocessedTextureData(
                            textureID: Int,
                            width: Int,
                            height: Int,
                            referenceTimeMillisecond: Long,
                            publishChannel: ZegoPublishChannel?
                        ) {
                            // Each captured texture goes through the beauty engine. The returned
                            // texture id is sent back with the original width, height and
                            // timestamp, so frame size and timing are unchanged.
                            val newTextureId = temp.processTexture(
                                textureID, width, height, GlTextureType.COMMON, CameraType.None, 0
                            )
                            engine.sendCustomVideoProcessedTextureData(
                                newTextureId, width, height, referenceTimeMillisecond
                            )
                        }

                        // Starts the beauty engine when the engine begins custom processing, and
                        // onStop destroys it. Its lifecycle therefore follows the engine's
                        // processing, not start or stop.
                        override fun onStart(channel: ZegoPublishChannel?) {
                            super.onStart(channel)
                            temp.start()
                        }

                        override fun onStop(channel: ZegoPublishChannel?) {
                            super.onStop(channel)
                            temp.destroy()
                        }
                    })
                }
                engine
            } else {
                // An existing engine is returned even when another owner holds it. The only effect
                // of the mismatch is a warning, and the ownership stays unchanged.
                engine.apply {
                    val currentOwner = zegoEngineOwnerGlobal.get()
                    if (currentOwner !== owner) {
                        XolLogPrinterManager.instance.warn(
                            TAG,
                            "Zego引擎被 $currentOwner 持有，需要关闭后才能被 $owner 持有，否者将会发生无法预测的异常."
                        )
                    }
                }
            }
        }
    }

    /**
     * Passed straight to the engine and not stored, so a newly created engine does not get this
     * mode back from syncMediaDevicesConfigForce.
     */
    fun setAudioDeviceMode(model: ZegoAudioDeviceMode) {
        zegoGlobal.get()?.run {
            setAudioDeviceMode(model)
        }
    }

    /**
     * 重置多媒体设备配置成设置时的初始状态
     * */
    fun resetDeviceConfig() {
        // Only writes the atomic fields. The engine is unchanged until the next
        // syncMediaDevicesConfigForce, which runs when the engine is created.
        XolLogPrinterManager.instance.debug(
            TAG, "设置默认多媒体设备配置: " + mediaDevicesConfig
        )
        isUseCamera.set(mediaDevicesConfig.enableCamera)
        useFrontCameraFlag.set(mediaDevicesConfig.useFrontCamera)
        muteMicrophoneFlag.set(mediaDevicesConfig.muteMicrophone)
        isUseHeadphoneMonitor.set(mediaDevicesConfig.useHeadphoneMonitor)
        captureVolumeCounter.set(mediaDevicesConfig.captureVolume)
        pullVolumeCounter.set(mediaDevicesConfig.pullVolume)
        muteSpeakerFlag.set(mediaDevicesConfig.muteSpeaker)
        cameraMirrorRef.set(mediaDevicesConfig.cameraMirrorMode)
        useEarpieceFlag.set(mediaDevicesConfig.useEarpiece)
    }

    fun start(roomId: String, userId: String) {
        // Flow: notify the configuration manager, get or create the engine, dispatch StartLink,
        // install the event handler, then log in either directly (AppSign) or after a token
        // request (Token).
        ZegoConfigManager.linkStart()
        val zegoEngine = getOrCreateZegoEngine()
        // If no engine is available, StartFail is dispatched and no login is attempted.
        if (zegoEngine == null) {
            dispatchEvent(ZegoFacadeEvent.StartFail("Create zego fail."))
        } else {
            dispatchEvent(ZegoFacadeEvent.StartLink)
            val user = ZegoUser(userId)
            val config = ZegoRoomConfig().apply {
                isUserStatusNotify = true
            }
            // Sound level monitoring and the event handler are set before login, so the earliest
            // room callbacks already reach the observers.
            zegoEngine.startSoundLevelMonitor()
            zegoEngine.setEventHandler(zegoHandler)
            when (zegoAuth) {
                ZegoAuth.Token -> {
                    // 获取token
                    val currentUserId = AppContextHolder.instance.appConfig?.userId ?: ""
                    XoLToken.instance.requestToken(
                        mapOf("user_id" to currentUserId),
                        object : TokenCallback {
                            // A failure is reported only if an engine still exists, so a token
                            // error that arrives after stop produces no event.
                            override fun onError(errorMsg: String) {
                                zegoGlobal.get()?.let {
                                    dispatchEvent(ZegoFacadeEvent.RefreshTokenFail(errorMsg))
                                }
                            }

                            override fun onSuccess(token: Any) {
                                // Login is queued on the operation thread and re-checks the
                                // engine, since stop may have run in the meantime. The token is
                                // put on the config before loginRoom, and RefreshTokenSuccess
                                // follows the login call.
                                exeZegoOption {
                                    zegoGlobal.get()?.run {
                                        config.token = token.toString()
                                        loginRoom(roomId, user, config)
                                        dispatchEvent(ZegoFacadeEvent.RefreshTokenSuccess(token.toString()))
                                    }
                                }
                            }

                        })
                }

                is ZegoAuth.AppSign -> {
                    // The app sign was already given at creation, so login can happen right away
                    // with the shared config.
                    zegoEngine.loginRoom(roomId, user, config)
                }
            }
        }
    }

    private fun toZegoPlayerConfig(pullStreamType: PullStreamType, streamId: String): ZegoPlayerConfig {
        val cdnConfig = mediaConfig.cdnConfig
        val cdnPullBaseHost = cdnConfig?.cdnPullBaseHost
        // ONLY_CDN is chosen only when the type is CDN, the pull base host is non-blank and the
        // last output config allows pulling from CDN. For example, host h and stream s give the
        // URL h/s.
        return if (pullStreamType == PullStreamType.CDN && !cdnPullBaseHost.isNullOrBlank() && ZegoConfigManager.lastOutputConfig?.pullFromCdn == true) {
            ZegoPlayerConfig().apply {
                resourceMode = ZegoStreamResourceMode.ONLY_CDN
                this.cdnConfig = ZegoCDNConfig().apply {
                    url = "$cdnPullBaseHost/${streamId}"
                }
            }
        } else {
            // A CDN request that fails any of those checks falls through to DEFAULT, not RTC. Only
            // an explicit RTC request forces ONLY_RTC.
            if (pullStreamType == PullStreamType.RTC) {
                ZegoPlayerConfig().apply {
                    resourceMode = ZegoStreamResourceMode.ONLY_RTC
                }
            } else {
                ZegoPlayerConfig().apply {
                    resourceMode = ZegoStreamResourceMode.DEFAULT
                }
            }
        }
    }

    /**
     * RTC publishing always starts when an engine exists. A CDN target is added only for RTCAndCDN
     * with a CDN config present and pushing enabled by the last output config.
     */
    fun pushVideoStream(streamId: String, pushStreamType: PushStreamType = PushStreamType.RTC) {
        zegoGlobal.get()?.run {
            startPublishingStream(streamId)
            val cdnInfo = mediaConfig.cdnConfig
            if (pushStreamType == PushStreamType.RTCAndCDN && cdnInfo != null) {
                if (ZegoConfigManager.lastOutputConfig?.pushToCdn == true) {
                    // h is the current time plus three hours, in whole seconds, written as
                    // uppercase hex without padding. For example, 255 seconds becomes FF.
                    val h = String.format("%X", (System.currentTimeMillis() + 3 * 3600 * 1000) / 1000)
                    // The signature is the md5 of h, the stream id and the push key joined in that
                    // order. Changing the order changes the signature.
                    val t = (h + streamId + cdnInfo.cdnPushKey).md5()
                    val cdnUrl = "${cdnInfo.cdnPushBaseHost}/${streamId}?wsSecret=${t}&wsABSTime=${h}"
                    // The engine's result for adding the CDN URL is forwarded to observers as
                    // PushCdnResult, together with the stream id and the URL.
                    addPublishCdnUrl(streamId, cdnUrl) {
                        dispatchEvent(ZegoFacadeEvent.PushCdnResult(streamId, cdnUrl, it))
                    }
                }
            }
        } ?: XolLogPrinterManager.instance.warn(TAG, "推流失败，engine 为空")
    }

    /**
     * Goes through exactly the same path as pushVideoStream. Whether video is sent depends only on
     * the camera state.
     */
    fun pushAudioStream(streamId: String, pushStreamType: PushStreamType = PushStreamType.RTC) {
        pushVideoStream(streamId, pushStreamType)
    }

    fun pullVideoStream(
        streamId: String, otherUserView: TextureView?, pullStreamType: PullStreamType = PullStreamType.RTC
    ) {
        zegoGlobal.get()?.run {
            // The view may be null, and it is passed on inside ZegoFillCanvas. The playback source
            // comes from toZegoPlayerConfig, and the jitter buffer range is set from mediaConfig
            // right after playback starts.
            startPlayingStream(streamId, ZegoFillCanvas(otherUserView), toZegoPlayerConfig(pullStreamType, streamId))
            //设置拉流抖动
            setPlayStreamBufferIntervalRange(
                streamId, mediaConfig.jitterBufferInterval.first, mediaConfig.jitterBufferInterval.second
            )
        } ?: XolLogPrinterManager.instance.warn(TAG, "拉流视频失败，engine 为空")
    }

    fun pullAudioStream(streamId: String, pullStreamType: PullStreamType = PullStreamType.RTC) {
        zegoGlobal.get()?.run {
            // Same as pullVideoStream but without a canvas. The same source selection and jitter
            // range apply.
            startPlayingStream(streamId, toZegoPlayerConfig(pullStreamType, streamId))
            //设置拉流抖动
            setPlayStreamBufferIntervalRange(
                streamId, mediaConfig.jitterBufferInterval.first, mediaConfig.jitterBufferInterval.second
            )
        } ?: XolLogPrinterManager.instance.warn(TAG, "拉流音频失败，engine 为空")
    }

    //停止推流
    fun stopPushStream() {
        zegoGlobal.get()?.run {
            // Stops the engine's default publishing stream. Any CDN target added in
            // pushVideoStream is not removed separately here.
            stopPublishingStream()
        } ?: XolLogPrinterManager.instance.warn(TAG, "停止推流失败，engine 为空")
    }

    /**
     * Setter pattern used below: an event is dispatched only when the global call reached the
     * engine, and the flag is stored in every case. A throttled call with an engine present
     * therefore leaves the flag ahead of the engine until the next sync.
     */
    fun muteMicrophone(muteMicrophone: Boolean) {
        if (muteMicrophoneGlobal(muteMicrophone)) {
            dispatchEvent(ZegoFacadeEvent.MuteMicrophone(muteMicrophone))
        }
        muteMicrophoneFlag.set(muteMicrophone)
    }

    fun useFrontCamera(useFrontCamera: Boolean) {
        if (useFrontCameraGlobal(useFrontCamera)) {
            dispatchEvent(ZegoFacadeEvent.UserFrontCamera(useFrontCamera))
        }
        useFrontCameraFlag.set(useFrontCamera)
    }

    fun enableCamera(enable: Boolean) {
        // When the camera change reaches the engine, the mirror mode follows: front camera on
        // gives BothMirror, and rear camera or camera off gives NoMirror. These go through
        // setCameraMirrorMode, with its own throttle and event, and overwrite cameraMirrorRef
        // before isUseCamera is updated.
        if ((enableCameraGlobal(enable))) {
            dispatchEvent(ZegoFacadeEvent.EnableCamera(enable))
            if (enable) {
                if (this.isUseFrontCamera) setCameraMirrorMode(CameraMirrorMode.BothMirror)
                else setCameraMirrorMode(CameraMirrorMode.NoMirror)
            } else {
                setCameraMirrorMode(CameraMirrorMode.NoMirror)
            }
        }
        isUseCamera.set(enable)
    }

    fun enableHeadphoneMonitor(enable: Boolean) {
        if (enableHeadphoneMonitorGlobal(enable)) {
            dispatchEvent(ZegoFacadeEvent.EnableHeadphoneMonitor(enable))
        }
        isUseHeadphoneMonitor.set(enable)
    }

    /**
     * Acts on the engine only, with no stored flag, so the mute is not restored when the engine is
     * created again.
     */
    fun mutePlayStreamVideo(streamId: String, mute: Boolean) {
        zegoGlobal.get()?.run {
            mutePlayStreamVideo(streamId, mute)
        } ?: XolLogPrinterManager.instance.warn(TAG, "Mute 流失败，引擎为空")
    }

    /**
     * Dispatches UseEarpiece only when the engine was reached. The stored flag is inverted again
     * in syncMediaDevicesConfigForce.
     */
    fun useEarpiece(useEarpiece: Boolean) {
        if (useEarpieceGlobal(useEarpiece)) {
            dispatchEvent(ZegoFacadeEvent.UseEarpiece(useEarpiece))
        }
        useEarpieceFlag.set(useEarpiece)
    }

    fun muteSpeaker(muteSpeaker: Boolean) {
        if (muteSpeakerGlobal(muteSpeaker)) {
            dispatchEvent(ZegoFacadeEvent.MuteSpeaker(muteSpeaker))
        }
        muteSpeakerFlag.set(muteSpeaker)
    }

    /**
     * Volumes are not throttled and dispatch no event. The raw value is stored, and the engine
     * receives it doubled.
     */
    fun setCaptureVolume(volume: Int) {
        setCaptureVolumeGlobal(volume)
        captureVolumeCounter.set(volume)
    }

    fun setPullVolume(volume: Int) {
        setPullVolumeGlobal(volume)
        pullVolumeCounter.set(volume)
    }

    /**
     * Also called from enableCamera. Callers calling both within a short time may find the second
     * mirror change refused by the throttle, while cameraMirrorRef still records it.
     */
    fun setCameraMirrorMode(mirrorMode: CameraMirrorMode) {
        if (setCameraMirrorModeGlobal(mirrorMode)) {
            dispatchEvent(ZegoFacadeEvent.CameraMirrorMode(mirrorMode))
        }
        cameraMirrorRef.set(mirrorMode)
    }

    /**
     * 启动录制
     * */
    fun startRecord(filePath: String, type: ZegoDataRecordType) {
        // compareAndSet lets only the first of several concurrent starts proceed. With no engine,
        // && short-circuits and the flag stays false. An existing recording or a missing engine
        // leads to a warning instead of a start.
        val engine = zegoGlobal.get()
        if (engine != null && recordingFlag.compareAndSet(false, true)) {
            ZegoDataRecordConfig().apply {
                this.filePath = filePath
                this.recordType = type
            }.also {
                engine.startRecordingCapturedData(it, ZegoPublishChannel.MAIN)
            }
        } else {
            XolLogPrinterManager.instance.warn(TAG, "开始录制失败，引擎为空")
        }
    }

    /**
     * 停止录制
     * */
    fun stopRecord() {
        // The flag is cleared first, so it becomes false even when no engine is left to stop.
        if (recordingFlag.compareAndSet(true, false)) {
            zegoGlobal.get()?.run {
                stopRecordingCapturedData(ZegoPublishChannel.MAIN)
            } ?: XolLogPrinterManager.instance.warn(TAG, "停止录制失败, 引擎为空")
        }
    }

    /**
     * These getters read the stored atomic values, which reflect the last requested settings
     * rather than confirmed engine state.
     */
    val captureVolume: Int
        get() = captureVolumeCounter.get()
    val pullVolume: Int
        get() = pullVolumeCounter.get()

    val isEnableCamera: Boolean
        get() = isUseCamera.get()

    val isEnableHeadphoneMonitor: Boolean
        get() = isUseHeadphoneMonitor.get()

    val isMuteMicrophone: Boolean
        get() = muteMicrophoneFlag.get()

    val isUseFrontCamera: Boolean
        get() = useFrontCameraFlag.get()

    val isMuteSpeaker: Boolean
        get() = muteSpeakerFlag.get()

    val isUseEarpiece: Boolean
        get() = useEarpieceFlag.get()

    val cameraMirrorMode: CameraMirrorMode
        get() = cameraMirrorRef.get()

    /**
     * True between a successful startRecord and the next stopRecord. stop uses it to end a
     * recording before leaving the room.
     */
    val isRecording: Boolean
        get() = recordingFlag.get()


    /**
     * Created lazily, once per facade. start installs it and stop removes it with
     * setEventHandler(null). Most overrides call super and then wrap their arguments in a
     * ZegoFacadeEvent for dispatchEvent.
     */
    private val zegoHandler by lazy {
        object : IZegoEventHandler() {
            //房间 token 即将过期
            override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
                // When the engine warns that the room token will expire, a new token is requested
                // with the same user id lookup as in start.
                super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
                val currentUserId = AppContextHolder.instance.appConfig?.userId ?: ""
                XoLToken.instance.requestToken(
                    mapOf("user_id" to currentUserId),
                    object : TokenCallback {
                        // Renewal runs on the operation thread and only if an engine still exists.
                        // renewToken receives the room id from the expiry callback.
                        override fun onSuccess(token: Any) {
                            exeZegoOption {
                                zegoGlobal.get()?.run {
                                    renewToken(roomID, token.toString())
                                    dispatchEvent(ZegoFacadeEvent.RefreshTokenSuccess(token.toString()))
                                }
                            }
                        }

                        // As in start, a failed request is reported only while an engine exists.
                        override fun onError(errorMsg: String) {
                            zegoGlobal.get()?.let {
                                dispatchEvent(ZegoFacadeEvent.RefreshTokenFail(errorMsg))
                            }
                        }
                    }
                )

            }

            override fun onRoomStateUpdate(
                roomID: String?,
                state: ZegoRoomState,
                errorCode: Int,
                extendedData: JSONObject?
            ) {
                super.onRoomStateUpdate(roomID, state, errorCode, extendedData)
                // Room state changes are forwarded unchanged, including the error code and
                // extended data.
                dispatchEvent(ZegoFacadeEvent.RoomStateUpdate(roomID, state, errorCode, extendedData))
            }

            //房间用户变更
            override fun onRoomUserUpdate(
                roomID: String?,
                updateType: ZegoUpdateType?,
                userList: ArrayList<ZegoUser>?
            ) {
                super.onRoomUserUpdate(roomID, updateType, userList)
                dispatchEvent(ZegoFacadeEvent.RoomUserUpdate(roomID, updateType, userList))
            }

            // 声音由耳机切换成扬声器 或 扬声器切换成耳机状态发送改变时触发
            override fun onAudioRouteChange(route: ZegoAudioRoute?) {
                super.onAudioRouteChange(route)
                // Null routes are ignored, so audioRouteType keeps its previous value.
                route?.run {
                    audioRouteType.set(this)
                }

            }

            //流变化
            override fun onRoomStreamUpdate(
                roomID: String?,
                updateType: ZegoUpdateType?,
                streamList: ArrayList<ZegoStream>?,
                extendedData: JSONObject?
            ) {
                super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
                // Stream additions and removals arrive here, and observers decide whether to pull
                // or stop pulling.
                dispatchEvent(ZegoFacadeEvent.RoomStreamUpdate(roomID, updateType, streamList, extendedData))
            }

            // 广播消息
            override fun onIMRecvBroadcastMessage(
                roomID: String?, messageList: ArrayList<ZegoBroadcastMessageInfo>?
            ) {
                super.onIMRecvBroadcastMessage(roomID, messageList)
                dispatchEvent(ZegoFacadeEvent.BroadcastMessage(roomID, messageList))
            }


            //房间的额外信息更新
            override fun onRoomExtraInfoUpdate(roomId: String?, roomExtraInfoList: ArrayList<ZegoRoomExtraInfo>?) {
                super.onRoomExtraInfoUpdate(roomId, roomExtraInfoList)
                dispatchEvent(ZegoFacadeEvent.RoomExtraData(roomId, roomExtraInfoList))
            }

            //房间流的额外信息更新
            override fun onRoomStreamExtraInfoUpdate(roomID: String?, streamList: ArrayList<ZegoStream>?) {
                super.onRoomStreamExtraInfoUpdate(roomID, streamList)
                dispatchEvent(ZegoFacadeEvent.StreamExtraData(roomID, streamList))
            }

            override fun onIMRecvCustomCommand(
                roomID: String?, fromUser: ZegoUser?, command: String?
            ) {
                super.onIMRecvCustomCommand(roomID, fromUser, command)
                dispatchEvent(ZegoFacadeEvent.CustomMessage(roomID, fromUser, command))
            }

            //推流的状态改变
            override fun onPublisherStateUpdate(
                streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?
            ) {
                super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
                dispatchEvent(
                    ZegoFacadeEvent.PublisherStateUpdate(
                        streamID, state, errorCode, extendedData
                    )
                )
            }

            //推流事件
            override fun onPublisherStreamEvent(
                eventType: ZegoStreamEvent?, streamID: String?, extraInfo: String?
            ) {
                super.onPublisherStreamEvent(eventType, streamID, extraInfo)
                dispatchEvent(
                    ZegoFacadeEvent.PublisherStreamEvent(
                        eventType, streamID, extraInfo
                    )
                )
            }

            //拉流的状态
            override fun onPlayerStateUpdate(
                streamID: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?
            ) {
                super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
                dispatchEvent(
                    ZegoFacadeEvent.PlayerStateUpdate(
                        streamID, state, errorCode, extendedData
                    )
                )
            }

            //拉流事件
            override fun onPlayerStreamEvent(
                eventType: ZegoStreamEvent?, streamID: String?, extraInfo: String?
            ) {
                super.onPlayerStreamEvent(eventType, streamID, extraInfo)
                dispatchEvent(
                    ZegoFacadeEvent.PlayerStreamEvent(
                        eventType, streamID, extraInfo
                    )
                )
            }

            //拉流质量通知
            override fun onPlayerQualityUpdate(streamID: String, quality: ZegoPlayStreamQuality) {
                super.onPlayerQualityUpdate(streamID, quality)
                dispatchEvent(ZegoFacadeEvent.PlayerQualityUpdate(streamID, quality))
            }

            //推流质量通知
            override fun onPublisherQualityUpdate(streamID: String, quality: ZegoPublishStreamQuality?) {
                super.onPublisherQualityUpdate(streamID, quality)
                dispatchEvent(ZegoFacadeEvent.PublisherQualityUpdate(streamID, quality))
            }

            //远端摄像头状态改变通知
            override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
                super.onRemoteCameraStateUpdate(streamID, state)
                dispatchEvent(ZegoFacadeEvent.RemoteCameraState(streamID, state))
            }

            //远端麦克风状态通知
            override fun onRemoteMicStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
                super.onRemoteMicStateUpdate(streamID, state)
                dispatchEvent(ZegoFacadeEvent.RemoteMicState(streamID, state))
            }

            //远端扬声器状态通知
            override fun onRemoteSpeakerStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
                super.onRemoteSpeakerStateUpdate(streamID, state)
                dispatchEvent(ZegoFacadeEvent.RemoteSpeakerState(streamID, state))
            }

            //第一帧推流视频回调
            override fun onPublisherSendVideoFirstFrame(channel: ZegoPublishChannel?) {
                super.onPublisherSendVideoFirstFrame(channel)
                dispatchEvent(ZegoFacadeEvent.PublisherSendVideoFirstFrame)
            }

            //第一帧推流音频回调
            override fun onPublisherSendAudioFirstFrame(channel: ZegoPublishChannel?) {
                super.onPublisherSendAudioFirstFrame(channel)
                dispatchEvent(ZegoFacadeEvent.PublisherSendAudioFirstFrame)
            }

            //第一帧拉流视频回调
            override fun onPlayerRecvVideoFirstFrame(streamID: String?) {
                super.onPlayerRecvVideoFirstFrame(streamID)
                dispatchEvent(ZegoFacadeEvent.PlayerRecvVideoFirstFrame(streamID))
            }

            //第一帧拉流音频回调
            override fun onPlayerRecvAudioFirstFrame(streamID: String?) {
                super.onPlayerRecvAudioFirstFrame(streamID)
                dispatchEvent(ZegoFacadeEvent.PlayerRecvAudioFirstFrame(streamID))
            }

            //远端声音级别通知
            override fun onRemoteSoundLevelInfoUpdate(soundLevelInfos: HashMap<String, ZegoSoundLevelInfo?>?) {
                super.onRemoteSoundLevelInfoUpdate(soundLevelInfos)
                // Entries with a null value are dropped before dispatch: {a to info, b to null}
                // becomes {a to info}. A null map produces an event carrying null.
                soundLevelInfos?.let { source ->
                    dispatchEvent(ZegoFacadeEvent.RemoteSoundLevelInfo(
                        source.mapNotNull {
                            val first = it.key
                            val second = it.value
                            if (first != null && second != null) first to second else null
                        }.toMap()
                    ))
                } ?: dispatchEvent(ZegoFacadeEvent.RemoteSoundLevelInfo(null))
            }


            override fun onCapturedSoundLevelInfoUpdate(soundLevelInfo: ZegoSoundLevelInfo) {
                super.onCapturedSoundLevelInfoUpdate(soundLevelInfo)
                // Local capture sound level updates, which arrive because start enabled sound
                // level monitoring.
                dispatchEvent(ZegoFacadeEvent.MySoundLevelInfo(soundLevelInfo))
            }

            override fun onLocalDeviceExceptionOccurred(
                exceptionType: ZegoDeviceExceptionType?, deviceType: ZegoDeviceType?, deviceId: String?
            ) {
                super.onLocalDeviceExceptionOccurred(exceptionType, deviceType, deviceId)
                // Local device faults are forwarded without any recovery here. Observers decide
                // how to react.
                dispatchEvent(
                    ZegoFacadeEvent.LocalDeviceExceptionOccurred(exceptionType, deviceType, deviceId)
                )
            }

            override fun onPlayerRecvSEI(streamID: String?, data: ByteArray?) {
                super.onPlayerRecvSEI(streamID, data)
                // SEI data is forwarded as received, possibly null, together with its stream id.
                dispatchEvent(ZegoFacadeEvent.SEIMessage(streamID, data))
            }

        }
    }


    /**
     * 停止连麦
     * */
    fun stop(reason: String? = null) {
        // Holds the creation lock for the whole teardown, so getOrCreateZegoEngine cannot hand out
        // the engine while it is being destroyed.
        synchronized(engineCreateDestroyLock) {
            // Device settings are reset first, even when no engine exists, so the next engine
            // starts from mediaDevicesConfig.
            resetDeviceConfig()
            // Everything below runs only when an engine is stored. Without one, stop dispatches no
            // Stop event.
            zegoGlobal.get()?.run {
                ZegoConfigManager.linkEnd()
                // Recording is stopped while the engine still exists, before preview, publishing
                // and room are left.
                if (isRecording) stopRecord()
                audioRouteType.set(ZegoAudioRoute.SPEAKER)
                // The teardown calls go to the engine returned by the static getEngine. The Stop
                // event is dispatched only inside this block, with an empty reason when none was
                // given.
                ZegoExpressEngine.getEngine()?.run {
                    stopPreview()
                    stopPublishingStream()
                    logoutRoom()
                    setEventHandler(null)
                    XolLogPrinterManager.instance.debug(TAG, "销毁 Zego 引擎: $this")
                    //字节特需 Hack 处理
                    if (beautyProxy?.javaClass?.simpleName == "BytedanceBeautyProxyImpl") {
                        XolLogPrinterManager.instance.debug(
                            TAG, "兼容字节美颜，不销毁 zego 引擎"
                        )
                    } else {
                        ZegoExpressEngine.destroyEngine(null)
                    }
                    dispatchEvent(ZegoFacadeEvent.Stop(reason ?: ""))
                }
                // The beauty engine is stopped after the engine teardown. Clearing the owner lets
                // any other owner create the engine without the mismatch warning.
                beautyProxy?.stop()
                zegoGlobal.set(null)
                zegoEngineOwnerGlobal.set(null)
            }
        }
    }

    /**
     * A non-null view creates the engine if needed and starts preview. A null view with tryToClean
     * only stops the preview and keeps the engine.
     */
    fun startPreview(previewView: TextureView?, tryToClean: Boolean = true) {
        if (previewView != null) {
            //启动Zego引擎
            getOrCreateZegoEngine()?.also { engine ->
                engine.startPreview(ZegoFillCanvas(previewView))
            }
        } else if (tryToClean) {
            zegoGlobal.get()?.run {
                stopPreview()
            } ?: XolLogPrinterManager.instance.warn(TAG, "停止预览失败，引擎为空")
        }
    }

    /**
     * Stops the preview, and with tryToClean also calls stop, which leaves the room, destroys the
     * engine and resets settings, with the reason stopPreview. With false it only stops the
     * preview.
     */
    fun stopPreview(tryToClean: Boolean = true) {
        zegoGlobal.get()?.run {
            stopPreview()
        } ?: XolLogPrinterManager.instance.warn(TAG, "停止预览失败，引擎为空")
        if (tryToClean) {
            stop("stopPreview")
        }
    }

    /**
     * Stops only the given stream. Any jitter range set for it at pull time is not reset here.
     */
    fun stopPullStream(streamId: String) {
        zegoGlobal.get()?.run {
            stopPlayingStream(streamId)
        } ?: XolLogPrinterManager.instance.warn(TAG, "停止拉流失败，engine 为空")
    }

    /**
     * Returns the engine's network timestamp, or 0 when no engine or no network time info is
     * available.
     */
    fun getNetworkTimeInfo(): Long {
        return zegoGlobal.get()?.networkTimeInfo?.timestamp ?: 0
    }

    /**
     * Applies to the main publish channel only, and only while an engine exists. The path is not
     * stored for later engines.
     */
    fun setDummyCaptureImagePath(imagePath: String) {
        zegoGlobal.get()?.run {
            setDummyCaptureImagePath(imagePath, ZegoPublishChannel.MAIN)
        } ?: XolLogPrinterManager.instance.warn(TAG, "setDummyCaptureImagePath 失败，引擎为空")
    }
}
