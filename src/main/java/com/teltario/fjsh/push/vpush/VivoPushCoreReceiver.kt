/*
 * Connects the app to the vivo push SDK, and only on a vivo ROM where the SDK reports support.
 * init checks support, initializes the PushClient and turns push on. A state of 0 from turnOnPush
 * triggers a registration id fetch. RegIdListener hands a non-empty id to PassThroughPushCenter
 * and only logs failures. register just fetches the id and does no initialization itself. setBadge
 * sends the unread count to the launcher as a broadcast through BadgeHelper. The receiver
 * callbacks only log what arrives.
 */
package com.teltario.fjsh.push.vpush

import android.app.Application
import android.content.Context
import android.content.Intent
import badge.BadgeHelper
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.push.passthrough.PassThroughPushCenter
import com.quavatro.ingkee.RomHelper
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.vivo.push.util.VivoPushException
import app.device.AppContext
import logging.Logger2

        /**
         * vivo 推送消息接收器
         */
        class VivoPushCoreReceiver  : OpenClientPushMessageReceiver(){

            /**
             * 通知点击回调
             *
             */
            override fun onNotificationMessageClicked(context: Context?, message: UPSNotificationMessage?) {
                // Only logs the message; a click starts nothing from this receiver.
                Logger2.debug(TAG, "onNotificationMessageClicked():" + message)
            }

            /**
             *  消息到达时回调
             */
            override fun onForegroundMessageArrived(message: UPSNotificationMessage?) {
                Logger2.debug(TAG, "onForegroundMessageArrived():" + message)
            }

            /**
             *  获取token
             */
            override fun onReceiveRegId(context: Context ?,  token :String?) {
                // The id delivered here is only logged; the id reaches PassThroughPushCenter
                // through RegIdListener alone.
                Logger2.info(TAG, "onReceiveRegId():" + token)
            }

            /**
             * Receives the result of getRegId. Null or empty ids are dropped. Any other id is
             * passed on unchanged together with the fixed value 10.
             */
            internal class RegIdListener: IPushQueryActionListener {
                override fun onSuccess(s: String?) {
                    Logger2.verbose(TAG, "getRegId():" + s)

                    if (!s.isNullOrEmpty()) {
                        PassThroughPushCenter.onReceiverToken(s, 10)
                    }
                }

                override fun onFail(state: Any?) {
                    // The SDK reports the failure state untyped, so it is narrowed to Int before
                    // logging.
                    val i: Int = (state as Number).toInt()
                    onRegIdFailed(i)
                }

                private fun onRegIdFailed(state: Int) {
                    Logger2.debug(TAG, "register(), regId failed: $state")
                }
            }

            companion object {

                private const val TAG = "VivoPush"

                @JvmStatic
                fun init(app: Application): Boolean {
                    return initPush(app)
                }

                @JvmStatic
                fun isActive(app: Application): Boolean {
                    return isPushSupported(app)
                }

                @JvmStatic
                fun register(application: Application) {
                   fetchRegId(application)
                }

                /**
                 * 绑定角标
                 * @param count 绑定角标
                 */
                @JvmStatic
                fun setBadge(count: Int) {
                    updateBadge(count)
                }

                /**
                 * Returns false without touching the SDK when push is unsupported. A
                 * VivoPushException from initialize is printed, but turnOnPush still runs and the
                 * method still returns true.
                 */
                private fun initPush(application: Application): Boolean {
                    val supported: Boolean = isPushSupported(application)
                    Logger2.debug(TAG, "init():$supported")
                    if (!supported) {
                        return false
                    }
                    try {
                        // 初始化push
                        PushClient.getInstance(application)
                            .initialize(PushConfig.Builder().agreePrivacyStatement(true).build())
                    } catch (e: VivoPushException) {
                        e.printStackTrace()
                    }

                    // The returned true reflects only device support, not the outcome of
                    // turnOnPush. The result arrives later in onPushStateChanged.
                    PushClient.getInstance(application)
                            .turnOnPush { state -> onPushStateChanged(application, state) }

                    return true
                }

                private fun onPushStateChanged(app: Application, state: Int) {
                    Logger2.info(TAG, "turnOnPush():state = $state")
                    // Only state 0 leads to a registration id fetch; any other state is just
                    // logged.
                    if (state == 0) {
                        // 状态为 0 时获取 RegId
                        fetchRegId(app)
                    }
                }

                private fun isPushSupported(application: Application) : Boolean{
                    // The ROM check comes first, so PushClient is not asked about support on
                    // non-vivo devices.
                    return RomHelper.isVivo && PushClient.getInstance(application).isSupport()
                }

                /*
                 * 获取Token
                 */
                private fun fetchRegId(application: Application) {
                    // 获取RegId
                    PushClient.getInstance(application).getRegId(RegIdListener())
                }


                /**
                 * 更新icon角标
                 * @param badgeCount
                 */
                private fun updateBadge(badgeCount: Int) {
                    val context: Application = AppContext.getApplication()
                    // No badge is sent on unsupported devices. Any exception while building or
                    // sending the intent is swallowed, so badge updates never throw to callers.
                    if (!isPushSupported(context)) return
                    try {
                        val intent =
                                Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                        intent.putExtra("packageName", AppContext.getPackageName())
                        // Uses the canonical name of the top-level LauncherActivity, which is
                        // com.teltario.fjsh.LauncherActivity.
                        intent.putExtra(
                                "className", LauncherActivity::class.java.canonicalName
                        ) // 需要通知到的Activity//包名+"."+类名
                        intent.putExtra("notificationNum", badgeCount)
                        BadgeHelper.sendBadge(intent)
                    } catch (e: Exception) {
                    }
                }

            }
        }
