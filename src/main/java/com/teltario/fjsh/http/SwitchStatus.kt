/*
 * Holds two integer switch flags read from a server response.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class SwitchStatus(
    val greet_recommend: Int,
    val hidden_tycoon : Int // 0 默认，1 隐藏
) : ProguardKeep
