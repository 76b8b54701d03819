/*
 * Opens the ActCavalier screen for the viewed profile's tid on click, unless ClickGuard reports
 * the click as too fast.
 */
package com.teltario.fjsh.view

import android.view.View
import click.ClickGuard
import com.teltario.fjsh.user.cavalier.ActCavalier
import com.teltario.fjsh.viewmodel.UserInfoViewModel

internal class CavalierClickListener(private val model: UserInfoViewModel) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) {
            return
        }
        ActCavalier.Launcher(view.context, model.tid).start()
    }
}
