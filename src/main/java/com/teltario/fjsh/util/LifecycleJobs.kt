/*
 * Holds helpers that wrap a Job with a Lifecycle, LifecycleOwner or View, a real-name check run on
 * gated clicks, and lookup of a coroutine scope for a View. showRealNameAuthDialog returns true
 * only when it has sent the track and launched the dialog.
 */
package com.teltario.fjsh.util

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

fun Job.toLifecycleJob(lifecycle: Lifecycle) = LifecycleJob(lifecycle, this)

fun Job.toOwnerLifecycleJob(owner: LifecycleOwner) = OwnerLifecycleJob(owner, this)

fun Job.toViewLifecycleJob(view: View) = ViewLifecycleJob(view, this)

fun showRealNameAuthDialog(v: View): Boolean {
    // With no current activity, nothing is shown and false is returned before the config check.
    val activity = AppStateComponent.currentActivity ?: return false

    // An unknown user counts as not male, so the first mapping is used.
    val isBoy = UserModelRepositoryGlue.getInstance().getOrLoadUser()?.isMale ?: false

    if (!AppConfigManager.isNeedRealNameAuth()) {
        return false
    }

    // Maps the clicked view to a position code for the track; a view not listed gives null, so no
    // dialog is shown.
    val position = if (!isBoy) { //女生
        when (v.id) {
            R.id.check_chat_back_entry -> 6
            R.id.check_friendship_words -> 5
            R.id.check_rlogin_batch_greet -> 23
            R.id.check_timeline_add -> 31
            R.id.check_user_timeline_add -> 32
            R.id.iv_match_confirm -> 12
            R.id.v_greet -> 5
            R.id.v_match -> 1
            else -> null
        }
    } else { //男生
        if (v.id == R.id.check_charge) 8 else null
    }

    if (position != null) {
        Trackers.sendTrackData(RealNameAuthShowDialogTrack(UserManager.getInstance().uid, position))
        DialogActivity.DialogLauncher(activity, 1).launch()
        return true
    }
    return false
}

fun scopeHolder() = AtomicReference<ViewCoroutineScope2>()

/**
 * Prefers the context's lifecycleScope. Otherwise it reuses a held ViewCoroutineScope2 or creates
 * one on Main.immediate, and it loops when compareAndSet loses to another setter.
 */
fun View.lifecycleScopeOf(): CoroutineScope {
    while (true) {
        val c = context
        if (c is LifecycleOwner) return c.lifecycleScope
        val existing = scopeHolder().get()
        if (existing != null) return existing
        val value = ViewCoroutineScope2(this, Dispatchers.Main.immediate)
        if (scopeHolder().compareAndSet(null, value)) return value
    }

}
