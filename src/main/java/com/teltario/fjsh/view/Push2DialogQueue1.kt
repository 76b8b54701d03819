/*
 * A function object that opens a GiftAnimDialog for a fixed image and returns a Deferred already
 * completed with that dialog as its TimelineCallback. The Deferred completes at once and does not
 * wait for the animation to finish.
 */
package com.teltario.fjsh.view

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.TimelineCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class Push2DialogQueue1(private val image: String) : (FragmentActivity, CoroutineScope) -> Deferred<TimelineCallback> {
    override fun invoke(act: FragmentActivity, scope: CoroutineScope): Deferred<TimelineCallback> {
        return GiftAnimDialog().apply { show2(act, this@Push2DialogQueue1.image) }.let { CompletableDeferred(it) }
    }
}
