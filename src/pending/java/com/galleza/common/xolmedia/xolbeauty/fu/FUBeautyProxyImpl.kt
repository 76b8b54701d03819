package com.galleza.common.xolmedia.xolbeauty.fu

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import beauty.BeautyConfig
import app.beauty.BeautyEngine
import app.beauty.BeautyInitListener

import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.core.faceunity.FURenderManager
import com.faceunity.core.model.facebeauty.FaceBeauty
import com.faceunity.core.utils.FULogger
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.galleza.common.xolmedia.xolbeauty.BeautyConfigType
import com.galleza.common.xolmedia.xolbeauty.BeautySettings
import com.galleza.common.xolmedia.xolbeauty.CameraType
import com.galleza.common.xolmedia.xolbeauty.GlTextureType
import com.galleza.common.xolmedia.xolbeauty.fu.resource.ResourceLoading

import p4.k

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class FUBeautyProxyImpl(
    private val sign: ByteArray,
    private val uid: String,
    private val resourceFileLoadStrategy: ResourceLoading.Strategy,
    logConfig: UploadApi
) : BeautyEngine {
    private val renderKit by lazy { FURenderKit.p.a() }
    private val beautyInitCallback = AtomicReference<BeautyInitListener?>(null)
    private val initResult = AtomicReference<Triple<Boolean, Int, String>?>()
    private val enginePrepared by lazy { AtomicBoolean(false) }
    private val isEnableBeauty by lazy { AtomicBoolean(true) }
    private val isFinished by lazy { AtomicBoolean(true) }
    private var faceIndex = 0
    private var preferences: SharedPreferences? = null

    override fun setEnabled(enable: Boolean) {
        isEnableBeauty.set(enable)
        XolLogPrinterManager.debug(TAG, "设置美颜全局开关: $enable")
    }

    override fun init(context: Context) {
        // isFinished starts true, so only the first init() after construction or after stop()
        // proceeds; repeated init() calls are no-ops until stop().
        if (!isFinished.compareAndSet(true, false)) {
            return
        }
        when (resourceFileLoadStrategy) {
            is ResourceLoading.Strategy.Local -> {
                val faceBundlePath = resourceFileLoadStrategy.faceBundlePath
                val beautyBundlePath = resourceFileLoadStrategy.beautyBundlePath
                initEngine(context, faceBundlePath, beautyBundlePath)
            }
            ResourceLoading.Strategy.Server -> {
                // 使用FU服务器远程加载资源文件
                if (FUServerResourceLoader.isResourcesReady()) {
                    initEngine(
                        context,
                        FUServerResourceLoader.getFaceBundleFile(context).canonicalPath,
                        FUServerResourceLoader.getBeautificationBundleFile(context).canonicalPath
                    )
                } else {
                    FUServerResourceLoader.loadResources(object : FUServerResourceLoader.ResourceLoadCallback {
                        override fun onLoaded(isOfflineMode: Boolean) {
                            // Runs later on the loader's thread; it skips if stop() has already
                            // run or the engine is already up, so a late download never restarts a
                            // stopped engine.
                            if (isFinished.get() || enginePrepared.get()) {
                                return
                            }
                            initEngine(
                                context,
                                FUServerResourceLoader.getFaceBundleFile(context).canonicalPath,
                                FUServerResourceLoader.getBeautificationBundleFile(context).canonicalPath
                            )
                        }

                        override fun onError(error: String) {

                        }
                    })
                }
            }
            else -> {
            }
        }
    }

    override fun getConfig(): BeautyConfig {
        // Before the engine is ready this returns the stored settings for this uid, or the catalog
        // defaults.
        val currentBeautySettings = buildBeautySettings() ?: loadBeautySettings()
        return BeautyConfig(
            BeautyCatalog.filters(),
            BeautyCatalog.faces(),
            currentBeautySettings
        )
    }

    override fun setInitListener(callback: BeautyInitListener?) {
        // A listener set after initialisation has finished is told the cached outcome at once, so
        // late subscribers don't miss it.
        initResult.get()?.let {
            if (callback != null) {
                if (it.first) {
                    callback.onBeautyInitSuccess(it.second, it.third, "FU")
                } else {
                    callback.onBeautyInitFail(it.second, it.third, "FU")
                }
            }
        }
        beautyInitCallback.set(callback)
    }

    override fun stop() {
        // Runs before the teardown below while the beauty item can still be read. On an engine
        // that never started it writes nothing, because buildBeautySettings returns null.
        saveBeautySettings()

        // Only the first stop() after a successful init() tears down; further calls just save.
        if (isFinished.compareAndSet(false, true)) {
            beautyInitCallback.set(null)
            renderKit.k()
            initResult.set(null)
            XolLogPrinterManager.debug(TAG, "销毁美颜引擎.")
        }
    }

    override fun processTexture(
        textureId: Int,
        width: Int,
        height: Int,
        textureType: GlTextureType,
        cameraType: CameraType,
        degree: Int
    ): Int {
        // Every early exit returns the caller's own texture, so the frame is never dropped.
        var outputTextureId = textureId
        synchronized(this) {
            if (!isEnableBeauty.get()) return@synchronized
            if (!enginePrepared.get()) return@synchronized
            // Frames pass through unchanged while beauty is off, the engine is not ready, or the
            // face-processor model is not loaded.
            if (!renderKit.e().e(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) return@synchronized

            // 视频流程
            val input = k(width, height)
            input.i(
                k.c_2(
                    when (textureType) {
                        GlTextureType.COMMON -> FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE
                        GlTextureType.OES -> FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
                    },
                    textureId
                )
            )
            val renderConfig = input.d()
            when (cameraType) {
                CameraType.FromCamera -> {
                    renderConfig.r(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
                    renderConfig.k(CameraFacingEnum.CAMERA_FRONT)
                }
                CameraType.BackCamera -> {
                    renderConfig.r(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
                    renderConfig.k(CameraFacingEnum.CAMERA_BACK)
                }
                else -> {
                    // do nothing
                }
            }
            renderConfig.m(FUExternalInputEnum.EXTERNAL_INPUT_TYPE_VIDEO)
            renderConfig.n(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
            renderConfig.p(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
            renderConfig.l(degree)
            try {
                val renderedTextureId = renderKit.l(input).a()?.b()
                // A null or non-positive id from the renderer is treated as failure and the input
                // texture is kept.
                if (renderedTextureId != null && renderedTextureId > 0) {
                    outputTextureId = renderedTextureId
                } else {
                    XolLogPrinterManager.warn(TAG, "Wrong fu output texture id: $renderedTextureId")
                }
            } catch (e: Exception) {
                XolLogPrinterManager.error(TAG, "Render textureId fail.${Log.getStackTraceString(e)}", e)
            }
        }
        return outputTextureId
    }

    override fun setBeautyParam(configType: BeautyConfigType, value: Number) {
        // Changes made before the engine is ready are dropped, not queued; stored settings are
        // applied at init instead.
        if (!enginePrepared.get()) {
            return
        }
        when (configType) {
            BeautyConfigType.FilterIndex -> {
                val filterName = renderKit.f()?.I() ?: "origin"
                // Returns early when the requested index equals the current one, so re-selecting
                // the same filter keeps its strength.
                if (findFilterIndex(filterName).takeIf { it >= 0 }?.takeIf {
                        it != value.toInt()
                    }?.let { value.toInt() } == null) return
                renderKit.f()?.z0(BeautyCatalog.filters()[value.toInt()].key)
                // Picking a different filter always resets strength to 0.4.
                renderKit.f()?.y0(0.4) // 滤镜强度重置
            }
            BeautyConfigType.FilterValue -> {
                val filterName = renderKit.f()?.I() ?: "origin"
                if (findFilterIndex(filterName) < 0) return
                renderKit.f()?.y0(value.toDouble())
            }
            BeautyConfigType.FaceIndex -> {
                value.toInt().let {
                    BeautyCatalog.faces().getOrNull(it)
                }?.also { f ->
                    faceIndex = value.toInt() // 记住当前的美型index
                    renderKit.f()?.n0(f.colorLevel)
                    // Blur is scaled by 6 on the way in and divided by 6 in buildBeautySettings,
                    // so a UI value of 0.5 is set as 3.0 and reads back as 0.5.
                    renderKit.f()?.Y(f.blurLevel * 6.0)
                    renderKit.f()?.q0(f.eyeEnlarging) // 大眼值
                    renderKit.f()?.k0(f.cheekThinning) // 瘦脸值
                    renderKit.f()?.i0(f.smallFace) // 小脸
                } ?: return
            }
            BeautyConfigType.Color -> {
                renderKit.f()?.n0(value.toDouble())
            }
            BeautyConfigType.Blur -> {
                renderKit.f()?.Y(value.toDouble() * 6.0)
            }
            BeautyConfigType.Eye -> {
                renderKit.f()?.q0(value.toDouble())
            }
            BeautyConfigType.Thin -> {
                renderKit.f()?.k0(value.toDouble())
            }
            BeautyConfigType.SmallFace -> {
                renderKit.f()?.i0(value.toDouble())
            }
            BeautyConfigType.FaceShape -> {
                // Only 0, 1 and 3 pass through; every other value, 2 included, becomes 4.
                renderKit.f()?.v0(when (value.toInt()) {
                    0 -> 0
                    1 -> 1
                    3 -> 3
                    else -> 4
                })
            }
            BeautyConfigType.FaceShapeIntensity -> renderKit.f()?.w0(value.toDouble())
            BeautyConfigType.FaceThree -> renderKit.f()?.x0(value.toDouble())
            BeautyConfigType.CheekV -> renderKit.f()?.f0(value.toDouble())
            BeautyConfigType.CheekShort -> renderKit.f()?.h0(value.toDouble())
            BeautyConfigType.CheekNarrow -> renderKit.f()?.g0(value.toDouble())
            BeautyConfigType.CheekBones -> renderKit.f()?.e0(value.toDouble())
            BeautyConfigType.EyeBright -> renderKit.f()?.o0(value.toDouble())
            BeautyConfigType.Canthus -> renderKit.f()?.d0(value.toDouble())
            BeautyConfigType.EyeSpace -> renderKit.f()?.u0(value.toDouble())
            BeautyConfigType.EyeRotate -> renderKit.f()?.t0(value.toDouble())
            BeautyConfigType.EyeCircle -> renderKit.f()?.p0(value.toDouble())
            BeautyConfigType.EyeLid -> renderKit.f()?.s0(value.toDouble())
            BeautyConfigType.EyeHeight -> renderKit.f()?.r0(value.toDouble())
            BeautyConfigType.LongNose -> renderKit.f()?.C0(value.toDouble())
            BeautyConfigType.Nose -> renderKit.f()?.F0(value.toDouble())
            BeautyConfigType.BrowHeight -> renderKit.f()?.a0(value.toDouble())
            BeautyConfigType.BrowSpace -> renderKit.f()?.b0(value.toDouble())
            BeautyConfigType.BrowThick -> renderKit.f()?.c0(value.toDouble())
            BeautyConfigType.Mouth -> renderKit.f()?.E0(value.toDouble())
            BeautyConfigType.Smile -> renderKit.f()?.L0(value.toDouble())
            BeautyConfigType.LipThick -> renderKit.f()?.B0(value.toDouble())
            BeautyConfigType.Red -> renderKit.f()?.H0(value.toDouble())
            BeautyConfigType.Sharpen -> renderKit.f()?.K0(value.toDouble())
            BeautyConfigType.Tooth -> renderKit.f()?.M0(value.toDouble())
            BeautyConfigType.RemovePouch -> renderKit.f()?.J0(value.toDouble())
            BeautyConfigType.RemoveLawPattern -> renderKit.f()?.I0(value.toDouble())
            BeautyConfigType.LowerJaw -> renderKit.f()?.D0(value.toDouble())
            BeautyConfigType.Chin -> renderKit.f()?.m0(value.toDouble())
            BeautyConfigType.ForHead -> renderKit.f()?.A0(value.toDouble())
            BeautyConfigType.Philtrum -> renderKit.f()?.G0(value.toDouble())
            else -> {
                // do nothing
            }
        }
    }

    private fun saveBeautySettings() {
        // Null when the engine isn't ready, and then nothing is written, so the last stored
        // settings survive. A serialization failure yields an empty string, which is written and
        // later fails to parse, so the next load falls back to defaults.
        val jsonString: String? = buildBeautySettings().let {
            try {
                it?.run { defaultMoshi.c(BeautySettings::class.java).toJson(it) }
            } catch (e: Throwable) {
                XolLogPrinterManager.error(TAG_SERIALIZATION, "$it toJson() fail: ${e.message}", e)
                ""
            }
        }
        XolLogPrinterManager.debug(TAG, "writeLocalBeautySettings() json = $jsonString")
        jsonString?.let {
            // preferences stays null until initEngine runs, so nothing is saved before the first
            // init.
            preferences?.edit()?.putString(KEY_BEAUTY_SETTINGS + uid, it)?.apply()
        }
    }

    /**
     * see [BeautySettings]
     */
    private fun buildBeautySettings(): BeautySettings? {
        if (!enginePrepared.get()) {
            return null
        }
        val f = renderKit.f() ?: return null
        return BeautySettings(
            findFilterIndex(f.I()),
            f.H(),
            faceIndex,
            f.w(),
            f.k() / 6.0,
            f.z(),
            f.t(),
            f.s(),
            f.E(),
            f.F(),
            f.G(),
            f.u(),
            f.r(),
            f.q(),
            f.p(),
            f.x(),
            f.o(),
            f.D(),
            f.C(),
            f.y(),
            f.B(),
            f.A(),
            f.L(),
            f.Q(),
            f.l(),
            f.m(),
            f.n(),
            f.P(),
            f.W(),
            f.K(),
            f.S(),
            f.V(),
            f.X(),
            f.U(),
            f.T(),
            f.M(),
            f.v(),
            f.J(),
            f.R()
        )
    }

    /**
     * see [BeautySettings]
     */
    private fun loadBeautySettings() = preferences?.getString(KEY_BEAUTY_SETTINGS + uid, null).also {
        // Settings are keyed per uid. A missing entry, a null preferences or JSON that fails to
        // parse all end in BeautyCatalog.defaultSettings().
        XolLogPrinterManager.debug(TAG, "readLocalBeautySettings() json = $it")
    }?.let {
        try {
            defaultMoshi.c(BeautySettings::class.java).fromJson(it)
        } catch (e: Throwable) {
            XolLogPrinterManager.error(TAG_SERIALIZATION, "$it fromJson() fail: ${e.message}", e)
            null
        }
    } ?: BeautyCatalog.defaultSettings()

    private fun initEngine(context: Context, faceBundlePath: String, beautyBundlePath: String) {
        // Created here, not in the constructor, so loads and saves before init see no stored data.
        preferences = context.getSharedPreferences(
            context.packageName + "_beauty",
            Context.MODE_PRIVATE
        )

        // FaceUnity 美颜初始化日志
        setLogLevel(FULogger.LogLevel.OFF.ordinal)

        // FaceUnity 美颜初始化
        FURenderManager.c(context, sign, object : n4.c_2 {
            override fun a(code: Int, msg: String) {
                // The result is cached before the listener is called so that setInitListener can
                // replay it.
                initResult.set(Triple(true, code, msg))
                beautyInitCallback.get()?.onBeautyInitSuccess(code, msg, "FU")
                XolLogPrinterManager.debug(TAG, "初始化美颜成功: $code $msg")

                renderKit.e().f(
                    faceBundlePath,
                    FUAITypeEnum.FUAITYPE_FACEPROCESSOR
                )
                applyBeautySettings(beautyBundlePath)
                // Set only after the face bundle is loaded and stored settings are applied, so
                // processTexture and setBeautyParam never act on a half-configured item. A
                // setBeautyParam call made from inside onBeautyInitSuccess is ignored, because the
                // listener fires before this line.
                enginePrepared.set(true)
            }

            override fun onFail(errCode: Int, errMsg: String) {
                initResult.set(Triple(false, errCode, errMsg))
                beautyInitCallback.get()?.onBeautyInitFail(errCode, errMsg, "FU")
                XolLogPrinterManager.warn(TAG, "初始化美颜失败: $errCode $errMsg")
                enginePrepared.set(false)
            }
        })
    }

    private fun setLogLevel(level: Int) {
        FURenderManager.e(levelOf(level))
        FURenderManager.d(levelOf(level))
    }

    /**
     * Levels 0..6 index FULogger.LogLevel directly; any other value falls back to ERROR.
     */
    private fun levelOf(level: Int) =
        if (level in 0..6) {
            FULogger.LogLevel.values()[level]
        } else {
            FULogger.LogLevel.ERROR
        }

    /**
     * A filter name not in the catalog maps to index 0, the same as the first entry.
     */
    private fun findFilterIndex(filterName: String) =
        BeautyCatalog.filters().find { it.key == filterName }?.number ?: 0

    private fun applyBeautySettings(beautyBundlePath: String) {
        renderKit.r(FaceBeauty(p4.c_2(beautyBundlePath)).also {
            loadBeautySettings().run {
                // Restores the stored face index so a later save writes back the same preset.
                faceIndex = faceConfigIndex

                // 滤镜
                it.z0(BeautyCatalog.filters().takeIf { filters -> filters.size > filterIndex }
                    ?.get(filterIndex)?.key ?: "origin")
                // An out-of-range filterIndex falls back to the "origin" filter, but the stored
                // strength is still applied.
                it.y0(filterLevel)

                // 基础磨皮
                it.Z(0)

                // 肤色
                it.n0(colorLevel)

                // 磨皮
                it.Y(blurLevel * 6.0)

                // 基础美型
                // 大眼
                it.q0(eyeEnlarging)
                // 瘦脸
                it.k0(cheekThinning)
                // 小脸
                it.i0(smallFace)

                it.j0(0.05)

                it.v0(when (faceShape) {
                    1 -> 1
                    3 -> 3
                    0 -> 0
                    else -> 4
                }) // 形状
                // Fields that are null in stored settings, e.g. from JSON written before those
                // fields existed, get the defaults shown here.
                it.w0(faceShapeIntensity ?: 1.0)
                it.x0(faceThree ?: 0.0)
                it.l0(cheekV ?: 0.08)
                it.h0(cheekShort ?: 0.0)
                it.g0(cheekNarrow ?: 0.0)
                it.e0(cheekBones ?: 0.0)

                it.o0(eyeBright ?: 0.33)
                it.d0(canthus ?: 0.0)
                it.u0(eyeSpace ?: 0.5)
                it.t0(eyeRoute ?: 0.5)
                it.p0(eyeCircle ?: 0.0)
                it.s0(eyeLid ?: 0.0)
                it.r0(eyeHeight ?: 0.5)

                it.C0(longNose ?: 0.5)
                it.F0(nose ?: 0.5)

                it.a0(browHeight ?: 0.5)
                it.b0(browSpace ?: 0.5)
                it.c0(browThick ?: 0.5)

                it.E0(mouth ?: 0.5)
                it.L0(smile ?: 0.0)
                it.B0(lipThick ?: 0.5)

                it.H0(red ?: 0.0)

                it.K0(sharpen ?: 0.0)
                it.M0(tooth ?: 0.25)
                it.J0(removePouch ?: 0.0)
                it.I0(removeLawPattern ?: 0.0)
                it.D0(lowerJaw ?: 0.0)
                it.m0(chin ?: 0.5)
                it.A0(forHead ?: 0.5)
                it.G0(philthrum ?: 0.5)
            }
        })
    }

    companion object {

        private const val KEY_BEAUTY_SETTINGS = "KEY_BEAUTY_SETTINGS_"

        private const val TAG = "XoL_FUBeautyProxyImpl"
        private const val TAG_SERIALIZATION = "XoL_SerializationUtils"
    }
}
