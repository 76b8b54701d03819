/*
 * Converts a NewOnlineStatus into a UserOnlineEntity and uses a fixed fallback text whenever the
 * message is blank.
 */
package com.teltario.fjsh.manager

import com.teltario.fjsh.repository.entity.UserOnlineEntity

fun NewOnlineStatus.toUserOnlineEntity(): UserOnlineEntity {
    return UserOnlineEntity().also {
        it.uid = this.uid
        it.online = this.online
        val msg = this.msg.takeIf { s -> s.isNotBlank() } ?: "30分钟前"
        it.message = msg
        it.invisibleState = stealth_status
    }
}
