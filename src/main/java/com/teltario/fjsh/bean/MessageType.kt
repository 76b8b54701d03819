/*
 * Maps each chat message kind to its integer wire code. The codes are not contiguous, so values
 * such as 3 or 30 have no constant here.
 */
package com.teltario.fjsh.bean

/**
 * Look kinds up by value, not by ordinal: VOICE has ordinal 2 but value 4.
 */
enum class MessageType(val value: Int) {
    TEXT(1),
    IMAGE(2),
    VOICE(4),
    LINK(12),
    RED_PACKET(13),
    TIPS(14),
    GIFT(15),
    VIDEO_LINK(16),
    TEASE_GIFT(17),
    LUCK_GIFT(20),
    TEXT_IMAGE_JUMP(21),
    TEXT_IMAGE(22),
    TIPS_NO_REPLY(23),
    TIPS_VIDEO_INVITE(24),
    EMOTICONS(25),
    CONFESSION(26),
    // 守护
    GUARD(27),
    // 单按钮链接
    SINGLE_BUTTON_MESSAGE(28),
    // 带背景系统消息
    SYSTEM_MESSAGE_HAS_BG(29),
    // 美食套餐
    GOURMET_SET_MEAL(33),
    // “神秘客户”礼物消息
    CUSTOMER_GIFT(34),
    // 索要礼物
    REQUIRE_GIFT(35),
    VIDEO_TIP(100),
    STICKY_TIP(101)
}
