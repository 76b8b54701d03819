package com.teltario.fjsh.userinfo

/**
 * Invoking this only calls refresh on the fragment.
 */
class GoAudioAction(private val fragment: FragUserInfo) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
