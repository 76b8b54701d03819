package com.teltario.fjsh.userinfo

/**
 * Invoking this starts a video call to the profile's user, as the fragment's goVideo does.
 */
class GoVideoAction(private val fragment: FragUserInfo) : () -> Unit {
    override fun invoke() {
        FragUserInfo.goVideoOf(fragment)
    }
}
