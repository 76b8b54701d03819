/*
 * Routes pass-through push messages and push-token callbacks between the device push channels, the
 * app's push handler and the server. onReceivePush drops input in teenager mode or when empty.
 * Otherwise, on a Default-dispatcher coroutine, it parses the JSON into a PushModel, reports it
 * and passes it to handlePushMessage. handlePushMessage filters duplicates before calling
 * PushHandler2 on the main thread. onReceiverToken treats type 0 as a trigger to unregister or to
 * start vendor registration, and uploads any other type's token for a logged-in user.
 */
package com.teltario.fjsh.push.passthrough

import android.app.Application
import app.device.AppContext
import json.GsonUtils
import com.teltario.fjsh.push.Meta
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.push.PushApi
import com.teltario.fjsh.push.RegisterPushParams
import com.teltario.fjsh.push.UnRegisterPushParams
import com.teltario.fjsh.push.handler.PushHandler2
import com.teltario.fjsh.push.hpush.HMSPushService
import com.teltario.fjsh.push.hpush.HonorPushService
import com.teltario.fjsh.push.mpush.MiPushCoreReceiver
import com.teltario.fjsh.push.vpush.VivoPushCoreReceiver
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import tech.fenmeria.config.InkeConfig
import oppopush.OppoPushHelper as OtherPushService

object PassThroughPushCenter {
    private val typeNames = mapOf(
        "2" to "个推",
        "3" to "长链接",
        "4" to "长链接sync",
        "8" to "华为",
        "5" to "小米",
        "9" to "OPPO",
        "10" to "VIVO",
        "11" to "荣耀"
    )

    /**
     * The from label is only forwarded to logging and reporting. Both early returns happen before
     * any coroutine is launched.
     */
    fun onReceivePush(json: String?, from: String) {

        // 未成年模式下，不接收消息
        if (InkeConfig.isTeenager) return
        if (json.isNullOrEmpty()) {
            Logger2.info("PushCenter", "推送内容为空 json:%s, from: %s", json, from)
            return
        }

        // 把耗时阻塞操作在异步做
        CoroutineScope(Dispatchers.Default).launch {
            // =============================================================== 获取推送内容

            val pushModel: PushModel? = try {
                // Malformed JSON is caught and turned into null, so the coroutine logs the failure
                // and ends without reporting.
                GsonUtils.fromJson(json, PushModel::class.java)
            } catch (e: Exception) {
                Logger2.error("PushCenter", "parse push model fail: $e")
                null
            }

            // A message with a null or empty type is neither reported nor handled.
            if (pushModel == null || pushModel.type.isNullOrEmpty()) return@launch

            // 上报推送
            try {
                // Reporting failures are swallowed so that a failed report never blocks handling.
                NotifyPushHelper.reportPush(pushModel, from, "1")
            } catch (_: Exception) {
            }

            // 处理推送内容
            handlePushMessage(pushModel)
        }
    }

    /**
     * The duplicate check runs on the caller's dispatcher, and only the handler call switches to
     * Main. Exceptions from the handler are swallowed.
     */
    private suspend fun handlePushMessage(pushModel: PushModel) {
        val pushType = pushModel.type
        val pushTaskId = pushModel.taskid
        // Duplicates are judged by the pair of task id and type, so the same task id with a
        // different type still gets handled.
        if (!FileRequestBody.isDuplicate(pushTaskId, pushType)) {
            withContext(Dispatchers.Main) {
                try {
                    PushHandler2.getInstance().handle(pushModel)
                } catch (_: Exception) {
                }
            }
        }
    }

    fun onReceiverToken(token: String?, type: Int) {
        Logger2.debug("PushCenter", "onReceiverToken():type=$type, token=$token," + "in thread: ${Thread.currentThread().name}")

        // Type 0 carries no token to upload. An empty or "0" token unregisters with the server,
        // and anything else starts vendor registration.
        if (type == 0) {
            if (token.isNullOrEmpty() || token == "0") {
                RetrofitManager.request(PushApi::class.java,
                    reqAction = { unregisterPush(UnRegisterPushParams()) },
                    success = { Logger2.info("PushCenter", "unRegisterPush suc") },
                    fail = {
                        Logger2.error(
                            "PushCenter", "unRegisterPush fail: ${it.errorCode}, ${it.errorMsg}"
                        )
                    },
                    errorHandler = { Logger2.error("PushCenter", "unRegisterPush error: $it") })

                return
            }
            val context: Application = AppContext.getApplication()

            // The first active channel in this order wins, so at most one registers. If none is
            // active, nothing happens.
            if (MiPushCoreReceiver.isActive(context)) {
                MiPushCoreReceiver.register(context)
            } else if (HMSPushService.isActive()) {
                HMSPushService.register()
            } else if (VivoPushCoreReceiver.isActive(context)) {
                VivoPushCoreReceiver.register(context)
            } else if (OtherPushService.isActive()) {
                OtherPushService.register()
            } else if (HonorPushService.isActive(context)) {
                HonorPushService.register()
            }
        } else {
            // While logged out, tokens of non-zero types are dropped and not kept for later.
            if (!UserManager.getInstance().isLogin()) return

            val registerPushParams = RegisterPushParams()

            // Each call builds fresh params, so the request carries a single meta entry, and its
            // token may be null.
            registerPushParams.meta.add(Meta(type, token))

            Logger2.debug(
                "PushCenter",
                "onPushRegister():${GsonUtils.toJson(registerPushParams)}"
            )

            // The outcome is only logged, with no retry on failure or error.
            RetrofitManager.request(PushApi::class.java,
                reqAction = { registerPush(registerPushParams) },
                success = { Logger2.info("PushCenter", "registerPush suc") },
                fail = {
                    Logger2.error(
                        "PushCenter",
                        "registerPush fail: ${it.errorCode}, ${it.errorMsg}"
                    )
                },
                errorHandler = { Logger2.error("PushCenter", "registerPush error: $it") })
        }
    }
}
