/*
 * Holds one page of head frame results read from JSON keys, with lastId and isEnd for paging.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * With no arguments, every counter is zero and list is empty rather than null.
 */
data class ApiHeadFrameListBean( // 列表数据
    @SerializedName("last_id")
    val lastId: Int = 0,
    @SerializedName("is_end")
    val isEnd: Int = 0,
    @SerializedName("page_size")
    val pageSize: Int = 0,
    @SerializedName("list")
    val list: List<HeadFrameBean>? = emptyList()
): ProguardKeep
