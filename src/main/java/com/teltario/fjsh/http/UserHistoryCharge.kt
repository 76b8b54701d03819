package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

//用户历史充值情况
data class UserHistoryCharge(
    val is_touch: Boolean = false,
    val total_money: Int = 0,
    val uid: Int = 0
) : ProguardKeep
