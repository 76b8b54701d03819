/*
 * Wraps an engine-level ZegoMediaPlayer as a Player that loads, plays, pauses, seeks and stops a
 * single resource. createEngine builds the media player through a ZegoFacade, attaches one shared
 * event handler and stores it in an atomic reference; every command then runs through
 * ZegoFacade.exeZegoOption and assertRealPlayer, and does nothing while that reference is empty.
 * Engine callbacks feed the Player state methods, the lazily filled duration and the optional
 * local-file cache. State changes, progress and buffering are pushed to the single
 * PlayerEventListener. destroyEngine clears the player, the facade and the listener, so
 * createEngine must run again before further commands take effect.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegoplayer

import android.view.TextureView
import app.ktv.state.KtvPlayState
import app.ktv.state.PlayerEventListener
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.media.MediaPlayerLoadingState
import com.galleza.common.xolmedia.media.SimplifiedPlayState
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoMediaDevicesConfig
import player.Player
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoCanvas
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ZegoPlayer(
    private val configProvider: ZegoConfigProviderImpl,
    private val externalZegoFacade: ZegoFacade? = null,
) : Player {

    companion object {
        const val TAG = "ZegoPlayer"
    }

    /**
     * Built on first access, which is normally the first createEngine or destroyEngine call. An
     * injected facade is used as is; otherwise one is built from the config provider, with this
     * player passed into it.
     */
    private val zegoFacade: ZegoFacade by lazy {
        externalZegoFacade ?: run {
            configProvider.run {
                ZegoFacade(
                    mediaConfig,
                    appId,
                    zegoAuth,
                    application,
                    zegoLogPath,
                    zegoDomainHost,
                    null,
                    ZegoMediaDevicesConfig.defaultAudioMediaDevicesConfig,
                    this@ZegoPlayer,
                    ZegoScenario.DEFAULT,
                )
            }
        }
    }
    private val zegoPlayer: AtomicReference<ZegoMediaPlayer?> by lazy {
        AtomicReference<ZegoMediaPlayer?>()
    }
    /**
     * Starts as NoCache. Read both when a resource is loaded and when the engine reports a
     * finished cache file, so both paths see the latest strategy.
     */
    internal val zegoCacheStrategy: AtomicReference<ZegoCacheStrategy> by lazy {
        AtomicReference<ZegoCacheStrategy>(ZegoCacheStrategy.NoCache)
    }
    internal val listener: AtomicReference<PlayerEventListener?> by lazy {
        AtomicReference<PlayerEventListener?>(null)
    }

    /**
     * Set by playStart and consumed by the first PLAYING update afterwards, so playStartState
     * fires once per playStart while playState fires on every PLAYING update.
     */
    internal val startInvoke: AtomicBoolean = AtomicBoolean(false)

    /**
     * Zero means not yet known. The progress callback fills it from the engine's totalDuration.
     * setupSource and destroyEngine reset it, so the next resource reports its own length.
     */
    internal val duration: AtomicLong = AtomicLong(0)

    private val eventHandler: IZegoMediaPlayerEventHandler by lazy {
        object : IZegoMediaPlayerEventHandler() {
            /**
             * Records which local file holds a played resource. The mapping is stored only when
             * both values are present and the strategy is LocalFileCache, and setupSource reads it
             * later to play the same URL from disk.
             */
            override fun onMediaPlayerLocalCache(
                player: ZegoMediaPlayer?,
                errorCode: Int,
                resource: String?,
                cacheFile: String?
            ) {
                super.onMediaPlayerLocalCache(player, errorCode, resource, cacheFile)
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "收到 zego 缓存回调：errorCode=$errorCode, resource: $resource, cacheFile=$cacheFile",
                )
                if (resource != null && cacheFile != null) {
                    when (val strategy = zegoCacheStrategy.get()) {
                        ZegoCacheStrategy.NoCache -> Unit
                        is ZegoCacheStrategy.LocalFileCache -> {
                            strategy.cacheStorage.storeUrlAndCacheFile(resource, cacheFile)
                        }
                    }
                }
            }

            override fun onMediaPlayerNetworkEvent(
                player: ZegoMediaPlayer?,
                event: ZegoMediaPlayerNetworkEvent?
            ) {
                super.onMediaPlayerNetworkEvent(player, event)
                if (event != null) {
                    XolLogPrinterManager.instance.debug(
                        TAG,
                        "网络加载状态: $event"
                    )
                    val currentListener = listener.get()
                    if (currentListener != null) {
                        // BUFFER_BEGIN and BUFFER_ENDED map to the start and end of loading.
                        // Nothing is reported when there is no listener.
                        val loadingState = when (event) {
                            ZegoMediaPlayerNetworkEvent.BUFFER_BEGIN -> MediaPlayerLoadingState.LoadingStart
                            ZegoMediaPlayerNetworkEvent.BUFFER_ENDED -> MediaPlayerLoadingState.LoadingEnd
                        }
                        currentListener.onLoadingStateChanged(loadingState)
                    }
                }
            }

            override fun onMediaPlayerPlayingProgress(
                player: ZegoMediaPlayer?,
                millisecond: Long
            ) {
                // Fills the duration lazily because it may still be zero when the resource is
                // loaded. A player reporting 0 leaves it at 0, so the next tick tries again.
                if (duration.get() <= 0L) {
                    duration.set(player?.totalDuration ?: 0L)
                }
                // Progress is forwarded only while the play state is Playing, so ticks arriving
                // during pause or stop are dropped.
                if (ktvPlayerState.get() is KtvPlayState.Playing) {
                    listener.get()?.onProgress(millisecond, duration.get())
                }
            }

            override fun onMediaPlayerStateUpdate(
                player: ZegoMediaPlayer?,
                state: ZegoMediaPlayerState?,
                errorCode: Int
            ) {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "onMediaPlayerStateUpdate state = $state errorCode = $errorCode"
                )
                // Any non-zero error code ends in errorState, whatever the state, with an empty
                // resource id. States other than the four handled ones are ignored.
                if (errorCode == 0) {
                    when (state) {
                        ZegoMediaPlayerState.PLAYING -> {
                            // compareAndSet clears the flag atomically. A resume from pause
                            // reaches here with the flag already false and only produces
                            // playState.
                            if (startInvoke.compareAndSet(true, false)) {
                                playStartState(KtvPlayType.Accompaniment)
                            }
                            playState(KtvPlayType.Accompaniment)
                        }
                        ZegoMediaPlayerState.PAUSING -> {
                            pauseState()
                        }
                        ZegoMediaPlayerState.NO_PLAY -> {
                            stopState(0)
                        }
                        ZegoMediaPlayerState.PLAY_ENDED -> {
                            playEndState(0)
                        }
                        else -> {}
                    }
                } else {
                    errorState(
                        "",
                        errorCode,
                        "播放出错"
                    )
                }
            }
        }
    }

    /**
     * Both state holders start in their not-initialised values until createEngine calls initState.
     */
    override val ktvPlayerState: AtomicReference<KtvPlayState> = AtomicReference(KtvPlayState.NotInitState)
    override val lastSimplifiedState: AtomicReference<SimplifiedPlayState> = AtomicReference(SimplifiedPlayState.NotInit)

    /**
     * Runs the block with the engine player as receiver and returns its result. When no player
     * exists it logs and returns null, which callers turn into defaults such as 0 or false. Inside
     * the block, unqualified calls like stop() or pause() resolve to ZegoMediaPlayer first.
     */
    private inline fun <T : Any> assertRealPlayer(callback: ZegoMediaPlayer.() -> T): T? {
        val real = zegoPlayer.get()
        return if (real != null && real is ZegoMediaPlayer) {
            callback(real)
        } else {
            XolLogPrinterManager.instance.debug(
                "ZegoPlayer",
                "获取 zego player 实例失败，检查是否已经创建引擎"
            )
            null
        }
    }

    /**
     * Calls the default handling first and then forwards the new state to the listener, if one is
     * set.
     */
    override fun onNewMediaPlayerState(state: KtvPlayState) {
        super.onNewMediaPlayerState(state)
        listener.get()?.onKtvPlayerState(state)
    }

    override fun onNewSimpleMediaPlayerState(resId: String, simpleState: SimplifiedPlayState) {
        super.onNewSimpleMediaPlayerState(resId, simpleState)
        XolLogPrinterManager.instance.debug(
            TAG,
            "播放状态更新, state=$simpleState, resId=$resId",
        )
        listener.get()?.onSimpleStateChanged(resId, simpleState)
    }

    fun setListener(listener: PlayerEventListener?) {
        this.listener.set(listener)
    }

    /**
     * Returns 0 when no player exists, which cannot be told apart from a real position of zero.
     */
    fun getProgress(): Long {
        return assertRealPlayer { currentProgress } ?: 0L
    }

    fun getDuration(): Long {
        return assertRealPlayer { totalDuration } ?: 0L
    }


    /**
     * The caller's scale is doubled for the engine and halved when read back. For example, 50 is
     * stored as 100, and an engine value of 101 reads back as 50 through integer division.
     */
    fun setVolume(volume: Int) {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "设置播放音量: $volume",
                )
                setVolume(volume * 2)
            }
        }
    }

    fun getVolume(): Int {
        return assertRealPlayer { playVolume / 2 } ?: 0
    }

    /**
     * Resets the duration and stops current playback before loading, so progress from the previous
     * resource is not mixed in.
     */
    fun setupSource(source: String) {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "加载资源: $source",
                )

                duration.set(0)
                stop()

                var localSource = source
                when (val strategy = zegoCacheStrategy.get()) {
                    ZegoCacheStrategy.NoCache -> {
                        // do nothing
                    }
                    is ZegoCacheStrategy.LocalFileCache -> {
                        // A cached path is used only if it is a readable regular file; otherwise
                        // playback falls back to the original URL.
                        strategy.cacheStorage.getCacheFileByUrl(source)?.let {
                            val file = File(it)
                            if (file.isFile && file.canRead()) {
                                XolLogPrinterManager.instance.debug(
                                    TAG,
                                    "获取本地缓存成功，缓存文件：$it",
                                )
                                localSource = it
                            } else {
                                XolLogPrinterManager.instance.warn(
                                    TAG,
                                    "本地缓存文件不可用：$it",
                                )
                            }
                        } ?: run {
                            XolLogPrinterManager.instance.debug(
                                TAG,
                                "获取本地缓存失败",
                            )
                        }
                    }
                }

                loadResource(localSource) { errorCode ->
                    if (errorCode == 0) {
                        XolLogPrinterManager.instance.debug(
                            TAG,
                            "资源加载成功: $source",
                        )
                        // The prepared state and any errors carry the original URL as the resource
                        // id, even when a local cache file was loaded.
                        resPreparedState(source)
                    } else {
                        XolLogPrinterManager.instance.warn(
                            TAG,
                            "资源加载失败: $source, $errorCode",
                        )
                        errorState(source, errorCode, "")
                    }
                }
            }
        }
    }

    fun setRenderView(renderView: TextureView?) {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "设置渲染View: hashCode=${renderView?.hashCode() ?: 0}, isAvailable=${renderView?.isAvailable}",
                )
                // Passing null detaches the canvas, so video stops rendering to the previous view.
                if (renderView != null) {
                    setPlayerCanvas(ZegoCanvas(renderView))
                } else {
                    setPlayerCanvas(null)
                }
            }
        }
    }


    /**
     * 开启辅音频设备
     */
    fun enableAux(enableAux: Boolean) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.instance.debug(
                TAG,
                "Player#enableAux(): $enableAux",
            )
            assertRealPlayer {
                enableAux(enableAux)
            }
        }
    }

    /**
     * Does nothing but log a warning when a player already exists. initState runs and the handler
     * is attached before the player is published, so callbacks and commands never see a player
     * without a handler. Engine or player creation failure is reported as error code -1.
     */
    fun createEngine() {
        ZegoFacade.exeZegoOption {
            if (zegoPlayer.get() == null) {
                XolLogPrinterManager.instance.debug(TAG, "创建播放器")
                zegoFacade.getOrCreateZegoEngine()?.createMediaPlayer()?.let {
                    initState()
                    it.setEventHandler(eventHandler)
                    zegoPlayer.set(it)
                } ?: run {
                    errorState("", -1, "Player create fail.")
                }
            } else {
                XolLogPrinterManager.instance.warn(TAG, "播放器已经创建，请勿重新创建.")
            }
        }
    }

    override fun destroyEngine() {
        ZegoFacade.exeZegoOption {
            // The device configuration is reset even when the player was already destroyed.
            zegoFacade.resetDeviceConfig()
            if (zegoPlayer.get() != null) {
                XolLogPrinterManager.instance.debug(TAG, "销毁引擎")
                duration.set(0)
                // Stop runs while the reference is still set, because stop goes through
                // assertRealPlayer and would do nothing once it is null.
                stop()
                zegoPlayer.set(null)
                zegoFacade.stop()
                // The listener is cleared before notInitState, so any notification that goes
                // through listener.get() at that point reaches no one.
                listener.set(null)
                notInitState()
            } else {
                XolLogPrinterManager.instance.warn(TAG, "已经销毁引擎，请勿重复调用.")
            }
        }
    }

    /**
     * These overrides only delegate to the Player defaults. They are the transitions called by the
     * event handler, setupSource, createEngine and destroyEngine.
     */
    override fun initState() {
        super.initState()
    }

    override fun resPreparedState(resId: String): KtvPlayState {
        return super.resPreparedState(resId)
    }

    override fun setPlayTypeState(type: KtvPlayType): KtvPlayState {
        return super.setPlayTypeState(type)
    }

    override fun playStartState(type: KtvPlayType): KtvPlayState {
        return super.playStartState(type)
    }

    override fun playState(type: KtvPlayType): KtvPlayState {
        return super.playState(type)
    }

    override fun pauseState(): KtvPlayState {
        return super.pauseState()
    }

    override fun stopState(resId: Int): KtvPlayState {
        return super.stopState(resId)
    }

    override fun playEndState(resId: Int): KtvPlayState {
        return super.playEndState(resId)
    }

    override fun errorState(resId: String, errCode: Int, errMsg: String) {
        super.errorState(resId, errCode, errMsg)
    }

    override fun notInitState() {
        super.notInitState()
    }

    override fun wrongStateLog(state: KtvPlayState?) {
        super.wrongStateLog(state)
    }

    fun seekTo(millisecond: Long) {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "修改播放进度: $millisecond"
                )
                // The seek result arrives asynchronously in the callback and is only logged; the
                // state is not changed here.
                seekTo(millisecond) {
                    XolLogPrinterManager.instance.debug(
                        TAG,
                        "修改播放进度结果: $it"
                    )
                }
            }
        }
    }

    fun playStart() {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "从头开始播放.",
                )
                // The flag is set before any stop. If the player was playing or paused, the stop
                // triggers a NO_PLAY update (stopState), and the following PLAYING update then
                // fires playStartState.
                startInvoke.set(true)
                if (currentState == ZegoMediaPlayerState.PLAYING || currentState == ZegoMediaPlayerState.PAUSING) {
                    XolLogPrinterManager.instance.debug(
                        TAG,
                        "从头开始播放停止之前的播放."
                    )
                    stop()
                }

                start()
            }
        }
    }

    fun pause() {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "暂停播放"
                )
                val curState = currentState
                // Pausing is accepted only from PLAYING; any other state is logged as a warning
                // and ignored.
                if (curState == ZegoMediaPlayerState.PLAYING) {
                    pause()
                } else {
                    XolLogPrinterManager.instance.warn(
                        TAG,
                        "暂停播放错误的状态：$curState",
                    )
                }
            }
        }
    }

    fun play() {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "继续播放"
                )
                val curState = currentState
                // Only a paused player is resumed. A stopped or freshly loaded resource needs
                // playStart instead.
                if (curState == ZegoMediaPlayerState.PAUSING) {
                    resume()
                } else {
                    XolLogPrinterManager.instance.warn(
                        TAG,
                        "继续播放失败，错误状态：$curState",
                    )
                }
            }
        }
    }

    fun setLoopPlay(loop: Boolean) {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "循环播放: $loop."
                )
                enableRepeat(loop)
            }
        }
    }

    /**
     * The strategy is stored inside assertRealPlayer, so calling this before createEngine leaves
     * the strategy unchanged. Turning it on passes the strategy's cacheDir to the engine; turning
     * it off passes an empty directory.
     */
    fun setZegoCacheStrategy(strategy: ZegoCacheStrategy) {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                zegoCacheStrategy.set(strategy)
                when (strategy) {
                    is ZegoCacheStrategy.LocalFileCache -> {
                        enableLocalCache(true, strategy.cacheDir)
                        XolLogPrinterManager.instance.debug(TAG, "开启本地缓存：$strategy")
                    }
                    ZegoCacheStrategy.NoCache -> {
                        enableLocalCache(false, "")
                        XolLogPrinterManager.instance.warn(TAG, "关闭本地缓存")
                    }
                }
            }
        }
    }

    /**
     * Returns null before createEngine and after destroyEngine.
     */
    fun tryGetZegoPlayer(): ZegoMediaPlayer? {
        return zegoPlayer.get()
    }

    override fun stop() {
        ZegoFacade.exeZegoOption {
            assertRealPlayer {
                XolLogPrinterManager.instance.debug(
                    TAG,
                    "停止播放."
                )
                // The engine player is stopped only when it reports playing or paused, so an
                // already stopped player gets no redundant stop.
                if (isPlaying() || isPaused()) {
                    stop()
                }
            }
        }
    }

    fun isPlaying(): Boolean {
        return assertRealPlayer { currentState == ZegoMediaPlayerState.PLAYING } ?: false
    }

    fun isPaused(): Boolean {
        return assertRealPlayer { currentState == ZegoMediaPlayerState.PAUSING } ?: false
    }

    /**
     * Returns false when no player exists, so a destroyed engine does not count as stopped.
     */
    fun isStopped(): Boolean {
        return assertRealPlayer { currentState == ZegoMediaPlayerState.NO_PLAY } ?: false
    }
}
