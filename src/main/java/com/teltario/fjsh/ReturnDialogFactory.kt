/*
 * When invoked, shows HomeActivity's return dialog with the given count and returns that same
 * dialog as an already completed timeline callback.
 */
package com.teltario.fjsh

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class ReturnDialogFactory(
    private val homeActivity: HomeActivity,
    private val count: Int
) : (FragmentActivity, CoroutineScope) -> Deferred<TimelineCallback?> {
    override
    fun invoke(activity: FragmentActivity, scope: CoroutineScope): Deferred<TimelineCallback?> {
        // The dialog is read from homeActivity at invoke time, not when this factory is built.
        val returnDialog = homeActivity.returnDialog
        if (returnDialog != null) {
            returnDialog.show34(count, activity)
        }
        // If returnDialog is null, nothing is shown and the deferred completes with null.
        return CompletableDeferred<TimelineCallback?>(returnDialog)
    }
}
