/*
 * When invoked, builds a GetFreeChatDialog, shows it on the given activity and returns it as an
 * already completed TimelineCallback; the scope is not used.
 */
package com.teltario.fjsh

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.view.GetFreeChatDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class FreeChatDialogFactory(
    private val triple: Triple<Int, Int, Int>,
    private val uid: Int,
    private val homeActivity: HomeActivity
) : (FragmentActivity, CoroutineScope) -> Deferred<TimelineCallback> {
    override
    fun invoke(activity: FragmentActivity, scope: CoroutineScope): Deferred<TimelineCallback> {
        val dialog =
            GetFreeChatDialog()
        // Only the first and second triple values reach the dialog, together with uid and a
        // callback that refreshes homeActivity.
        dialog.showDialog(activity, triple.first, triple.second, uid, FreeChatCallback(homeActivity))
        return CompletableDeferred(dialog)
    }
}
