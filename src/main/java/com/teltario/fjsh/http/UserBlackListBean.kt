/*
 * Describes one blacklisted user by id, nickname and portrait.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class UserBlackListBean(
    val id: Int,// 用户id
    val nick: String,// 用户昵称
    val portrait: String // 头像
) : ProguardKeep
