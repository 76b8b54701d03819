/*
 * Requests permission with 1106 from the rule dialog's context. VideoPermissionLambda then opens
 * the holder's pick dialog if permission is granted.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.view.UserInfoView.VideoVH

internal class VideoRuleAction(private val dialog: VideoRuleDialog,
    private val holder: VideoVH) : () -> Unit{
    override fun invoke() {
        PermissionHelper.requestPermission(dialog.requireContext(), 1106,
            VideoPermissionLambda(holder)
        )
    }
}
