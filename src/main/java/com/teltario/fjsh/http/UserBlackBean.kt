/*
 * Wraps the single stat string returned for one user's block state.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class UserBlackBean(
    val stat: String// “BLACK” 标识拉黑状态， “” 标识不是拉黑状态
) : ProguardKeep
