/*
 * Turns a user-return response into a dialog decision. A returning user with a positive msgTimes,
 * when isJiaBai is false, has the "float" dialog removed and a ReturnDialogFactory queued at the
 * tag's priority. Every other case, including a null response or a null reward, removes the tag
 * instead.
 */
package com.teltario.fjsh

import com.teltario.fjsh.http.UserReturnResponse
import com.teltario.fjsh.manager.HomeDialogManager

class ReturnResponseHandler(
    private val tag: String,
    private val homeActivity: HomeActivity
) : (UserReturnResponse?) -> Unit {
    override fun invoke(userReturnResponse: UserReturnResponse?) {
        // Stays 0 when the response or its returnReward is null, which alone blocks the dialog.
        var msgTimes = 0
        if (userReturnResponse != null) {
            val returnReward = userReturnResponse.returnReward
            if (returnReward != null) {
                msgTimes = returnReward.msgTimes
            }
        }
        if (userReturnResponse != null && userReturnResponse.isReturnUser && msgTimes > 0 && !AppConfigManager.isJiaBai()) {
            val manager = HomeDialogManager
            // The float dialog is dropped only on this path, before the return dialog is posted.
            manager.removeDialog("float")
            manager.postDialog(tag) {
                this.enqueueReturnDialog(tag, homeActivity, msgTimes)
            }
            return
        }
        HomeDialogManager.removeDialog(tag)
    }

    private fun enqueueReturnDialog(tag: String, homeActivity: HomeActivity, count: Int) {
        val priority = HomeDialogManager.getPriority(tag)
        DialogQueueManager.enqueue(
            QueueDialogBean(
                priority,
                ReturnDialogFactory(homeActivity, count)
            )
        )
    }
}
