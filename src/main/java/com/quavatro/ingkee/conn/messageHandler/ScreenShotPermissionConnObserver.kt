/*
 * Keeps the screenshot permission window pushed under "s.ss" and removes it when the window ends.
 * onMessage saves the start and end seconds from the first "ms" entry and calls
 * refreshSSPPermission. It then has ClearPermissionTask post itself on the handler to run at the
 * stored end time. When the task runs, it clears the window and refreshes again.
 */
package com.quavatro.ingkee.conn.messageHandler

import android.os.Handler
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.conn.ConnObserver
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2.logd
import logging.Logger2.loge
import org.json.JSONObject

/**
 * 用户收到服务器的截屏权限开始和结束两个参数后，将其保存，并在结束时间到达后通过refresh将当前的权限清除。
 */
class ScreenShotPermissionConnObserver(val handler: Handler, val refreshSSPPermission:()->Unit) : ConnObserver("s.ss"){
    private val tag = TAG

    init {
        logd(TAG, "init ScreenShotPermissionConnObserver");
    }

    inner class ClearPermissionTask : Runnable {

        fun startCountDownToClearPermission() {
            val uid = UserManager.getInstance().getUid()
            logd(tag, "startCountDownToClearPermission uid: $uid")
            // Converts seconds to ms: an end of 1000 with the clock at 999000 ms gives a 1000 ms
            // delay. A past end, or the -1 left by clearPermission, schedules nothing.
            val endAt      = KvUtils.getCssEnd(uid) * 1000       // 秒 * 1000  -> 毫秒
            val triggerAt = endAt -  System.currentTimeMillis()    // 当前系统时间
            if (triggerAt > 0) {
                val seconds = triggerAt / 1000
                logd(tag, "startCountDownToClearPermission: ${seconds}s 后清除权限")
                // Drops any earlier pending run so that a newer window replaces it.
                handler.removeCallbacks(this)
                handler.postDelayed(this, triggerAt)
            }
        }

        override fun run() {
            logd(tag, "run: clear screenshot permission")
            clearPermission()
            refreshSSPPermission.invoke()
        }

    }

    val mResetPermissionRunnable : ClearPermissionTask  by lazy { ClearPermissionTask() }

    companion object {
        private const val TAG = "ScreenShotPermission"
    }

    /**
     * 处理传递回来的截屏权限逻辑，需要处理如下： 1.保存 2.刷新当前的界面状态 3.启动倒计时
     */
    override fun onMessage(msg: JSONObject) {
        logd(tag, "ScreenShotPermissionConnObserver", "onMsg: $msg");
        val msg = msg.optJSONArray("ms");
        // endAt holds start_at and startAt holds end_at, so savePermission still gets start then
        // end. A missing field or array leaves -1, and nothing is saved.
        val endAt = msg?.getJSONObject(0)?.optLong("start_at",-1)?:-1
        val startAt = msg?.getJSONObject(0)?.optLong("end_at",-1)?:-1
        loge("startAt: $endAt, endAt: $startAt");
        if (endAt != -1L && startAt != -1L){
            // 更新 本地缓存
            savePermission(endAt, startAt)
            refreshSSPPermission.invoke();
            // 开启倒计时清除
            mResetPermissionRunnable.startCountDownToClearPermission()
        }
    }
}
