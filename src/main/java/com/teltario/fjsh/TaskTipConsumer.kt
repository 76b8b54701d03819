/*
 * For a non-null TaskItem, adds a priority-1 entry to DialogQueueManager; a null item enqueues
 * nothing. The dialog is built only when the queue runs the entry's action, which shows a
 * TaskRemindDialog for the item and returns it as an already completed TimelineCallback.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.TaskItem
import com.teltario.fjsh.view.TaskRemindDialog
import kotlinx.coroutines.CompletableDeferred

private object TaskTipConsumer :(TaskItem?)->Unit{
    override fun invoke(it:TaskItem?) {
        if (it != null){
            DialogQueueManager.enqueue(QueueDialogBean(
                priority = 1,
                createDialogAction = { activity, lifecycleScope ->
                    TaskRemindDialog().apply {
                        show(activity,it)
                    }.run {
                        CompletableDeferred<TimelineCallback>(this)
                    }
                }
            ))
        }
    }
}
