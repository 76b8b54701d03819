package com.teltario.fjsh.util

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 高亮包装类
 */
data class HighlightBean(
    val actions: List<ActionBean> = emptyList(),
    val baseActions: List<ActionBean>? = null,
    val ranges: List<List<Int>>
) : ProguardKeep
