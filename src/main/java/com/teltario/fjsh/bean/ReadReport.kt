package com.teltario.fjsh.bean

/**
 * Whether a received message of this type is reported as read when it shows on screen: the
 * messages a peer writes or sends (text, image, voice, emoticons, gifts, confessions...), not the
 * tips and system notices.
 */
fun needsReadReport(type: Int): Boolean = when (type) {
    MessageType.TEXT.value,
    MessageType.IMAGE.value,
    MessageType.VOICE.value,
    MessageType.GIFT.value,
    MessageType.TEASE_GIFT.value,
    MessageType.LUCK_GIFT.value,
    MessageType.EMOTICONS.value,
    MessageType.CONFESSION.value,
    MessageType.GUARD.value,
    MessageType.CUSTOMER_GIFT.value,
    MessageType.REQUIRE_GIFT.value -> true
    else -> false
}
