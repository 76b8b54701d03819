package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 举报
 */
data class ReportBean(
    var desc: String,
    var type: Int,
) : ProguardKeep
