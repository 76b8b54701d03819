/*
 * Event report holding an event, a source and a payload, which defaults to a new BaseData.
 */
package com.teltario.fjsh.networkretrofit

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ReportEventParam(
    val event: String,
    val source: String,
    val data: BaseData = BaseData()
) : ProguardKeep
