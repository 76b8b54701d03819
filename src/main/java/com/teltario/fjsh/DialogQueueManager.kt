/*
 * Shows queued dialogs one at a time. enqueue adds a bean to a priority queue and starts showNext
 * only when the manager is idle. showNext polls one bean, has it build a dialog for the top
 * activity on the main thread within 3 seconds, and passes showNext to the dialog's loadData. A
 * missing top activity, a LauncherActivity, a null dialog or an exception skips to the next bean,
 * and an empty queue marks the manager idle.
 */
package com.teltario.fjsh

import com.teltario.fjsh.base.AppStateComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import java.util.PriorityQueue

import logging.Logger2

object DialogQueueManager {

    /**
     * Sorts in ascending order, so the bean with the lower priority value is polled first; a null
     * bean or a null priority counts as 0.
     */
    private val priorityComparator = Comparator<QueueDialogBean> { o1, o2 ->
        (o1?.priority ?: 0) - (o2?.priority ?: 0)
    }

    private val queue = PriorityQueue<QueueDialogBean>(11, priorityComparator)

    private var isIdle = true

    private var currentDialog: TimelineCallback? = null

    fun markIdle() {
        isIdle = true
    }

    @Synchronized
    fun enqueue(queueDialogBean: QueueDialogBean) {
        queue.add(queueDialogBean)
        if (isIdle) {
            isIdle = false
            showNext()
        }
    }

    private fun showNext() {
        if (queue.isEmpty()) {
            Logger2.info(formatLogMessage("queue Empty"))
            markIdle()
            currentDialog = null
            return
        }

        Logger2.info(formatLogMessage("showNext"))
        val queueDialogBean = queue.poll() ?: return

        val create = queueDialogBean.createDialogAction

        AppStateComponent.lifecycleScope.launch(Dispatchers.Main) {
            try {
                val top = getTopActivity()
                if (top == null) {
                    showNext()
                    return@launch
                }
                Logger2.info(formatLogMessage("topActivity: $top"))
                if (top is LauncherActivity) {
                    showNext()
                    return@launch
                }
                // withTimeout throws if create has not finished within 3000 ms, and the catch
                // below then moves on to the next bean.
                val queueDialog = withTimeout(3000) {
                    create(top, this).await()
                }
                currentDialog = queueDialog
                Logger2.info(formatLogMessage("queueDialog: $queueDialog"))
                if (queueDialog == null) {
                    showNext()
                } else {
                    queueDialog.loadData(::showNext)
                    queueDialog.clearData()
                }
            } catch (e: Exception) {
                Logger2.info("dialog queue exception:${e.message}")
                showNext()
            }
        }
    }
}
