/*
 * Adapts the FaceUnity render kit to the app's BeautyEngine interface: it registers the kit with a
 * signature, loads a face-processor bundle and a beauty bundle from local files or a server-side
 * cache, then renders camera textures through it. init() leads to initEngine(), whose success
 * callback loads the AI processor, builds a FaceBeauty from persisted settings and only then sets
 * enginePrepared, which gates processTexture(), setBeautyParam() and buildBeautySettings().
 * Settings are stored as JSON in SharedPreferences under a per-uid key, written on stop() and read
 * on the next init or through config. stop() releases the kit under the lock processTexture()
 * renders in and resets state so init() can run again.
 */
package com.galleza.common.xolmedia.xolbeauty.fu

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import app.beauty.BeautyConfig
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
import com.galleza.common.xolmedia.xolbeauty.fu.FUBeautyEngineFactory.Companion.ResourceFileLoadStrategy

import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.entity.FURenderInputData

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * sign is handed to registerFURender as the kit's credential; uid only suffixes the preferences
 * key, so each uid keeps its own saved settings.
 */
class FUBeautyProxyImpl(
    private val sign: ByteArray,
    private val uid: String,
    private val resourceFileLoadStrategy: ResourceFileLoadStrategy,
    logConfig: FUBeautyLogConfig? = null
) : BeautyEngine {
    /**
     * The kit's shared instance from getInstance(); lazy, so nothing touches the kit before first
     * use, and stop() releases this same instance.
     */
    private val renderKit by lazy { FURenderKit.getInstance() }
    /**
     * Listener told of the registration and download outcomes; cleared by stop() so a released
     * engine reports nothing.
     */
    private val beautyInitCallback = AtomicReference<BeautyInitListener?>(null)
    /**
     * Last init outcome as (success, code, message), kept so setInitListener() can replay it to a
     * listener set after init finished; null before any outcome and after stop().
     */
    private val initResult = AtomicReference<Triple<Boolean, Int, String>?>()
    /**
     * True only after registration succeeded and both bundles are loaded; rendering, parameter
     * changes and settings reads check it so none of them touches a FaceBeauty that is not set
     * yet.
     */
    private val enginePrepared by lazy { AtomicBoolean(false) }
    /**
     * Global switch read on every frame by processTexture(); when false, frames pass through
     * untouched while the engine stays loaded.
     */
    private val isEnableBeauty by lazy { AtomicBoolean(true) }
    /**
     * True while idle, that is before init, after stop() or after a failed download; init() flips
     * it to false, and the download callbacks read it to drop late results.
     */
    private val isFinished by lazy { AtomicBoolean(true) }
    /**
     * Index of the last applied face preset; FaceBeauty holds no such value, so it is kept here
     * for buildBeautySettings() and seeded from saved settings in applyBeautySettings().
     */
    private var faceIndex = 0
    /**
     * Null until initEngine() runs, so saving before then writes nothing and loading falls back to
     * catalog defaults.
     */
    private var preferences: SharedPreferences? = null

    /**
     * Only toggles the per-frame check; the FaceBeauty values stay in the kit, so re-enabling
     * resumes with the same look.
     */
    override fun setEnabled(enable: Boolean) {
        isEnableBeauty.set(enable)
        XolLogPrinterManager.debug(TAG, "设置美颜全局开关: $enable")
    }

    override fun init(context: Context) {
        // isFinished starts true, so only the first init() after construction, after stop() or
        // after a failed resource download proceeds; repeated init() calls are no-ops until then.
        if (!isFinished.compareAndSet(true, false)) {
            return
        }
        when (resourceFileLoadStrategy) {
            is ResourceFileLoadStrategy.LocalResourceFile -> {
                val faceBundlePath = resourceFileLoadStrategy.aiFaceBundleFile
                val beautyBundlePath = resourceFileLoadStrategy.beautyBundleFile
                initEngine(context, faceBundlePath, beautyBundlePath)
            }
            ResourceFileLoadStrategy.ServerResourceFile -> {
                // 使用FU服务器远程加载资源文件
                if (FUServerResourceLoader.isCacheAvailable()) {
                    initEngine(
                        context,
                        FUServerResourceLoader.getAiFaceProcessorBundle(context).canonicalPath,
                        FUServerResourceLoader.getFaceBeautificationBundle(context).canonicalPath
                    )
                } else {
                    FUServerResourceLoader.loadResource(object : FUServerResourceLoader.ResourceLoadCallback {
                        override fun onLoaded(isOfflineMode: Boolean) {
                            // The download may finish after stop() or after the engine was already
                            // prepared; both cases drop the result, so the kit is not registered
                            // again or after release.
                            if (isFinished.get() || enginePrepared.get()) {
                                return
                            }
                            initEngine(
                                context,
                                FUServerResourceLoader.getAiFaceProcessorBundle(context).canonicalPath,
                                FUServerResourceLoader.getFaceBeautificationBundle(context).canonicalPath
                            )
                        }

                        override fun onError(error: String) {
                            // Told as a failed init, as a refused registration is; unless stop()
                            // has run, a later init() tries again.
                            if (isFinished.get()) {
                                return
                            }
                            initResult.set(Triple(false, -1, error))
                            beautyInitCallback.get()?.onBeautyInitFail(-1, error, "FU")
                            isFinished.set(true)
                        }
                    })
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns live values from the FaceBeauty while the engine is prepared, otherwise the saved
     * settings or catalog defaults, so callers get a full settings object even before init
     * finishes.
     */
    override val config: BeautyConfig get() {
        val currentBeautySettings = buildBeautySettings() ?: loadBeautySettings()
        return BeautyConfig(
            BeautyCatalog.filters(),
            BeautyCatalog.faces(),
            currentBeautySettings
        )
    }

    override fun setInitListener(callback: BeautyInitListener?) {
        // Replays a finished outcome to the new listener at once, so a listener attached after
        // registration still hears the result; a null callback only clears the stored listener.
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

    /**
     * Settings are saved first because buildBeautySettings() returns null once enginePrepared is
     * cleared below; the compare-and-set makes repeated stop() calls release the kit only once.
     */
    override fun stop() {
        saveBeautySettings()

        if (isFinished.compareAndSet(false, true)) {
            beautyInitCallback.set(null)
            // Held on the same monitor as processTexture(), so release never runs in the middle of
            // a render and the next frame sees enginePrepared false.
            synchronized(this) {
                enginePrepared.set(false)
                renderKit.release()
            }
            // Cleared so a listener set after stop() receives no stale outcome.
            initResult.set(null)
            XolLogPrinterManager.debug(TAG, "销毁美颜引擎.")
        }
    }

    /**
     * Returns the texture id to display: the kit's output when rendering succeeds, otherwise the
     * input textureId unchanged, e.g. while beauty is disabled, before enginePrepared or before
     * the face processor is loaded. degree is passed to the kit as device orientation.
     */
    override fun processTexture(
        textureId: Int,
        width: Int,
        height: Int,
        textureType: GlTextureType,
        cameraType: CameraType,
        degree: Int
    ): Int {
        var outputTextureId = textureId
        synchronized(this) {
            if (!isEnableBeauty.get()) return@synchronized
            if (!enginePrepared.get()) return@synchronized
            // The face-processor bundle is loaded in the registration callback; frames arriving
            // before it is in place pass through unchanged.
            if (!renderKit.getFUAIController().isAIProcessorLoaded(FUAITypeEnum.FUAITYPE_FACEPROCESSOR)) return@synchronized

            // 视频流程
            val input = FURenderInputData(width, height)
            input.setTexture(
                FURenderInputData.FUTexture(
                    when (textureType) {
                        GlTextureType.COMMON -> FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE
                        GlTextureType.OES -> FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
                    },
                    textureId
                )
            )
            val renderConfig = input.getRenderConfig()
            // Only the two listed camera types set an output matrix and camera facing; any other
            // type keeps the kit's default render config for both.
            when (cameraType) {
                CameraType.FromCamera -> {
                    renderConfig.setOutputMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
                    renderConfig.setCameraFacing(CameraFacingEnum.CAMERA_FRONT)
                }
                CameraType.BackCamera -> {
                    renderConfig.setOutputMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
                    renderConfig.setCameraFacing(CameraFacingEnum.CAMERA_BACK)
                }
                else -> {
                    // do nothing
                }
            }
            renderConfig.setExternalInputType(FUExternalInputEnum.EXTERNAL_INPUT_TYPE_VIDEO)
            renderConfig.setInputBufferMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
            renderConfig.setInputTextureMatrix(FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
            renderConfig.setDeviceOrientation(degree)
            // A null texture, an id of zero or below, or a thrown exception is logged and leaves
            // outputTextureId as the input, so the caller still gets the original frame.
            try {
                val renderedTextureId = renderKit.renderWithInput(input).getTexture()?.getTexId()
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

    /**
     * Ignored until the engine is prepared. Values are in the same scale BeautySettings stores and
     * go straight to the FaceBeauty, except Blur, which is multiplied by 6.0 for the kit, e.g. 0.5
     * becomes 3.0.
     */
    override fun setBeautyParam(configType: BeautyConfigType, value: Number) {
        if (!enginePrepared.get()) {
            return
        }
        when (configType) {
            BeautyConfigType.FilterIndex -> {
                // A missing FaceBeauty reads as the filter named origin.
                val filterName = renderKit.getFaceBeauty()?.getFilterName() ?: "origin"
                // Returns early when the requested value equals the current filter's number, so
                // reselecting the same filter keeps its intensity; e.g. current number 2 with
                // value 2 returns, value 3 goes on. The comparison uses the entry's number, but
                // the new filter is taken by list position.
                if (findFilterIndex(filterName).takeIf { it >= 0 }?.takeIf {
                        it != value.toInt()
                    }?.let { value.toInt() } == null) return
                renderKit.getFaceBeauty()?.setFilterName(BeautyCatalog.filters()[value.toInt()].key)
                renderKit.getFaceBeauty()?.setFilterIntensity(0.4) // 滤镜强度重置
            }
            BeautyConfigType.FilterValue -> {
                val filterName = renderKit.getFaceBeauty()?.getFilterName() ?: "origin"
                // findFilterIndex() maps an unknown name to 0, so this check only stops the call
                // when a catalog number is negative.
                if (findFilterIndex(filterName) < 0) return
                renderKit.getFaceBeauty()?.setFilterIntensity(value.toDouble())
            }
            // An index outside the face catalog returns without change; a valid one is remembered
            // and its preset's five values are applied together. Later single-value changes leave
            // faceIndex as it is.
            BeautyConfigType.FaceIndex -> {
                value.toInt().let {
                    BeautyCatalog.faces().getOrNull(it)
                }?.also { f ->
                    faceIndex = value.toInt() // 记住当前的美型index
                    renderKit.getFaceBeauty()?.setColorIntensity(f.colorLevel)
                    renderKit.getFaceBeauty()?.setBlurIntensity(f.blurLevel * 6.0)
                    renderKit.getFaceBeauty()?.setEyeEnlargingIntensity(f.eyeEnlarging) // 大眼值
                    renderKit.getFaceBeauty()?.setCheekThinningIntensity(f.cheekThinning) // 瘦脸值
                    renderKit.getFaceBeauty()?.setCheekSmallIntensity(f.smallFace) // 小脸
                } ?: return
            }
            BeautyConfigType.Color -> {
                renderKit.getFaceBeauty()?.setColorIntensity(value.toDouble())
            }
            BeautyConfigType.Blur -> {
                renderKit.getFaceBeauty()?.setBlurIntensity(value.toDouble() * 6.0)
            }
            BeautyConfigType.Eye -> {
                renderKit.getFaceBeauty()?.setEyeEnlargingIntensity(value.toDouble())
            }
            BeautyConfigType.Thin -> {
                renderKit.getFaceBeauty()?.setCheekThinningIntensity(value.toDouble())
            }
            BeautyConfigType.SmallFace -> {
                renderKit.getFaceBeauty()?.setCheekSmallIntensity(value.toDouble())
            }
            BeautyConfigType.FaceShape -> {
                // Shapes 0, 1 and 3 pass through and every other value becomes 4, e.g. 2 and 7
                // both give 4; applyBeautySettings() maps saved values the same way.
                renderKit.getFaceBeauty()?.setFaceShape(when (value.toInt()) {
                    0 -> 0
                    1 -> 1
                    3 -> 3
                    else -> 4
                })
            }
            BeautyConfigType.FaceShapeIntensity -> renderKit.getFaceBeauty()?.setFaceShapeIntensity(value.toDouble())
            BeautyConfigType.FaceThree -> renderKit.getFaceBeauty()?.setFaceThreeIntensity(value.toDouble())
            BeautyConfigType.CheekV -> renderKit.getFaceBeauty()?.setCheekVIntensity(value.toDouble())
            BeautyConfigType.CheekShort -> renderKit.getFaceBeauty()?.setCheekShortIntensity(value.toDouble())
            BeautyConfigType.CheekNarrow -> renderKit.getFaceBeauty()?.setCheekNarrowIntensity(value.toDouble())
            BeautyConfigType.CheekBones -> renderKit.getFaceBeauty()?.setCheekBonesIntensity(value.toDouble())
            BeautyConfigType.EyeBright -> renderKit.getFaceBeauty()?.setEyeBrightIntensity(value.toDouble())
            BeautyConfigType.Canthus -> renderKit.getFaceBeauty()?.setCanthusIntensity(value.toDouble())
            BeautyConfigType.EyeSpace -> renderKit.getFaceBeauty()?.setEyeSpaceIntensity(value.toDouble())
            BeautyConfigType.EyeRotate -> renderKit.getFaceBeauty()?.setEyeRotateIntensity(value.toDouble())
            BeautyConfigType.EyeCircle -> renderKit.getFaceBeauty()?.setEyeCircleIntensity(value.toDouble())
            BeautyConfigType.EyeLid -> renderKit.getFaceBeauty()?.setEyeLidIntensity(value.toDouble())
            BeautyConfigType.EyeHeight -> renderKit.getFaceBeauty()?.setEyeHeightIntensity(value.toDouble())
            BeautyConfigType.LongNose -> renderKit.getFaceBeauty()?.setLongNoseIntensity(value.toDouble())
            BeautyConfigType.Nose -> renderKit.getFaceBeauty()?.setNoseIntensity(value.toDouble())
            BeautyConfigType.BrowHeight -> renderKit.getFaceBeauty()?.setBrowHeightIntensity(value.toDouble())
            BeautyConfigType.BrowSpace -> renderKit.getFaceBeauty()?.setBrowSpaceIntensity(value.toDouble())
            BeautyConfigType.BrowThick -> renderKit.getFaceBeauty()?.setBrowThickIntensity(value.toDouble())
            BeautyConfigType.Mouth -> renderKit.getFaceBeauty()?.setMouthIntensity(value.toDouble())
            BeautyConfigType.Smile -> renderKit.getFaceBeauty()?.setSmileIntensity(value.toDouble())
            BeautyConfigType.LipThick -> renderKit.getFaceBeauty()?.setLipThickIntensity(value.toDouble())
            BeautyConfigType.Red -> renderKit.getFaceBeauty()?.setRedIntensity(value.toDouble())
            BeautyConfigType.Sharpen -> renderKit.getFaceBeauty()?.setSharpenIntensity(value.toDouble())
            BeautyConfigType.Tooth -> renderKit.getFaceBeauty()?.setToothIntensity(value.toDouble())
            BeautyConfigType.RemovePouch -> renderKit.getFaceBeauty()?.setRemovePouchIntensity(value.toDouble())
            BeautyConfigType.RemoveLawPattern -> renderKit.getFaceBeauty()?.setRemoveLawPatternIntensity(value.toDouble())
            BeautyConfigType.LowerJaw -> renderKit.getFaceBeauty()?.setLowerJawIntensity(value.toDouble())
            BeautyConfigType.Chin -> renderKit.getFaceBeauty()?.setChinIntensity(value.toDouble())
            BeautyConfigType.ForHead -> renderKit.getFaceBeauty()?.setForHeadIntensity(value.toDouble())
            BeautyConfigType.Philtrum -> renderKit.getFaceBeauty()?.setPhiltrumIntensity(value.toDouble())
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Writes nothing when buildBeautySettings() returns null (engine not prepared) or preferences
     * is still null, so the previously saved JSON is kept; a serialization failure writes the
     * catch block's fallback string in its place.
     */
    private fun saveBeautySettings() {
        val jsonString: String? = buildBeautySettings().let {
            try {
                it?.run { defaultMoshi.adapter(BeautySettings::class.java).toJson(it) }
            } catch (e: Throwable) {
                XolLogPrinterManager.error(TAG_SERIALIZATION, "$it toJson() fail: ${e.message}", e)
                ""
            }
        }
        XolLogPrinterManager.debug(TAG, "writeLocalBeautySettings() json = $jsonString")
        jsonString?.let {
            preferences?.edit()?.putString(KEY_BEAUTY_SETTINGS + uid, it)?.apply()
        }
    }

    /**
     * see [BeautySettings]
     */
    private fun buildBeautySettings(): BeautySettings? {
        // Reads every value back from the live FaceBeauty in BeautySettings constructor order,
        // which must match that class's parameters because they are passed by position. Blur is
        // divided by 6.0, undoing the scaling on the way in, e.g. kit value 3.0 is stored as 0.5.
        if (!enginePrepared.get()) {
            return null
        }
        val f = renderKit.getFaceBeauty() ?: return null
        return BeautySettings(
            findFilterIndex(f.getFilterName()),
            f.getFilterIntensity(),
            faceIndex,
            f.getColorIntensity(),
            f.getBlurIntensity() / 6.0,
            f.getEyeEnlargingIntensity(),
            f.getCheekThinningIntensity(),
            f.getCheekSmallIntensity(),
            f.getFaceShape(),
            f.getFaceShapeIntensity(),
            f.getFaceThreeIntensity(),
            f.getCheekVIntensity(),
            f.getCheekShortIntensity(),
            f.getCheekNarrowIntensity(),
            f.getCheekBonesIntensity(),
            f.getEyeBrightIntensity(),
            f.getCanthusIntensity(),
            f.getEyeSpaceIntensity(),
            f.getEyeRotateIntensity(),
            f.getEyeCircleIntensity(),
            f.getEyeLidIntensity(),
            f.getEyeHeightIntensity(),
            f.getLongNoseIntensity(),
            f.getNoseIntensity(),
            f.getBrowHeightIntensity(),
            f.getBrowSpaceIntensity(),
            f.getBrowThickIntensity(),
            f.getMouthIntensity(),
            f.getSmileIntensity(),
            f.getLipThickIntensity(),
            f.getRedIntensity(),
            f.getSharpenIntensity(),
            f.getToothIntensity(),
            f.getRemovePouchIntensity(),
            f.getRemoveLawPatternIntensity(),
            f.getLowerJawIntensity(),
            f.getChinIntensity(),
            f.getForHeadIntensity(),
            f.getPhiltrumIntensity()
        )
    }

    /**
     * see [BeautySettings]
     */
    private fun loadBeautySettings() = preferences?.getString(KEY_BEAUTY_SETTINGS + uid, null).also {
        // A missing key, null preferences, a parse failure or a null parse result all reach the
        // final elvis, so callers always get a BeautySettings, at worst the catalog defaults.
        XolLogPrinterManager.debug(TAG, "readLocalBeautySettings() json = $it")
    }?.let {
        try {
            defaultMoshi.adapter(BeautySettings::class.java).fromJson(it)
        } catch (e: Throwable) {
            XolLogPrinterManager.error(TAG_SERIALIZATION, "$it fromJson() fail: ${e.message}", e)
            null
        }
    } ?: BeautyCatalog.defaultSettings()

    /**
     * Runs from init() directly or from the download callback; preferences are opened before
     * registering so the success callback can load saved settings.
     */
    private fun initEngine(context: Context, faceBundlePath: String, beautyBundlePath: String) {
        preferences = context.getSharedPreferences(
            context.packageName + "_beauty",
            Context.MODE_PRIVATE
        )

        // FaceUnity 美颜初始化日志
        setLogLevel(FULogger.LogLevel.OFF.ordinal)

        // FaceUnity 美颜初始化
        FURenderManager.registerFURender(context, sign, object : com.faceunity.core.callback.OperateCallback {
            // Order matters: the outcome is recorded and reported, then the face processor and
            // FaceBeauty are loaded, and only then is enginePrepared set, so frames and parameter
            // calls wait until both bundles are in place.
            override fun onSuccess(code: Int, msg: String) {
                initResult.set(Triple(true, code, msg))
                beautyInitCallback.get()?.onBeautyInitSuccess(code, msg, "FU")
                XolLogPrinterManager.debug(TAG, "初始化美颜成功: $code $msg")

                renderKit.getFUAIController().loadAIProcessor(
                    faceBundlePath,
                    FUAITypeEnum.FUAITYPE_FACEPROCESSOR
                )
                applyBeautySettings(beautyBundlePath)
                enginePrepared.set(true)
            }

            // A refused registration leaves isFinished false, so later init() calls return at once
            // until stop() resets it.
            override fun onFail(errCode: Int, errMsg: String) {
                initResult.set(Triple(false, errCode, errMsg))
                beautyInitCallback.get()?.onBeautyInitFail(errCode, errMsg, "FU")
                XolLogPrinterManager.warn(TAG, "初始化美颜失败: $errCode $errMsg")
                enginePrepared.set(false)
            }
        })
    }

    /**
     * Applies one level to both the kit and core loggers; initEngine() passes an enum ordinal,
     * which levelOf() turns back into that entry.
     */
    private fun setLogLevel(level: Int) {
        FURenderManager.setKitDebug(levelOf(level))
        FURenderManager.setCoreDebug(levelOf(level))
    }

    /**
     * Indexes LogLevel by ordinal for 0..6; any value outside that range falls back to ERROR, e.g.
     * -1 gives ERROR.
     */
    private fun levelOf(level: Int) =
        if (level in 0..6) {
            FULogger.LogLevel.values()[level]
        } else {
            FULogger.LogLevel.ERROR
        }

    /**
     * Looks up a catalog entry by key and returns its number; an unknown name yields 0, the same
     * as the entry numbered 0.
     */
    private fun findFilterIndex(filterName: String) =
        BeautyCatalog.filters().find { it.key == filterName }?.number ?: 0

    /**
     * Builds a fresh FaceBeauty on the beauty bundle, fills it from saved or default settings
     * inside also, and only then hands it to the kit, so the kit never holds a half-filled object.
     * It also restores faceIndex.
     */
    private fun applyBeautySettings(beautyBundlePath: String) {
        renderKit.setFaceBeauty(FaceBeauty(FUBundleData(beautyBundlePath)).also {
            loadBeautySettings().run {
                faceIndex = faceConfigIndex

                // 滤镜
                it.setFilterName(BeautyCatalog.filters().takeIf { filters -> filters.size > filterIndex }
                    ?.get(filterIndex)?.key ?: "origin")
                it.setFilterIntensity(filterLevel)

                // 基础磨皮
                it.setBlurType(0)

                // 肤色
                it.setColorIntensity(colorLevel)

                // 磨皮
                it.setBlurIntensity(blurLevel * 6.0)

                // 基础美型
                // 大眼
                it.setEyeEnlargingIntensity(eyeEnlarging)
                // 瘦脸
                it.setCheekThinningIntensity(cheekThinning)
                // 小脸
                it.setCheekSmallIntensity(smallFace)

                // Fixed value that BeautySettings does not hold, so it is reapplied on each init
                // and never saved.
                it.setCheekSmallIntensityV2(0.05)

                it.setFaceShape(when (faceShape) {
                    1 -> 1
                    3 -> 3
                    0 -> 0
                    else -> 4
                }) // 形状
                // From here on the saved fields are nullable; a null takes the fallback written
                // beside it.
                it.setFaceShapeIntensity(faceShapeIntensity ?: 1.0)
                it.setFaceThreeIntensity(faceThree ?: 0.0)
                it.setCheekVIntensity(cheekV ?: 0.08)
                it.setCheekShortIntensity(cheekShort ?: 0.0)
                it.setCheekNarrowIntensity(cheekNarrow ?: 0.0)
                it.setCheekBonesIntensity(cheekBones ?: 0.0)

                it.setEyeBrightIntensity(eyeBright ?: 0.33)
                it.setCanthusIntensity(canthus ?: 0.0)
                it.setEyeSpaceIntensity(eyeSpace ?: 0.5)
                // The field eyeRoute feeds the eye rotate intensity, the counterpart of EyeRotate
                // in setBeautyParam().
                it.setEyeRotateIntensity(eyeRoute ?: 0.5)
                it.setEyeCircleIntensity(eyeCircle ?: 0.0)
                it.setEyeLidIntensity(eyeLid ?: 0.0)
                it.setEyeHeightIntensity(eyeHeight ?: 0.5)

                it.setLongNoseIntensity(longNose ?: 0.5)
                it.setNoseIntensity(nose ?: 0.5)

                it.setBrowHeightIntensity(browHeight ?: 0.5)
                it.setBrowSpaceIntensity(browSpace ?: 0.5)
                it.setBrowThickIntensity(browThick ?: 0.5)

                it.setMouthIntensity(mouth ?: 0.5)
                it.setSmileIntensity(smile ?: 0.0)
                it.setLipThickIntensity(lipThick ?: 0.5)

                it.setRedIntensity(red ?: 0.0)

                it.setSharpenIntensity(sharpen ?: 0.0)
                it.setToothIntensity(tooth ?: 0.25)
                it.setRemovePouchIntensity(removePouch ?: 0.0)
                it.setRemoveLawPatternIntensity(removeLawPattern ?: 0.0)
                it.setLowerJawIntensity(lowerJaw ?: 0.0)
                it.setChinIntensity(chin ?: 0.5)
                it.setForHeadIntensity(forHead ?: 0.5)
                // philthrum feeds the philtrum intensity that buildBeautySettings() reads back.
                it.setPhiltrumIntensity(philthrum ?: 0.5)
            }
        })
    }

    companion object {

        /**
         * Prefix joined with uid to form the per-user preferences key.
         */
        private const val KEY_BEAUTY_SETTINGS = "KEY_BEAUTY_SETTINGS_"

        private const val TAG = "XoL_FUBeautyProxyImpl"
        /**
         * Separate tag so JSON failures in saving and loading settings stand apart from the
         * engine's other logs.
         */
        private const val TAG_SERIALIZATION = "XoL_SerializationUtils"
    }
}
