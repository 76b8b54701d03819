/*
 * Holds the report configuration read from JSON; the annotations map each property to its
 * snake_case key and request a Moshi adapter.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ApmConfig(
    //	根节点当前是否开启（0为关闭，1为开启）
    @Json(name = "is_open_switch")
    val isOpen: Int,
    //上报子节点（开关）列表
    @Json(name = "allowed_report_types")
    val allowedReportTypes: List<SubType>,
    //行为场景门控
    @Json(name = "user_info_list")
    val behaviorScenes: List<BehaviorScene>?,//指定行为场景下进行采集
)
