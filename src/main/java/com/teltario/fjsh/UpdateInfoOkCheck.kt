/*
 * Treats a profile-completion response as successful only when its error code is zero.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.entity.UserDataBean

/**
 * 提交完善信息 — 判断成功条件
 */
object UpdateInfoOkCheck : (UserDataBean) -> Boolean {
    override fun invoke(response: UserDataBean): Boolean {
        return response.errorCode == 0
    }
}
