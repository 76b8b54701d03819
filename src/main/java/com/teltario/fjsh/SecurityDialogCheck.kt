/*
 * Decides whether the security dialog is queued, using the registration day, the stored last-show
 * time, today's stored show count and the task-done flag it.
 */
package com.teltario.fjsh

import com.teltario.fjsh.manager.HomeDialogManager
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.util.TimeUtils
import com.blankj.utilcode.util.TimeUtils as BlankjTimeUtils
import com.quavatro.ingkee.common.storage.KvUtils
import logging.Logger2

/**
 * it must be exactly false to queue the dialog; true or null removes the tag.
 */
internal suspend fun securityDialogCheck(registerTime: Long, now: Long, mTag: String, it: Boolean?) {
    var applyNextDay = false
    // 是否第二天
    if (TimeUtils.diffDay(registerTime, now) == 1) {
        applyNextDay = true
    }

    // 是否超过上限
    val securityLastShowTime = KvUtils.getSecurityLastShowTime()
    // The days since the last show are compared with the configured clean-net interval.
    val diffDay = TimeUtils.diffDay(securityLastShowTime, now)
    val applyFrequency = diffDay >= UserConfigManager.getCleanNetSecureDay()

    // 上次弹窗是否同一天
    val securityNotToday = BlankjTimeUtils.isToday(KvUtils.getSecurityLastShowTime())
    // Today's count is reset when the interval has passed, or on the day after registration if the
    // last show was not today.
    if (applyFrequency || (applyNextDay && !securityNotToday)) {
        // 重置当日计数
        KvUtils.setSecurityTodayTime(0)
    }

    // 当日上限
    val applyDayFrequency = KvUtils.getSecurityTodayTime() >= UserConfigManager.getCleanNetSecureFrequency()

    Logger2.log(
        mTag,
        "SecurityDialog 今日上限=$applyDayFrequency 超过14天=$applyFrequency 注册第二天=$applyNextDay 已完成任务=$it 上次弹出同一天=$securityNotToday"
    )

    // 满足条件 未完成任务
    if ((applyFrequency || (!applyDayFrequency && securityNotToday) || (applyNextDay && !applyDayFrequency))
        && it == false) {
        HomeDialogManager.postDialog(mTag) {
            val priority1 = HomeDialogManager.getPriority(mTag)
            DialogQueueManager.enqueue(QueueDialogBean(priority1, SecurityDialogFactory))
        }
    } else {
        HomeDialogManager.removeDialog(mTag)
    }
}
