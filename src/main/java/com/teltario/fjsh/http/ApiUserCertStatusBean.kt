/*
 * Certification result with a business number, a pass flag held as text, and a failure reason.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserCertStatusBean(
    // 认证流程的业务编号
    val biz_no: String = "",
    // 认证是否通过
    val passed: String = "false",
    // 未通过原因
    val failed_reason: String = ""
) : ProguardKeep
