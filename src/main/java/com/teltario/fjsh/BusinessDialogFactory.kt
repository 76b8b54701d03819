/*
 * Shows a new TaskRemindFirstDialog on the given activity and returns it as the timeline callback;
 * the coroutine scope is not used.
 */
package com.teltario.fjsh

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.view.TaskRemindFirstDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

object BusinessDialogFactory : (FragmentActivity, CoroutineScope) -> Deferred<TimelineCallback?> {
    override
    fun invoke(activity: FragmentActivity, scope: CoroutineScope): Deferred<TimelineCallback?> {
        val mDialog = TaskRemindFirstDialog()
        mDialog.show(activity)
        // The deferred is already complete, so awaiting it yields the dialog at once rather than
        // after it closes.
        return CompletableDeferred(mDialog)
    }
}
