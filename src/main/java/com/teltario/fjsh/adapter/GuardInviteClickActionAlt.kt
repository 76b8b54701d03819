/*
 * Runs the same flow as the non-Alt action. Only button code 10010 opens a GuardDialog, set up
 * with the user's gender (defaulting to false), the chat target and the INVITE_GUARD_END path
 * ordinal.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.Path
import com.teltario.fjsh.view.GuardDialog

private class GuardInviteClickActionAlt(val adapter: IMMessageAdapter) : (Int) -> Unit {
    override fun invoke(btnAction: Int) {
        if (btnAction != 10010) return
        val guardDialog = GuardDialog()
        guardDialog.show21(
            adapter.activity,
            UserModelRepositoryGlue
                .getInstance()
                .getOrLoadUser()
                ?.isMale ?: false,
            adapter.activity.targetId,
            Path.INVITE_GUARD_END.ordinal
        )
        guardDialog.showDialog()
    }
}
