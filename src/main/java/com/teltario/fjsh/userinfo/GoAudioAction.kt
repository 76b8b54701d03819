package com.teltario.fjsh.userinfo

/**
 * Invoking this starts an audio call to the profile's user, as the fragment's goAudio does.
 */
class GoAudioAction(private val fragment: FragUserInfo) : () -> Unit {
    override fun invoke() {
        FragUserInfo.goAudioOf(fragment)
    }
}
