/*
 * Wraps a ZegoFacade as a single-user room whose engine lifetime is tracked by the implementer's
 * zegoEngineState flag. createEngine raises the flag and creates the engine, and destroyEngine
 * lowers it and stops the facade. Each control call is passed to ZegoFacade.exeZegoOption and
 * reaches the facade only while the flag is set. State getters read the facade directly with no
 * flag check.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegorecoder

import android.view.TextureView
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Zego coder room
 */
interface IZegoSingleUserRoom {

    val zegoFacade: ZegoFacade

    /**
     * 美颜代理
     */
    val beautyProxy
        get() = zegoFacade.beautyProxy

    val zegoEngineState: AtomicBoolean


    fun createEngine() {
        ZegoFacade.exeZegoOption {
            // compareAndSet turns a repeated createEngine into a no-op until destroyEngine resets
            // the flag; note the flag is raised before the engine is created.
            if (zegoEngineState.compareAndSet(false, true)) {
                // 初始化zego引擎
                zegoFacade.getOrCreateZegoEngine()
            }
        }
    }

    fun destroyEngine(reason: String? = null) {
        // The flag is cleared before stop, so any option block that runs afterwards finds it false
        // and skips the facade. Stop itself is called directly, not through exeZegoOption.
        zegoEngineState.set(false)
        zegoFacade.stop()
    }

    /**
     * 摄像头状态
     */
    val isEnableCamera: Boolean
        get() = zegoFacade.isEnableCamera

    /**
     * 开/关视频流
     */
    fun enableCamera(enable: Boolean) {
        ZegoFacade.exeZegoOption { assertEngineState { zegoFacade.enableCamera(enable) } }
    }


    /**
     * 开/关 耳返
     */
    fun enableHeadphoneMonitor(enable: Boolean) {
        ZegoFacade.exeZegoOption {
            assertEngineState { zegoFacade.enableHeadphoneMonitor(enable) }
        }
    }

    /**
     * 获取耳返状态
     */
    fun isEnableHeadphoneMonitor(enable: Boolean): Boolean = zegoFacade.isEnableHeadphoneMonitor

    fun setCaptureVolume(volume: Int) {
        ZegoFacade.exeZegoOption {
            assertEngineState { zegoFacade.setCaptureVolume(volume) }
        }
    }

    /**
     * 麦克风是否禁音
     */
    val isMuteMicrophone: Boolean
        get() = zegoFacade.isMuteMicrophone

    /**
     * 麦克风禁音
     */
    fun muteMicrophone(mute: Boolean) {
        ZegoFacade.exeZegoOption { assertEngineState { zegoFacade.muteMicrophone(mute) } }
    }

    /**
     * 开始预览
     */
    fun startPreview(view: TextureView?) {
        ZegoFacade.exeZegoOption { assertEngineState { zegoFacade.startPreview(view) } }
    }

    /**
     *  停止预览
     */
    fun stopPreview() {
        ZegoFacade.exeZegoOption { assertEngineState { zegoFacade.stopPreview(false) } }
    }

    /**
     * 是否使用前置摄像头
     */
    val isUseFontCamera: Boolean
        get() = zegoFacade.isUseFrontCamera

    /**
     * 使用前置摄像头
     */
    fun useFontCamera(useFrontCamera: Boolean) {
        ZegoFacade.exeZegoOption { assertEngineState { zegoFacade.useFrontCamera(useFrontCamera) } }
    }


    var cameraMirrorModel: CameraMirrorMode
        get() = zegoFacade.cameraMirrorMode
        set(cameraMirrorMode) {
            // The getter always reads the facade, but a new mode is applied only while the engine
            // flag is set. A value assigned before createEngine or after destroyEngine is
            // therefore dropped.
            ZegoFacade.exeZegoOption { assertEngineState { zegoFacade.setCameraMirrorMode(cameraMirrorMode) } }
        }


    /**
     * Runs action only while the engine flag is true and reports whether the flag allowed it. A
     * null action still yields true when the flag is set. Callers in this interface ignore the
     * result, so blocked calls fail silently.
     */
    private fun assertEngineState(action: (() -> Unit)?): Boolean {
        return if (zegoEngineState.get()) {
            action?.invoke()
            true
        } else {
            false
        }
    }

    val configProvider: ZegoConfigProviderImpl

}
