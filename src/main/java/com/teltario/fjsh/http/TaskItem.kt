package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class TaskItem(
    /**
     * id : 任务id
     * priority : 显示优先级
     * status : 任务状态，1：待领取，2：领取，3：过期
     * app_bg_url : 背景图
     * title : 活动名称
     * app_bg_text : 背景文字
     * app_button_text : 按钮文字
     * app_router : #跳转地址
     */
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("app_bg_url")
    val url: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("app_bg_text")
    val desc: String?,
    @SerializedName("app_button_text")
    val btnText: String?,
    @SerializedName("app_router")
    val router: String?
) : ProguardKeep
