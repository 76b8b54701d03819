/*
 * Wraps an optional ChatBgBean as a multi-type list item whose view type defaults to 6, alongside
 * an integer lastId.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.http.ChatBgBean
import com.quavatro.ingkee.base.ui.recycleview.base.MultiTypeItem

data class ChatBgListBean(
    override val itemId: Long = 0,
    override val itemType: Int = 6,
    val lastId: Int = 0,
    val bean: ChatBgBean? = null
    ): MultiTypeItem
