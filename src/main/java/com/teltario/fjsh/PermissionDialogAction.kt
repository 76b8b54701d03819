/*
 * A dialog-creation action that ignores its activity and scope. It returns an already completed
 * Deferred holding the given PermissionTimelineCallback, so awaiting it never suspends.
 */
package com.teltario.fjsh

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

private class PermissionDialogAction(val permissionDialog:PermissionTimelineCallback):(FragmentActivity,CoroutineScope)->Deferred<TimelineCallback>{
    override fun invoke(activity: FragmentActivity, lifecycleScope: CoroutineScope)=CompletableDeferred<TimelineCallback>(permissionDialog)
}
