package com.teltario.fjsh.view

import com.teltario.fjsh.view.UserInfoView.InfoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Writes the completeness result into the "complete" item and refreshes the view. */
internal class UserInfoCompleteUpdate(
    private val view: UserInfoView,
    private val userInfoComplete: Boolean,
) {
    fun run(scope: CoroutineScope) {
        // With no "complete" item, nothing is changed and no refresh is scheduled.
        val list = view._infoList.find { it.key == "complete" } ?: return
        // A complete profile clears the item's data; an incomplete one sets CompleteData.
        list.data = if (userInfoComplete) null else InfoData.CompleteData
        scope.launch(Dispatchers.Main) { view.submitInfo() }
    }
}
