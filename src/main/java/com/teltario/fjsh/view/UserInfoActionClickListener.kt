/*
 * Wraps a callback as a click listener that skips clicks ClickGuard flags as fast.
 */
package com.teltario.fjsh.view

import android.view.View
import click.ClickGuard

class UserInfoActionClickListener(
    private val action: () -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        action()
    }
}
