/*
 * Error callback for a like request. Error code 1101 removes the post and closes the screen. Any
 * other code shows a toast and re-enables text3 so the user can retry.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import app.toast.ToastHelper

class LikeErrorHandler(
    private val activity: ActTimelinePost,
    private val holder: ActTimelinePost.PostItemHolder
) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        if (it.errorCode == 1101) {
            activity.removePostAndClose()
        } else {
            ToastHelper.showDelayed("")
            holder.binding.text3.isEnabled = true
        }
    }
}
