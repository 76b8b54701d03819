/*
 * Pairs a priority with a factory that takes an activity and a scope and returns a deferred
 * TimelineCallback.
 */
package com.teltario.fjsh

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

data class QueueDialogBean(
    val priority: Int,
    val createDialogAction: (fragmentActivity: FragmentActivity, scope: CoroutineScope) -> Deferred<TimelineCallback?>
)
