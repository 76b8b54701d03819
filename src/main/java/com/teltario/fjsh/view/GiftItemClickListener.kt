/*
 * Passes a click on to the given listener function unless ClickGuard flags it as too fast.
 */
package com.teltario.fjsh.view

import android.view.View
import click.ClickGuard

internal class GiftItemClickListener(private val listener: (View) -> Unit) : View.OnClickListener{
    override fun onClick(view: View) {
        if (ClickGuard.isFastClick(view)) return
        listener(view)
    }
}
