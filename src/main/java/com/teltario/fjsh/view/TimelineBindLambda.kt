/*
 * Permission callback that opens the holder's pick dialog only when permission is granted. The
 * first argument is ignored.
 */
package com.teltario.fjsh.view

import com.teltario.fjsh.view.UserInfoView.TimelineVH

internal class TimelineBindLambda(private val holder: TimelineVH) : (Int, Boolean) -> Unit{
    override fun invoke(p1: Int, granted: Boolean) {
        if (granted) {
            holder.showPickDialog()
        }
    }
}
