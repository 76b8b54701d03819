/*
 * Report reasons from the server: "reasons" is mapped to reportType, fraud_reasons keeps its JSON
 * name, and both default to empty lists.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.ReportBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiCommonReportBean(
    @SerializedName(value = "reasons")
    val reportType: List<ReportBean> = emptyList(),
    val fraud_reasons: List<ReportBean> = emptyList()
) : ProguardKeep
