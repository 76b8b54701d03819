/*
 * Fetches a mission guide for the message or mine tab and publishes it through taskInfo, after
 * making sure the task-related user switches are turned on at the server. requestTaskInfo gates
 * each call by an in-flight flag, a one-second throttle and a per-tab stamp read through KvUtils,
 * then runs checkTask and only on true calls getTaskInfo. checkTask saves a local flag per uid for
 * each switch it sets, so later calls skip those requests. jumpTaskCenter runs the same check in
 * the caller's scope before opening the task center page.
 */
package com.teltario.fjsh.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import appurls.UrlConfig
import com.teltario.fjsh.OverlayPermissionHelper
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiSetUserOptionsSwitchParam
import com.teltario.fjsh.http.TaskItem
import com.teltario.fjsh.http.UserSettingsApi
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.requestWithViewModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import logging.Logger2

class TaskVM : BaseViewModel() {
    private val tag = "TaskVM"
    /**
     * Must be cleared on every exit path, whether checkTask fails or a success, fail or error
     * callback runs; a missed reset would make requestTaskInfo return early from then on.
     */
    private var isRequestingTask = false
    private var requestTime = 0L
    val taskInfo = MutableLiveData<TaskItem>()

    suspend fun requestTaskInfo(uid: Int, isMsgTab: Boolean) {
        // Skip while a request is running, within a second of the last one, or once the tab has no task
        if (isRequestingTask || System.currentTimeMillis() - requestTime < 1000) return
        if (isMsgTab && KvUtils.isShownTodayFrom(uid, "msg")) return
        if (!isMsgTab && KvUtils.isShownTodayFrom(uid, "mine")) return
        Logger2.info(tag, "requestTaskInfo, isMsgTab:$isMsgTab")
        // Stamped before checkTask suspends, so a second call during the switch requests is
        // blocked by both the throttle and the flag.
        requestTime = System.currentTimeMillis()
        isRequestingTask = true
        if (!checkTask(uid)) {
            isRequestingTask = false
            return
        }
        // isRequestingTask stays true here; getTaskInfo's callbacks clear it.
        getTaskInfo(uid, isMsgTab)
    }

    private fun getTaskInfo(uid: Int, isMsgTab: Boolean) {
        requestWithViewModel(
            UserSettingsApi::class.java,
            {
                getMissionGuide(if (isMsgTab) "message" else "mine")
            },
            success = { resModel ->
                isRequestingTask = false
                val data = resModel.data
                if (data == null) {
                    // A null payload posts nothing, so observers keep their previous value, and
                    // this tab's stamp is cleared instead.
                    KvUtils.clearFromStamp(uid, if (isMsgTab) "msg" else "mine")
                } else {
                    // postValue can be called from any thread, which the callback may not be on.
                    taskInfo.postValue(data)
                }
            },
            fail = { resModel ->
                Logger2.error(tag, "apiTaskList fail, ${resModel.errorCode}, ${resModel.errorMsg}")
                isRequestingTask = false
            },
            errorHandler = {
                Logger2.error(tag, "apiTaskList error, $it")
                isRequestingTask = false
            }
        )
    }

    companion object {
        /**
         * Keys get the uid appended, e.g. "floatChecked" with uid 42 gives "floatChecked42", so
         * each user has separate flags.
         */
        private const val keyFloat = "floatChecked"
        private const val keyNotify = "notifyChecked"

        private fun isChecked(key: String): Boolean {
            val kv = KvUtils.getKv().value
            return kv.getBoolean(key, false)
        }

        /**
         * Sends value 1 for switchKey; only on success is the local flag saved, so a failed switch
         * is retried on the next check and its Deferred yields false.
         */
        private fun setSwitchState(switchKey: String, uid: Int): Deferred<Boolean> {
            return RetrofitManager.requestAsync(
                UserSettingsApi::class.java,
                reqAction = {
                    setUserSwitch(ApiSetUserOptionsSwitchParam(1, switchKey))
                },
                successBack = {
                    if (switchKey == "mission_float") {
                        markChecked("$keyFloat$uid")
                    } else if (switchKey == "mission_notify") {
                        markChecked("$keyNotify$uid")
                    }
                    true
                },
                failBack = { false },
            )
        }

        private fun markChecked(key: String) {
            val kv = KvUtils.getKv().value
            kv.putBoolean(key, true)
        }

        // Turns on the float and notify switches that are allowed but not yet saved; true when none failed
        private suspend fun checkTask(uid: Int): Boolean {
            val floatChecked = isChecked("$keyFloat$uid")
            val notifyChecked = isChecked("$keyNotify$uid")
            if (floatChecked && notifyChecked) return true
            // A switch is requested only when its permission is granted; otherwise the Deferred is
            // null and counts as success. Both are created before either is awaited.
            val f1 = if (OverlayPermissionHelper.checkOverlayPermission() && !floatChecked) {
                setSwitchState("mission_float", uid)
            } else {
                null
            }
            val f2 = if (NotifyPushHelper.isEnabled() && !notifyChecked) {
                setSwitchState("mission_notify", uid)
            } else {
                null
            }
            f1?.let {
                // A failed float switch returns false without awaiting f2, though f2's success
                // callback may still save its flag.
                if (!f1.await()) return false
            }
            // Example: float flag saved and notifications disabled gives f1 and f2 null, so the
            // result is true.
            return f2?.await() ?: true
        }

        private fun openTaskCenter(context: Context, uid: Int) {
            val u = UserModelRepositoryGlue.getCurrent().getUser2()
            val url = UrlConfig.getTaskCenterUrl(u?.isMale == true, uid)
            val param = WebKitParam(url, true)
            param.setType(WebKitParam.TYPE_TASK_CENTER)
            InKeWebActivity.openLink(context, param)
        }

        fun jumpTaskCenter(
            scope: CoroutineScope,
            context: Context,
            uid: Int,
            from: Int,
            callback: ((nSucc: Boolean) -> Unit)? = null,
        ) {
            scope.launch {
                val nSucc = checkTask(uid)
                // The page gets from as its uid argument; uid itself only keys the switch check.
                if (nSucc) openTaskCenter(context, from)
                // Runs whether or not the page opened, receiving the checkTask result.
                callback?.invoke(nSucc)
            }
        }
    }
}
