/*
 * Wraps an IMVoiceContent as message content, read from the field name audio_content.
 */
package com.teltario.fjsh.bean

data class IMVoiceContentNew(
    var audio_content: IMVoiceContent = IMVoiceContent()
) : IMMessageContent()
