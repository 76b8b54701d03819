/*
 * Overrides fields of a ZegoModifiedConfig with values from a cloud configuration cached in
 * SharedPreferences, and refreshes that cache in the background. intercept reads and parses the
 * cached JSON on every call, so a new cache takes effect the next time it runs.
 * updateCouldConfigCacheAsync fetches the remote config on ioExecutor and stores its params string
 * only when it differs from the cache. Empty or unparsable responses remove the cache. It then
 * asks ZegoConfigManager to refresh while an engine exists.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder
import com.galleza.common.xolmedia.cloudconfig.CloudConfigCallback
import com.galleza.common.xolmedia.cloudconfig.XoLCloudConfig
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.utils.defaultMoshi
import com.galleza.common.xolmedia.utils.ioExecutor
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoConfigManager
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoModifiedConfig
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoAudioCodecID
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "CloudControlInterceptor"
private const val CLOUD_SP_NAME = "xol_media"
private const val CLOUD_CONFIG_CACHE_KEY = "cloud_config_cache_key"

internal object CloudControlInterceptor : Interceptor {

    /**
     * Set before the request and cleared only inside onError or onSuccess, so a call made while a
     * request is pending is skipped with a warning.
     */
    private val isUpdatingCloudConfig: AtomicBoolean by lazy { AtomicBoolean(false) }

    /**
     * Matches enum constant names ignoring case, so "normal" and "NORMAL" both find a constant
     * named NORMAL. A null or unknown string yields null, which makes intercept keep the input
     * codec.
     */
    private fun toAudioCodecId(audioEncoding: String?): ZegoAudioCodecID? {
        return audioEncoding?.let {
            return ZegoAudioCodecID.values().find { it.name.lowercase() == audioEncoding.lowercase() }
        }
    }

    // Parses JSON with the shared Moshi instance; failures are logged and yield null.
    private inline fun <reified T : Any> String.fromJson(): T? {
        // Reified T lets the Moshi adapter be looked up from the runtime class at each call site.
        return try {
            defaultMoshi.adapter(T::class.java).fromJson(this)
        } catch (e: Throwable) {
            XolLogPrinterManager.instance.error("XoL_SerializationUtils", "$this fromJson() fail: ${e.message}", e)
            null
        }
    }

    override fun intercept(input: ZegoModifiedConfig): ZegoModifiedConfig {
        // A null preference, when no application is available, leaves cloudConfig null and the
        // input untouched.
        val sharedPreference = getCloudConfigSharedPreference()
        val cloudConfig = sharedPreference?.getString(CLOUD_CONFIG_CACHE_KEY, null)
            ?.fromJson<CloudConfigParams>()

        if (cloudConfig != null) {
            // Each cloud field wins only when non-null. For example, a cached videoFps of 15 over
            // an input of 30 gives 15, while absent fields keep their input values.
            val output = input.copy(
                audioBitrate = cloudConfig.audioBitrate ?: input.audioBitrate,
                audioCodecID = toAudioCodecId(
                    cloudConfig.audioEncoding) ?: input.audioCodecID,
                videoBitrate = cloudConfig.videoBitrate ?: input.videoBitrate,
                videoWidth = cloudConfig.videoWidth ?: input.videoWidth,
                videoHeight = cloudConfig.videoHeight ?: input.videoHeight,
                videoFps = cloudConfig.videoFps ?: input.videoFps,
                videoEncodeH265 = cloudConfig.enableH265 ?: input.videoEncodeH265,
                hardwareEncode = cloudConfig.encodeHw ?: input.hardwareEncode,
                hardwareDecode = cloudConfig.decodeHw ?: input.hardwareDecode,
                pushToCdn = cloudConfig.cdnPush ?: input.pushToCdn,
                pullFromCdn = cloudConfig.cdnPull ?: input.pullFromCdn,
                enableBeauty = cloudConfig.openBeauty ?: input.enableBeauty,
            )
            return output
        }
        return input
    }

    override fun linkStart() {

    }

    override fun linkEnd() {

    }

    fun updateCouldConfigCacheAsync() {
        ioExecutor.execute {
            // The check runs on the IO thread, so concurrent calls cannot both start a request.
            if (isUpdatingCloudConfig.compareAndSet(false, true)) {
                XoLCloudConfig.instance.requestCloudConfig(emptyMap(), object : CloudConfigCallback {

                    override fun onError(errorMsg: String) {
                        XolLogPrinterManager.instance.warn(TAG, "请求云配置失败: $errorMsg")
                        isUpdatingCloudConfig.set(false)
                    }

                    override fun onSuccess(config: Any) {
                        // The payload is read as text into a CloudConfigResponse whose params
                        // field is itself a JSON string, parsed a second time below.
                        val configStr = config.toString()
                        if (configStr.isNotBlank()) {
                            val response: CloudConfigResponse? = configStr.fromJson<CloudConfigResponse>()
                            if (response != null) {
                                val sharedPreference = getCloudConfigSharedPreference()

                                val oldParams: CloudConfigParams? = sharedPreference?.getString(CLOUD_CONFIG_CACHE_KEY, null)
                                    ?.fromJson<CloudConfigParams>()
                                val newParams: CloudConfigParams? = response.params?.fromJson()

                                // A write happens whenever the parsed values differ. If params is
                                // missing or fails to parse while an old value exists, the raw
                                // params (possibly null, which removes the key) is stored.
                                if (oldParams != newParams) {
                                    sharedPreference?.edit()?.apply {
                                        putString(CLOUD_CONFIG_CACHE_KEY, response.params)
                                        // commit writes synchronously, so the new cache is in
                                        // place before the refresh request below.
                                        commit()
                                    }
                                    XolLogPrinterManager.instance.debug(TAG, "更新云配置缓存: $oldParams")
                                }
                            } else {
                                clearSp()
                                XolLogPrinterManager.instance.warn(TAG,
                                    "解析 Configure Response 失败: $configStr" + ", 使用默认配置")
                            }
                        } else {
                            clearSp()
                            XolLogPrinterManager.instance.debug(TAG, "服务器返回云配置为空，使用默认配置.")
                        }

                        // A refresh is requested only when an engine instance exists. Otherwise
                        // the cache is simply read on the next intercept.
                        if (ZegoExpressEngine.getEngine() != null) {
                            ZegoConfigManager.requestRefreshConfig()
                        }
                        // Resetting only after the refresh request keeps a second update from
                        // overlapping this one.
                        isUpdatingCloudConfig.set(false)
                    }

                    private fun clearSp() {
                        val sharedPreference = getCloudConfigSharedPreference()

                        // Skips the disk commit when nothing is cached.
                        if (sharedPreference?.getString(CLOUD_CONFIG_CACHE_KEY, null) != null) {
                            sharedPreference.edit().apply {
                                putString(CLOUD_CONFIG_CACHE_KEY, null)
                                commit()
                            }
                        }
                    }
                })
            } else {
                XolLogPrinterManager.instance.warn(TAG, "正在获取云配置，跳过本次请求.")
            }
        }
    }

    /**
     * Returns null when appConfig or its application is null, and every caller then skips reading
     * or writing.
     */
    private fun getCloudConfigSharedPreference(): SharedPreferences? {
        return AppContextHolder.instance.appConfig?.application?.getSharedPreferences(
            CLOUD_SP_NAME,
            Context.MODE_PRIVATE
        )
    }
}
