/*
 * Builds a UserOnlineEntity from an OnlineStatus, replacing a blank or whitespace-only msg with
 * the fixed "30分钟前" text.
 */
package com.teltario.fjsh.repository.user.strategy

import com.teltario.fjsh.repository.entity.UserOnlineEntity

fun OnlineStatus.toUserOnlineEntity(): UserOnlineEntity =
    UserOnlineEntity().apply {
        online = this@toUserOnlineEntity.online
        message = msg.takeIf { it.isNotBlank() } ?: "30分钟前"
    }
