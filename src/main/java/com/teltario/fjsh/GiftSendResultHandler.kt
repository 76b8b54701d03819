/*
 * Reacts to a gift send result: on success it hides the guide view and records the send for the
 * current user and target, and on failure it re-enables the view.
 */
package com.teltario.fjsh

import android.view.View
import com.teltario.fjsh.view.GiftGuideViewIM

class GiftSendResultHandler(
    private val guideView: GiftGuideViewIM,
    private val activity: IMMessageListActivity,
    private val view: View
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            guideView.hide()
            activity.currentUser?.let { u ->
                guideView.recordSend(u.uid, activity.targetId)
            }
        } else {
            view.isEnabled = true
        }
    }
}
