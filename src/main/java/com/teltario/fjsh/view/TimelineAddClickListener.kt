/*
 * Handles the add-timeline click after the fast-click check. When real-name auth is required, a
 * non-male user gets DialogActivity with code 1 and goes no further. Everyone else gets a
 * permission request, and a grant opens the holder's pick dialog through TimelineBindLambda.
 */
package com.teltario.fjsh.view

import android.view.View
import click.ClickGuard
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.view.UserInfoView.TimelineVH
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

internal class TimelineAddClickListener(private val imageView: SafetySimpleDraweeView,
    private val holder: TimelineVH) : View.OnClickListener{
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        if (AppConfigManager.isNeedRealNameAuth()) {
            val user = UserModelRepositoryGlue.getInstance().getUser2()
            // A null user skips this gate and goes straight to the permission request.
            user?.let{
                if (!user.isMale) {
                    DialogActivity.DialogLauncher(imageView.context, 1).launch()
                    return
                }
            }
        }
        PermissionHelper.requestPermission(holder.itemView.context, 1106, TimelineBindLambda(
            holder))
    }
}
