package com.teltario.fjsh.online_notice

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * api/quick_greet/user/send 的参数：批量打招呼的用户
 */
data class OnlineBatchGreetParam(
    val target_uids: List<Int>,
) : ProguardKeep
