/*
 * Holds one page of chat backgrounds along with the paging values last_id, is_end and page_size
 * sent with it.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiChatBgListBean(
    @SerializedName("last_id")
    val lastId: Int = 0,
    @SerializedName("is_end")
    val isEnd: Int = 0,
    @SerializedName("page_size")
    val pageSize: Int = 0,
    @SerializedName("list")
    val list:List<ChatBgBean>? = emptyList()
):ProguardKeep
