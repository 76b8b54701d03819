package com.teltario.fjsh.online_notice

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * api/user/online_users 的返回：本次上线的用户和服务器时间
 */
data class ApiRecentlyLoginUsersResponse(
    val items: List<OnlineUserModel> = emptyList(),
    val time: Long = 0L,
) : ProguardKeep
