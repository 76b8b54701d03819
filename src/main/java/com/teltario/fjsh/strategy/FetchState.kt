/*
 * Wraps a fetched page of messages; isFull turns true once count reaches 20.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.MessageBean

data class FetchState(
    val list: List<MessageBean>,
    val count: Int,
    val isFirst: Boolean,
) {
    val isFull: Boolean
        get() = count >= 20
}
