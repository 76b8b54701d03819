/*
 * Profile completion and review state: a certification status that is null when absent, flags for
 * required and for all fields being complete, and a failure reason that defaults to empty.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserInfoStatusBean(
    // 认证状态
    @SerializedName("certification_status")
    val certificationStatus: Int? = null,
    // 必要信息是否完成：
    @SerializedName("required_complete")
    val requiredComplete: Boolean,
    // 所有信息（包括可选信息）是否填写完整：
    @SerializedName("all_complete")
    val allComplete: Boolean,
    // 不通过原因：
    @SerializedName("failure_reason")
    val failureReason: String = ""
) : ProguardKeep
