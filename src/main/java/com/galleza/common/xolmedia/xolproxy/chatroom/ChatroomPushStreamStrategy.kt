/*
 * Lists three chatroom push-stream strategies; the constants carry no behavior of their own.
 */
package com.galleza.common.xolmedia.xolproxy.chatroom

enum class ChatroomPushStreamStrategy {
    WhenRoomUserActive,
    WhenLogin,
    NoPublish
}
