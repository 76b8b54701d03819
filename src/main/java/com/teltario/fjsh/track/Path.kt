/*
 * Defines four path constants: IM, SYSTEM_MESSAGE, USER_INFO and INVITE_GUARD_END.
 */
package com.teltario.fjsh.track

/**
 * IM:IM面板
 * SYSTEM_MESSAGE:系统信息面板
 * USER_INFO:用户信息页
 */
enum class Path {
    IM,
    SYSTEM_MESSAGE,
    USER_INFO,
    INVITE_GUARD_END
}
