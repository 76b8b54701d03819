package com.teltario.fjsh.bean

/**
 * Codes are not contiguous: SYSTEM jumps to 100.
 */
enum class ConversationContactType(val value: Int) {
    NORMAL(0), // 普通会话
    TEASE(1), // 逗聊会话
    SYSTEM(100) // 系统会话
}
