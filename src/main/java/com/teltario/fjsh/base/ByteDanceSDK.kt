/*
 * Decides whether to run an activation check from one long kept in key-value storage under the
 * tag, and stores the result back in the same form. checkCache reads that value and, when it shows
 * no record or an inactive device, calls requestCheck. requestCheck registers a one-shot
 * AtomManager2 callback and waits for an smid before calling the report service. A successful
 * reply is encoded into the cache, and setupSdk runs only when the reply says the device is not
 * active.
 */
package com.teltario.fjsh.base

import android.app.Application
import app.device.AppContext
import app.atom.AtomManager
import app.atom.AtomManager2
import com.teltario.fjsh.networkretrofit.ReportService
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import m3.SdkFactory
import r3.ConfigKey
import r3.SdkCore
import logging.Logger2 as AppLogger

class ByteDanceSDK {
    private val tag = "ByteDanceSDK"

    fun checkCache() {
        val sdkInit = KvUtils.getKv().value.getLong(tag, 0L)
        AppLogger.debug(tag, "init, cache: $sdkInit")
        // The remainder by 10 is the status digit: a stored 1231 gives 1 (active) and skips the
        // request, a stored 1232 gives 2 and checks again, and a missing key reads as 0L.
        val cacheDaily = sdkInit % 10
        //个位为0表示无缓存，为2表示未激活
        if (cacheDaily == 0L || cacheDaily == 2L) {
            // 发起检测
            requestCheck()
        }
    }

    private fun setupSdk(application: Application) {
        AppLogger.debug(tag, "initByteDanceSDK")
        // The config is built from the literal app id and the channel from AtomManager, then its
        // flags are set before it is passed to SdkCore.init.
        val initConfig = ConfigKey("YOUR_APP_ID", AtomManager.getChannel())
        initConfig.setPlatform(0)
        initConfig.setDebug(false)
        initConfig.setLogEnabled(false)
        initConfig.setAutoInit(false)
        SdkCore.setDebugEnabled(true)
        initConfig.setAllowPersonalized(true)
        // SdkFactory is set up with the channel taken from SdkCore before SdkCore.init is called
        // with the config.
        SdkFactory.getInstance().setup(application, SdkCore.getChannel())
        SdkCore.init(application, initConfig)
    }

    //发起请求，检测是否激活应用
    private fun requestCheck() {
        AppLogger.debug(tag, "requestCheck")
        // The check waits for onSmid, and onUidChanged does nothing, so no request is made until
        // an smid is delivered.
        AtomManager2.getInstance().addCallback(object : AtomManager2.Callback2 {
            override fun onUidChanged(uid: String?) {
            }

            override fun onSmid(smid: String) {
                RetrofitManager.request(
                    ReportService::class.java,
                    { getDeviceActiveInfo() },
                    {
                        val date = it.data
                        if (date != null) {
                            AppLogger.debug(
                                tag,
                                "bdCheck suc, ${date.isActive}, ${date.activeTime}"
                            )
                            //缓存规则
                            // 个位数字：激活状态，1激活，2未激活
                            // 剩余数字：激活时间
                            val isActive = if (date.isActive) 1 else 2
                            // With activeTime 123 and isActive false, the cache is 123 * 10 + 2 =
                            // 1232, so the next checkCache sees 2 and checks again.
                            val cache = date.activeTime * 10 + isActive
                            KvUtils.getKv().value.putLong(tag, cache)
                            // setupSdk gets the global application from AppContext, because this
                            // callback has no Application of its own.
                            if (!date.isActive) {
                                val appContext = AppContext.getApplication()
                                //激活应用
                                setupSdk(appContext)
                            }
                        } else {
                            AppLogger.debug(tag, "bdCheck suc, date is null")
                        }
                    },
                    {
                        AppLogger.error(tag, "bdCheck fail: ${it.errorCode}, ${it.errorMsg}")
                    },
                    errorHandler = {
                        AppLogger.error(tag, "bdCheck error: ${it}")
                    }
                )
                // The callback removes itself right after issuing the request, whatever the
                // result. Each registration therefore sends at most one request, and a later
                // checkCache registers a new callback.
                AtomManager2.getInstance().removeCallback(this)
            }

        })
    }
}
