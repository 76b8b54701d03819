/*
 * Wraps the server status code; isBan is computed on each read and is true only when status is 1.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 用户状态数据类
 *
 * @property status 服务端返回的状态码，1-封禁
 *
 */
class UserStatusModel(val status: Int) : ProguardKeep {
    val isBan: Boolean
        get() = status == 1
}
