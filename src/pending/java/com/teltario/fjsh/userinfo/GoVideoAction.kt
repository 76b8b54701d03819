package com.teltario.fjsh.userinfo

/**
 * Invoking this only calls refresh on the fragment, same as GoAudioAction.
 */
class GoVideoAction(private val fragment: FragUserInfo) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
