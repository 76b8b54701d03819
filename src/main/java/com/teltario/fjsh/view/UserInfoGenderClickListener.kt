/*
 * Opens the user-info screen on click, passing the given id as tid and the entity's gender, which
 * is read at click time rather than at construction.
 */
package com.teltario.fjsh.view

import android.view.View
import click.ClickGuard
import com.teltario.fjsh.repository.entity.UserCavalierEntity
import com.teltario.fjsh.userinfo.ActUserInfo

class UserInfoGenderClickListener(
    private val actionId: Int,
    private val entity: UserCavalierEntity
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return

        ActUserInfo.UserInfoLauncher(
            context = view.context,
            tid = actionId,
            gender = entity.gender,
        ).launch()
    }
}
