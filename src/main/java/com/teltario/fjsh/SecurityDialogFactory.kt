/*
 * When invoked, shows a new SecurityDialog on the activity and returns it as an already completed
 * TimelineCallback; the scope is not used.
 */
package com.teltario.fjsh

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.view.SecurityDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

object SecurityDialogFactory : (FragmentActivity, CoroutineScope) -> Deferred<TimelineCallback> {
    override fun invoke(activity: FragmentActivity, scope: CoroutineScope): Deferred<TimelineCallback> {
        val dialog = SecurityDialog()
        dialog.show(activity)
        return CompletableDeferred(dialog)
    }
}
