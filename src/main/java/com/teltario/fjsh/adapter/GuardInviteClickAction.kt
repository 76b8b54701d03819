/*
 * Reacts to a message button action and ignores every code except 10010. For that code it builds a
 * GuardDialog through show21 with the current user's gender (false when no user loads), the chat
 * target and the INVITE_GUARD_END ordinal.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.Path
import com.teltario.fjsh.view.GuardDialog

private class GuardInviteClickAction(val adapter: IMMessageAdapter) : (Int) -> Unit {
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
