/*
 * Orders messages by ascending sortKey, using the same comparison as ForwardSortKeyComparator.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.MessageBean

internal class SortKeyComparator : Comparator<MessageBean> {
    override fun compare(o1: MessageBean, o2: MessageBean): Int {
        return compareValues(o1.sortKey, o2.sortKey)
    }
}
